/*
 * Per-question statistics: the correct rate and the most common wrong answer as text, the number
 * of users who answered, and a favorite flag.
 */
package com.draremex.sifaapplication.bean.exam;

import java.io.Serializable;

/**
 * 试题的统计与收藏状态
 */
public class QuestionAnalysisVO implements Serializable {
    private boolean isFavorite;
    private String doneCorrectRate;
    private int doneCustomerCount;
    private String easyErrorAnswer;

    public boolean getIsFavorite() {
        return isFavorite;
    }

    /**
     * The only setter, so the favorite flag is the one value that can change after loading.
     */
    public void setIsFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    public String getDoneCorrectRate() {
        return doneCorrectRate;
    }

    public int getDoneCustomerCount() {
        return doneCustomerCount;
    }

    public String getEasyErrorAnswer() {
        return easyErrorAnswer;
    }
}
