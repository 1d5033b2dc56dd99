/*
 * Holds exam paper statistics for one user: a done count, the user's score as a double, and the
 * number and average score of the students who submitted.
 */
package com.draremex.sifaapplication.bean.goods;

import java.io.Serializable;

public class GoodsExamPaperStatus implements Serializable{
    /**
     * code : 200
     * msg : 错误信息
     * iDoneCount : 4	完成人数
     * score : 42.35	该用户做题正确率
     * doneCustomerCount : 4	完成试卷并提交的学生人数
     * doneAvgScore: 45.33	完成试卷并提交的学生的平均分
     */

    private double doneAvgScore;
    /**
     * doneAvgScore is averaged over the doneCustomerCount students, e.g. 45.33 across 4 in the
     * sample.
     */
    private int doneCustomerCount;
    private int iDoneCount;
    private double score;


    public double getDoneAvgScore() {
        return doneAvgScore;
    }

    public void setDoneAvgScore(double doneAvgScore) {
        this.doneAvgScore = doneAvgScore;
    }

    public int getDoneCustomerCount() {
        return doneCustomerCount;
    }

    public void setDoneCustomerCount(int doneCustomerCount) {
        this.doneCustomerCount = doneCustomerCount;
    }

    public int getiDoneCount() {
        return iDoneCount;
    }

    public void setiDoneCount(int iDoneCount) {
        this.iDoneCount = iDoneCount;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }
}
