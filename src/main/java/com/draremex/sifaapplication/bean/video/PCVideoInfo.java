/*
 * Response wrapper for watching a course on a computer, with a view code and the address where it
 * is entered.
 */
package com.draremex.sifaapplication.bean.video;

import com.draremex.sifaapplication.bean.BaseInfo;

/**
 * 在电脑上观看: 观看码和地址
 */
public class PCVideoInfo extends BaseInfo {

    /**
     * Null when the server returns no code; callers read it through getData.
     */
    private DataInfo data;

    public DataInfo getData() {
        return data;
    }

    public static class DataInfo {
        private String viewCode;
        private String viewUrl;

        public String getViewCode() {
            return viewCode;
        }

        public String getViewUrl() {
            return viewUrl;
        }
    }
}
