/*
 * Holds records of tomatoes spent on sharing or buying; each entry carries only one id.
 */
package com.draremex.sifaapplication.bean;

import java.util.ArrayList;

/**
 * 分享或购买消耗番茄的记录
 */
public class ShareOrBuyTomato extends BaseInfo {

    private ArrayList<DataEntity> data;

    public ArrayList<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private long involvedId;//视频ID

        public long getInvolvedId() {
            return involvedId;
        }
    }
}
