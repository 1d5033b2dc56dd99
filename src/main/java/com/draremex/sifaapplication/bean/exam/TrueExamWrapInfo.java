/*
 * A response carrying one paper to answer: the id of this answer session, the title, the total
 * score and the paper's sections.
 */
package com.draremex.sifaapplication.bean.exam;

import com.draremex.sifaapplication.bean.BaseInfo;

import java.util.List;

/**
 * 试卷
 */
public class TrueExamWrapInfo extends BaseInfo {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private String paperResultId;//本次答卷ID
        private String title;
        /**
         * The total for the whole paper; each section carries its own score in TrueExamWrap.
         */
        private double score;//试卷总分
        /**
         * Null if never filled, so iterate only after checking it.
         */
        private List<TrueExamWrap> paperCategoryVos;

        public String getPaperResultId() {
            return paperResultId;
        }

        public String getTitle() {
            return title;
        }

        public double getScore() {
            return score;
        }

        public List<TrueExamWrap> getPaperCategoryVos() {
            return paperCategoryVos;
        }
    }
}
