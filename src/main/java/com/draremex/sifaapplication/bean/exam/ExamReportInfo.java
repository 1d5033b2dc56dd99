/*
 * Each entry pairs a point name with its total and right-answer counts.
 */
package com.draremex.sifaapplication.bean.exam;

/**
 * 答题报告中的考点统计
 */
public class ExamReportInfo {

    public static class DataEntity {
        public String name;
        public int totalnum;
        public int rightnum;
    }
}
