/*
 * Wraps one question slot; readers check isMaterial to pick which of the two objects to use.
 */
package com.draremex.sifaapplication.bean.exam;

/**
 * 一道题: 普通题在 examQuestionVo, 材料题(isMaterial 为 "Yes")在 examMaterialVo
 */
public class ExamWrapInfo {
    /**
     * A string flag, not a boolean, so compare it with equals rather than ==.
     */
    private String isMaterial;
    private Exam examQuestionVo;
    private Material examMaterialVo;

    public String getIsMaterial() {
        return isMaterial;
    }

    public Exam getExamQuestionVo() {
        return examQuestionVo;
    }

    public Material getExamMaterialVo() {
        return examMaterialVo;
    }
}
