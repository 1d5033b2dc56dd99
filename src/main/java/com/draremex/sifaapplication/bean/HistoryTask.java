/*
 * Holds a list of past activities, each with a name, an image URL, a start time and a detail
 * content address.
 */
package com.draremex.sifaapplication.bean;

import java.util.ArrayList;

/**
 * 往期活动
 */
public class HistoryTask extends BaseInfo {

    /**
     * Returned without a copy, so changes made by callers alter this response.
     */
    private ArrayList<DataEntity> data;

    public ArrayList<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private String taskName;
        private String imgUrl;
        /**
         * A number, not a formatted date string; its unit is not fixed by this class.
         */
        private long realStartTime;//开始时间
        private String detailContent;//H5地址

        public String getTaskName() {
            return taskName;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public long getRealStartTime() {
            return realStartTime;
        }

        public String getDetailContent() {
            return detailContent;
        }
    }
}
