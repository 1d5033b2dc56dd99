/*
 * Stores per-user study-day tracking as a LiteOrm row in table StudyDay, keyed by the user id
 * string.
 */
package com.draremex.sifaapplication.bean.user;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

/**
 * 学习天数
 */
@Table("StudyDay")
public class StudyDay {
    /**
     * The key is set by the caller, so there is one row per uid; saving again for the same uid
     * targets that same row.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    private String uid;
    private String udate;//最后一次打开的日期 yyyy-MM-dd
    /**
     * Starts at 0 for a new object; nothing here increments it when udate changes, so callers
     * update both.
     */
    private int days;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUdate() {
        return udate;
    }

    public void setUdate(String udate) {
        this.udate = udate;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }
}
