/*
 * Common part of server responses: the status code s, the message m and the server time arrive
 * with a response, while query is a separate flag with its own setter.
 */
package com.draremex.sifaapplication.bean;

import java.io.Serializable;

public class BaseInfo implements Serializable {
    /**
     * No setter exists for s or m, so only subclasses or this class assign them.
     */
    protected int s;
    protected String m;//接口信息

    protected long currServerDate; //服务器当前时间
    private boolean query;

    public boolean isQuery() {
        return query;
    }

    public void setQuery(boolean query) {
        this.query = query;
    }

    public String getM() {
        return m;
    }

    public int getS() {
        return s;
    }


    public long getCurrServerDate() {
        return currServerDate;
    }

    public void setCurrServerDate(long currServerDate) {
        this.currServerDate = currServerDate;
    }

    @Override
    public String toString() {
        return "BaseInfo{" +
                "s=" + s +
                ", m='" + m + '\'' +
                ", currServerDate=" + currServerDate +
                ", query=" + query +
                '}';
    }
}
