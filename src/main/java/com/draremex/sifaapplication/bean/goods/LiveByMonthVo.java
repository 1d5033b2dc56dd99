/*
 * Groups the lives of one month: liveDate holds the year and month as text, and currentLives holds
 * the NewLiveCourse.Lives entries for that month.
 */
package com.draremex.sifaapplication.bean.goods;

import java.io.Serializable;
import java.util.ArrayList;

public class LiveByMonthVo implements Serializable{

    //年月（yyyy-MM）
    private String liveDate;
    //当月的直播课程列表
    private ArrayList<NewLiveCourse.Lives> currentLives;

    /**
     * Returns the stored list by reference, null if unset.
     */
    public ArrayList<NewLiveCourse.Lives> getCurrentLives() {
        return currentLives;
    }

    public void setCurrentLives(ArrayList<NewLiveCourse.Lives> currentLives) {
        this.currentLives = currentLives;
    }

    public String getLiveDate() {
        return liveDate;
    }

    public void setLiveDate(String liveDate) {
        this.liveDate = liveDate;
    }
}
