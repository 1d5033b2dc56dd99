/*
 * Models the response listing the live courses and videos under a subject, where data holds a
 * LivesAndVideos with a list of Lives and a list of video entries. Each Lives item describes one
 * live, video or audio session with its times, status and URLs. It may carry a WebCaset holding
 * the broadcast ids, a student token and a list of PlayBackItem replays. Each nested type is a
 * non-static inner class, so every instance is tied to an enclosing object of the class around it.
 */
package com.draremex.sifaapplication.bean.goods;

import com.draremex.sifaapplication.bean.BaseInfo;
import com.draremex.sifaapplication.bean.video.VideoListInfo;

import java.io.Serializable;
import java.util.ArrayList;

/**获取科目下的直播课程
 * 获取分类下的科目的直播课程列表
 */
public class NewLiveCourse extends BaseInfo {

    /**
     * data : {"lives":[],"videos":[]}
     * code : 200
     * msg : 错误信息
     */

    private LivesAndVideos data;


    /**
     * Null until setData runs; both lists inside may also be null, so callers check each level.
     */
    public LivesAndVideos getData() {
        return data;
    }

    public void setData(LivesAndVideos data) {
        this.data = data;
    }

    public class LivesAndVideos implements Serializable{
        private ArrayList<Lives> lives;
        private ArrayList<VideoListInfo.DataEntity> videos;

        /**
         * Returns the stored list directly, so changes to it show through every holder of this
         * LivesAndVideos.
         */
        public ArrayList<Lives> getLives() {
            return lives;
        }

        public void setLives(ArrayList<Lives> lives) {
            this.lives = lives;
        }

        /**
         * Items are VideoListInfo.DataEntity, a different element type from the videos list in
         * GoodsModules.
         */
        public ArrayList<VideoListInfo.DataEntity> getVideos() {
            return videos;
        }

        public void setVideos(ArrayList<VideoListInfo.DataEntity> videos) {
            this.videos = videos;
        }
    }

    /**
     * LiveByMonthVo refers to this type as NewLiveCourse.Lives, so creating one outside this class
     * needs an existing NewLiveCourse, as in outer.new Lives().
     */
    public class Lives implements Serializable{

        private String subjectName;
        private String exercisesUrl;
        private String typeName;
        private String liveName;
        private int type;//2视频，1直播，3音频
        /**
         * liveId is a long here but an int in WebCaset, so matching the two widens the int, and
         * long values past the int range cannot be stored there.
         */
        private long liveId;
        private long subjectId;
        private String content;//科目描述
        private String lectureUrl;//讲义
        private String speaker;//讲师
        /**
         * Start and end are long values, unlike the string dates in GoodsModules, so they compare
         * directly without parsing.
         */
        private long liveStartTime;//直播开始时间
        private long liveEndTime;//直播结束时间
        private String readUrl;
        /**
         * The status codes run from 9 to 17 as listed, and no method here maps them, so each
         * caller interprets the raw int.
         */
        private int status;//直播状态:9暂未排课 10待播放 11上课中 12直播结束 13录像上传中 14回放处理中 15点播可用/回放可用 16直播删除 17录像删除
        private String teacherImg;// 老师头像
        /**
         * webcast stays null when the response has no broadcast data, so it is read only after a
         * check.
         */
        private WebCaset webcast;

        public String getSubjectName() {
            return subjectName;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

        public String getExercisesUrl() {
            return exercisesUrl;
        }

        public void setExercisesUrl(String exercisesUrl) {
            this.exercisesUrl = exercisesUrl;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getLiveName() {
        return liveName;
    }

    public void setLiveName(String liveName) {
        this.liveName = liveName;
    }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public long getLiveId() {
            return liveId;
        }

        public void setLiveId(long liveId) {
            this.liveId = liveId;
        }

        public long getSubjectId() {
            return subjectId;
        }

        public void setSubjectId(long subjectId) {
            this.subjectId = subjectId;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getLectureUrl() {
            return lectureUrl;
        }

        public void setLectureUrl(String lectureUrl) {
            this.lectureUrl = lectureUrl;
        }

        public String getSpeaker() {
            return speaker;
        }

        public void setSpeaker(String speaker) {
            this.speaker = speaker;
        }

        public long getLiveStartTime() {
            return liveStartTime;
        }

        public void setLiveStartTime(long liveStartTime) {
            this.liveStartTime = liveStartTime;
        }

        public long getLiveEndTime() {
            return liveEndTime;
        }

        public void setLiveEndTime(long liveEndTime) {
            this.liveEndTime = liveEndTime;
        }

        public String getReadUrl() {
            return readUrl;
        }

        public void setReadUrl(String readUrl) {
            this.readUrl = readUrl;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getTeacherImg() {
            return teacherImg;
        }

        public void setTeacherImg(String teacherImg) {
            this.teacherImg = teacherImg;
        }

        public WebCaset getWebcast() {
            return webcast;
        }

        public void setWebcast(WebCaset webcast) {
            this.webcast = webcast;
        }
    }

    /**
     * Groups the broadcast identifiers, a student token and the replay items for one Lives entry;
     * playBack is an int flag rather than a boolean.
     */
    public class WebCaset implements Serializable{
        private String genseeId;//	直播里面使用
        private int liveId;
        private int playBack;//是否是回放
        private String studentToken;//学生的token
        private int webcastId;
        private ArrayList<PlayBackItem> playbackItems;//回放信息

        public String getGenseeId() {
            return genseeId;
        }

        public void setGenseeId(String genseeId) {
            this.genseeId = genseeId;
        }

        public int getLiveId() {
            return liveId;
        }

        public void setLiveId(int liveId) {
            this.liveId = liveId;
        }

        public int getPlayBack() {
            return playBack;
        }

        public void setPlayBack(int playBack) {
            this.playBack = playBack;
        }

        public String getStudentToken() {
            return studentToken;
        }

        public void setStudentToken(String studentToken) {
            this.studentToken = studentToken;
        }

        public int getWebcastId() {
            return webcastId;
        }

        public void setWebcastId(int webcastId) {
            this.webcastId = webcastId;
        }

        /**
         * Returns the stored list by reference; null when no replays were sent.
         */
        public ArrayList<PlayBackItem> getPlaybackItems() {
            return playbackItems;
        }

        public void setPlaybackItems(ArrayList<PlayBackItem> playbackItems) {
            this.playbackItems = playbackItems;
        }

        /**
         * Nested inside WebCaset as an inner class, so it needs a WebCaset instance to be created,
         * and its serialization also writes that WebCaset and, through it, the enclosing
         * NewLiveCourse.
         */
        public class PlayBackItem implements Serializable{

            private int playbackId;//回放Id,
            private String playbackToken;//回放token
            private String playbackUrlId;//课中回放链接ID,
             private int webcastId;

            public int getPlaybackId() {
                return playbackId;
            }

            public void setPlaybackId(int playbackId) {
                this.playbackId = playbackId;
            }

            public String getPlaybackToken() {
                return playbackToken;
            }

            public void setPlaybackToken(String playbackToken) {
                this.playbackToken = playbackToken;
            }

            public String getPlaybackUrlId() {
                return playbackUrlId;
            }

            public void setPlaybackUrlId(String playbackUrlId) {
                this.playbackUrlId = playbackUrlId;
            }

            public int getWebcastId() {
                return webcastId;
            }

            public void setWebcastId(int webcastId) {
                this.webcastId = webcastId;
            }
        }



    }




}
