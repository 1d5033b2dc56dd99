/*
 * One question-type section of a paper: a title, a score, an order number, the scoring rules text
 * and its questions.
 */
package com.draremex.sifaapplication.bean.exam;

import java.util.List;

/**
 * 试卷中的一个题型分类
 */
public class TrueExamWrap {
    private int paperCategoryId;
    private String title;
    private double score;
    /**
     * The section's position; nothing here sorts the list by it.
     */
    private int sequence;
    private String scoringRules;
    /**
     * Each entry is a normal or a material question, as decided by its ExamWrapInfo.
     */
    private List<ExamWrapInfo> examVos;

    public int getPaperCategoryId() {
        return paperCategoryId;
    }

    public String getTitle() {
        return title;
    }

    public double getScore() {
        return score;
    }

    public int getSequence() {
        return sequence;
    }

    public String getScoringRules() {
        return scoringRules;
    }

    public List<ExamWrapInfo> getExamVos() {
        return examVos;
    }
}
