/*
 * Serializable holder for one live-stream list item. It keeps title, live time, teacher name and
 * live status as plain strings, set by the constructor and exposed through getters and setters.
 */
package com.draremex.sifaapplication.widget.PaoMaDeng;

import java.io.Serializable;

/**
 * Desc: 直播列表实体
 */
public class ComplexItemEntity implements Serializable {
    private String title;//直播名称
    private String liveTime;//直播时间
    private String teacherName;//讲师名称
    private String liveStatus;//直播状态
    /**
     * @param title 直播名称
     * @param liveTime 直播时间
     * @param teacherName 老师名称
     * @param liveStatus 直播状态
     */
    public ComplexItemEntity(String title, String liveTime, String teacherName, String liveStatus) {
        // Each argument is stored as given with no checks, so null or empty values reach the
        // getters unchanged.
        this.title = title;
        this.liveTime = liveTime;
        this.teacherName = teacherName;
        this.liveStatus = liveStatus;
    }
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public String getLiveTime() {
        return liveTime;
    }
    public void setLiveTime(String liveTime) {
        this.liveTime = liveTime;
    }
    public String getTeacherName() {
        return teacherName;
    }
    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }
    /**
     * Status is free text here; nothing in this class restricts its values.
     */
    public String getLiveStatus() {
        return liveStatus;
    }
    public void setLiveStatus(String liveStatus) {
        this.liveStatus = liveStatus;
    }
}
