/*
 * Holds today's live classes as a list nested one level inside data.
 */
package com.draremex.sifaapplication.bean.goods;

import com.draremex.sifaapplication.bean.BaseInfo;

import java.util.ArrayList;

/**
 * 今日直播
 */
public class TodayLive extends BaseInfo {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        /**
         * Reach this through getData().getLiveList(); either step can return null.
         */
        private ArrayList<LiveCourse> liveList;

        public ArrayList<LiveCourse> getLiveList() {
            return liveList;
        }
    }
}
