/*
 * One live class with its subject, time window, speaker, status, webcast id and token, and any
 * playback entries, each with its own webcast id and token. Unlike most response beans here it has
 * setters, so callers can build or change instances; speaker, status and lectureUrl have getters
 * only. PlayBack is an inner, non-static class, so each one holds a reference to its LiveCourse,
 * and serializing a PlayBack also writes that course.
 */
package com.draremex.sifaapplication.bean.goods;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 直播课
 */
public class LiveCourse implements Serializable {
    private long liveId;
    private String liveName;
    private long subjectId;
    private String subjectName;
    /**
     * startTime and endTime are numbers with no unit fixed here; keep both in the same unit when
     * setting them.
     */
    private long startTime;
    private long endTime;
    private String speaker;
    private int status;//0未结束 2已结束
    private String webcastId;
    private String token;
    private int hasPlayBack;
    /**
     * The getter and setter share this list rather than copying it, so changes through either one
     * show up in the other.
     */
    private ArrayList<PlayBack> playBackList;
    private String lectureUrl;

    public long getLiveId() {
        return liveId;
    }

    public void setLiveId(long liveId) {
        this.liveId = liveId;
    }

    public String getLiveName() {
        return liveName;
    }

    public void setLiveName(String liveName) {
        this.liveName = liveName;
    }

    public long getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(long subjectId) {
        this.subjectId = subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getSpeaker() {
        return speaker;
    }

    public int getStatus() {
        return status;
    }

    public String getWebcastId() {
        return webcastId;
    }

    public void setWebcastId(String webcastId) {
        this.webcastId = webcastId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setHasPlayBack(int hasPlayBack) {
        this.hasPlayBack = hasPlayBack;
    }

    public ArrayList<PlayBack> getPlayBackList() {
        return playBackList;
    }

    /**
     * Stores the given list itself, so later changes made by the caller show up here.
     */
    public void setPlayBackList(ArrayList<PlayBack> playBackList) {
        this.playBackList = playBackList;
    }

    public String getLectureUrl() {
        return lectureUrl;
    }

    /**
     * 回放; not static, built with outer.new PlayBack().
     */
    public class PlayBack implements Serializable {
        /**
         * These are separate from the course's own webcastId and token, even though the names
         * match.
         */
        private String webcastId;
        private String token;

        public String getWebcastId() {
            return webcastId;
        }

        public void setWebcastId(String webcastId) {
            this.webcastId = webcastId;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
