/*
 * A paper listed under a goods item: its ids, title, question count and statistics object; the
 * class is Serializable.
 */
package com.draremex.sifaapplication.bean.exam;

import com.draremex.sifaapplication.bean.goods.GoodsExamPaperStatus;

import java.io.Serializable;

/**
 * 商品模块下的试卷
 */
public class TruePaperInfo implements Serializable {
    private int paperId;
    private int subjectId;
    private String title;
    private int examquestionSubNum;//题目数量
    /**
     * This object must be Serializable too, or Java serialization of a paper that holds a non-null
     * value fails with NotSerializableException.
     */
    private GoodsExamPaperStatus paperStatisticVo;

    public int getPaperId() {
        return paperId;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public String getTitle() {
        return title;
    }

    public int getExamquestionSubNum() {
        return examquestionSubNum;
    }

    public GoodsExamPaperStatus getPaperStatisticVo() {
        return paperStatisticVo;
    }
}
