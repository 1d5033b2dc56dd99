/*
 * Holds the list of exam directions; each direction has a direction id, a category id and its
 * subjects, given by id and short name.
 */
package com.draremex.sifaapplication.bean.exam;

import com.draremex.sifaapplication.bean.BaseInfo;

import java.util.ArrayList;

/**
 * 考试方向及其科目
 */
public class GetCategoryIdResponse extends BaseInfo {

    /**
     * Null if never filled; check it before iterating.
     */
    private ArrayList<DataBean> data;

    public ArrayList<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Primitive int: compared with == against Integer and looked up in List&lt;Integer&gt;.
         */
        private int directionId;
        /**
         * A long, while directionId and subjectId are ints, so comparing across them relies on
         * widening.
         */
        private long categoryId;
        private ArrayList<SubjectListBean> subjectList;

        public int getDirectionId() {
            return directionId;
        }

        public long getCategoryId() {
            return categoryId;
        }

        /**
         * Returned as stored, without a copy; null for a direction whose subjects were never
         * filled.
         */
        public ArrayList<SubjectListBean> getSubjectList() {
            return subjectList;
        }

        public static class SubjectListBean {
            private int subjectId;
            private String subjectShortName;

            public int getSubjectId() {
                return subjectId;
            }

            public String getSubjectShortName() {
                return subjectShortName;
            }
        }
    }
}
