/*
 * Holds a subject's video list as a list of DataEntity records, each carrying server metadata
 * (ids, URLs, teacher, duration) alongside client-side state such as selection, playback, download
 * status, progress and file sizes. DataEntity nests LastWarchRecordEntity, the last viewing
 * session, which VideoRecord.from converts into a persistable watch record. VideoSizeQueueTask
 * later fills size and audioSize on these same DataEntity objects and marks them queried through
 * the inherited setQuery.
 */
package com.draremex.sifaapplication.bean.video;

import com.draremex.sifaapplication.bean.BaseInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 科目下视频列表
 */
public class VideoListInfo extends BaseInfo{

    /**
     * Null until setData is called; getData hands back this same list reference, so changes made
     * by callers show up here.
     */
    private List<DataEntity> data;

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * Extends BaseInfo, which is where setQuery (called by VideoSizeQueueTask) comes from, since
     * DataEntity declares no such method itself.
     */
    public static class DataEntity extends BaseInfo implements Serializable{

        private int videoId;
        private String videoName;
        private String videoUrl;
        private String keynoteTeacher;
        private int duration;
        private int progress;
        /**
         * Kept as a raw int flag; isLastWatchRecord() treats only the value 1 as true.
         */
        private int isLastWatchRecord;
        /**
         * May be null when no session was sent; VideoRecord.from reads its getters directly, so
         * callers must check for null before converting.
         */
        private LastWarchRecordEntity lastWarchRecord;
        /**
         * Stays null until setStatus is called; getStatus does not supply a default.
         */
        private DownloadStatus status;
        /**
         * selected and playing start as false and change only through their setters.
         */
        private boolean selected;
        private boolean playing;
        private String classType;
        private int categoryId;
        private String chapter;
        private String examYear;
        private int subjectId;
        private int goodsCatalogVideoId;
        private long createDate;
        private String uploadDate;
        private int watchTime;
        /**
         * Byte count of the processed video URL as reported by Content-Length; it stays 0 until
         * VideoSizeQueueTask succeeds for both this and audioSize.
         */
        private long size;
        /**
         * Filled together with size, never alone: if either length request returns -1, neither
         * field is set.
         */
        private long audioSize;
        private String audioUrl;

        public String getClassType() {
            return classType;
        }

        public void setClassType(String classType) {
            this.classType = classType;
        }

        public int getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        public String getChapter() {
            return chapter;
        }

        public void setChapter(String chapter) {
            this.chapter = chapter;
        }

        public String getExamYear() {
            return examYear;
        }

        public void setExamYear(String examYear) {
            this.examYear = examYear;
        }

        public int getGoodsCatalogVideoId() {
            return goodsCatalogVideoId;
        }

        public void setGoodsCatalogVideoId(int goodsCatalogVideoId) {
            this.goodsCatalogVideoId = goodsCatalogVideoId;
        }

        public int getSubjectId() {
            return subjectId;
        }

        public void setSubjectId(int subjectId) {
            this.subjectId = subjectId;
        }

        public int getWatchTime() {
            return watchTime;
        }

        public void setWatchTime(int watchTime) {
            this.watchTime = watchTime;
        }

        /**
         * Declared here among the methods but is an ordinary instance field, stored as a String
         * with no parsing.
         */
        private String buy;

        public long getSize() {
            return size;
        }

        public void setSize(long size) {
            this.size = size;
        }

        public void setPlaying(boolean playing) {
            this.playing = playing;
        }

        public boolean isPlaying() {
            return playing;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public int getVideoId() {
            return videoId;
        }

        public void setVideoId(int videoId) {
            this.videoId = videoId;
        }

        public String getVideoName() {
            return videoName;
        }

        public void setVideoName(String videoName) {
            this.videoName = videoName;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public String getBuy() {
            return buy;
        }

        public void setBuy(String buy) {
            this.buy = buy;
        }

        /**
         * Server-side record of the last viewing session; VideoRecord.from maps watchStart to
         * start, watchEnd to end, watchDuration to duration and watchDate to watchTime.
         */
        public  static class LastWarchRecordEntity implements Serializable{

            private long id;
            private long watchDate;
            private int watchDuration;
            private int watchEnd;
            private int watchStart;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public void setWatchEnd(int watchEnd) {
                this.watchEnd = watchEnd;
            }

            public void setWatchDate(long watchDate) {
                this.watchDate = watchDate;
            }

            public void setWatchDuration(int watchDuration) {
                this.watchDuration = watchDuration;
            }

            public void setWatchStart(int watchStart) {
                this.watchStart = watchStart;
            }

            public int getWatchEnd() {
                return watchEnd;
            }

            public long getWatchDate() {
                return watchDate;
            }

            public int getWatchDuration() {
                return watchDuration;
            }

            public int getWatchStart() {
                return watchStart;
            }
        }

        public void setAudioSize(long audioSize) {
            this.audioSize = audioSize;
        }

        public void setAudioUrl(String audioUrl) {
            this.audioUrl = audioUrl;
        }

        public long getAudioSize() {
            return audioSize;
        }

        public String getAudioUrl() {
            return audioUrl;
        }

        public void setIsLastWatchRecord(int isLastWatchRecord) {
            this.isLastWatchRecord = isLastWatchRecord;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public void setKeynoteTeacher(String keynoteTeacher) {
            this.keynoteTeacher = keynoteTeacher;
        }

        public void setLastWarchRecord(LastWarchRecordEntity lastWarchRecord) {
            this.lastWarchRecord = lastWarchRecord;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }

        public void setUploadDate(String uploadDate) {
            this.uploadDate = uploadDate;
        }

        /**
         * Returns null until a status has been set.
         */
        public DownloadStatus getStatus() {

            return status;
        }

        public int getProgress() {
            return progress;
        }

        public int getIsLastWatchRecord() {
            return isLastWatchRecord;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getKeynoteTeacher() {
            return keynoteTeacher;
        }

        public LastWarchRecordEntity getLastWarchRecord() {
            return lastWarchRecord;
        }

        public long getCreateDate() {
            return createDate;
        }

        public void setStatus(DownloadStatus status) {
            this.status = status;
        }


        public String getUploadDate() {
            return uploadDate;
        }

        /**
         * Example: isLastWatchRecord 1 gives true, while 0, 2 or -1 all give false.
         */
        public boolean isLastWatchRecord() {
            return isLastWatchRecord == 1;
        }
    }



}
