/*
 * Holds recent submissions of a paper, each with a score and a submit time.
 */
package com.draremex.sifaapplication.bean.exam;

import com.draremex.sifaapplication.bean.BaseInfo;

import java.util.ArrayList;

/**
 * 试卷最近的答卷记录
 */
public class PaperRecentHistoryRecord extends BaseInfo {

    private ArrayList<DataBean> data;

    public ArrayList<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * A double, so fractional scores such as 87.5 are kept.
         */
        private double score;
        /**
         * A numeric time whose unit is not fixed by this class.
         */
        private long submitDate;

        public double getScore() {
            return score;
        }

        public long getSubmitDate() {
            return submitDate;
        }
    }
}
