/*
 * Subject answer statistics, with public fields that are read directly rather than through
 * getters.
 */
package com.draremex.sifaapplication.bean.exam;

import com.draremex.sifaapplication.bean.BaseInfo;

/**
 * 科目答题统计
 */
public class StatisticBean extends BaseInfo {

    public DataEntity data;

    public static class DataEntity {
        public int totalCount;
        public int doneCount;
        public int correctCount;
        public int errorCount;
        /**
         * A fraction, so 0.75 means 75 percent; multiply by 100 before showing it.
         */
        public double correctRate;//0..1
    }
}
