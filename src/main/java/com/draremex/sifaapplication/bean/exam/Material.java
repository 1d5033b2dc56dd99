/*
 * A material-based question: shared material text with its title and type, plus the list of
 * sub-questions that belong to it.
 */
package com.draremex.sifaapplication.bean.exam;

import java.util.List;

/**
 * 材料题
 */
public class Material {
    private int materialId;
    private String title;
    private String typeName;
    /**
     * A past-paper flag kept as a string; pastPaperNo names the paper when it is set.
     */
    private String isPastPaper;
    private String pastPaperNo;
    private int questionTypeId;
    /**
     * Returned without a copy; null if never filled.
     */
    private List<Exam> examQuestionVos;

    public int getMaterialId() {
        return materialId;
    }

    public String getTitle() {
        return title;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getIsPastPaper() {
        return isPastPaper;
    }

    public String getPastPaperNo() {
        return pastPaperNo;
    }

    public int getQuestionTypeId() {
        return questionTypeId;
    }

    public List<Exam> getExamQuestionVos() {
        return examQuestionVos;
    }
}
