/*
 * ORMLite row for one downloaded video, audio track or live replay, with the persisted columns
 * stored in the DownloadInfo table. Fields without @DatabaseField (speed, list status, count,
 * selection, playing flag, callback) are runtime state only, and they come back at their defaults
 * when a row is read again. equals and hashCode treat two records as one download when id and type
 * match. The generated row key and all progress fields are ignored there, so a fresh object can be
 * used to look up a running task.
 */
package com.draremex.sifaapplication.bean.video;

import com.draremex.sifaapplication.bean.BaseDBBean;
import com.draremex.sifaapplication.common.AbstractCallback;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 视频、音频、直播回放的下载记录
 */
@DatabaseTable(tableName = "DownloadInfo")
public class DownloadInfo extends BaseDBBean {

    /**
     * Stored as a column, so renaming or reordering the constants affects rows that are already
     * saved.
     */
    public enum DownloadType {
        NORMAL, AUDIO, LIVE
    }

    /**
     * Filled in by ORMLite on insert and read-only here; it takes no part in equals, so two rows
     * with the same id and type compare equal even with different keys.
     */
    @DatabaseField(generatedId = true)
    private int downloadKey;//行号：同一视频的视频和音频 id 相同，以 id 和 type 区分
    @DatabaseField
    private int id;
    @DatabaseField
    private DownloadType type;
    @DatabaseField
    private DownloadStatus status;
    @DatabaseField
    private int vid;//视频ID
    @DatabaseField
    private String name;
    @DatabaseField
    private String url;
    @DatabaseField
    private String realUrl;
    @DatabaseField
    private String path;//本地文件
    @DatabaseField
    private int parentId;//模块ID
    @DatabaseField
    private String parentName;
    @DatabaseField
    private int courseId;//SQL_INIT_QUERY_DOWNLOAD_INFO 查询的列
    @DatabaseField
    private long cTime;//创建时间
    @DatabaseField
    private int goodsId;
    @DatabaseField
    private String goodsName;
    @DatabaseField
    private int subjectId;
    @DatabaseField
    private String subjectName;
    @DatabaseField
    private long categoryId;
    @DatabaseField
    private int year;
    @DatabaseField
    private String liveId;//直播回放的下载ID
    @DatabaseField
    private long size;
    /**
     * Byte progress pairs with size; precent below is the separate 0-style percentage used for
     * live replays.
     */
    @DatabaseField
    private long progress;
    @DatabaseField
    private int precent;//直播回放下载进度
    /**
     * Not a database column: the download speed is recomputed while a task runs and reads 0 after
     * a reload.
     */
    private float speed;
    private int otherStatus;//1 缓存列表中的下载中条目
    private int downloadVideoCount;
    private boolean selected;
    private boolean play;
    /**
     * Kept out of serialization by transient and out of the table by the missing annotation, so
     * the listener lives only as long as this object.
     */
    private transient AbstractCallback callback;

    public int getDownloadKey() {
        return downloadKey;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public DownloadType getType() {
        return type;
    }

    public void setType(DownloadType type) {
        this.type = type;
    }

    public DownloadStatus getStatus() {
        return status;
    }

    public void setStatus(DownloadStatus status) {
        this.status = status;
    }

    public int getVid() {
        return vid;
    }

    public void setVid(int vid) {
        this.vid = vid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getRealUrl() {
        return realUrl;
    }

    public void setRealUrl(String realUrl) {
        this.realUrl = realUrl;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    /**
     * The creation time can be written but has no getter in this class.
     */
    public void setcTime(long cTime) {
        this.cTime = cTime;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public int getPrecent() {
        return precent;
    }

    public void setPrecent(int precent) {
        this.precent = precent;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public int getOtherStatus() {
        return otherStatus;
    }

    public void setOtherStatus(int otherStatus) {
        this.otherStatus = otherStatus;
    }

    public int getDownloadVideoCount() {
        return downloadVideoCount;
    }

    public void setDownloadVideoCount(int downloadVideoCount) {
        this.downloadVideoCount = downloadVideoCount;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isPlay() {
        return play;
    }

    public void setPlay(boolean play) {
        this.play = play;
    }

    public AbstractCallback getCallback() {
        return callback;
    }

    public void setCallback(AbstractCallback callback) {
        this.callback = callback;
    }

    public void setException(Exception exception) {
    }

    /**
     * Same download: same id and type (the download manager keys its tasks by both).
     */
    @Override
    public boolean equals(Object o) {
        // Identity shortcut, then an exact class check, so a subclass instance never equals a
        // DownloadInfo.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DownloadInfo that = (DownloadInfo) o;
        // Only id and type count: with id 5, a NORMAL and an AUDIO record differ, while two NORMAL
        // records with id 5 are equal whatever their status or path.
        return id == that.id && type == that.type;
    }

    @Override
    public int hashCode() {
        // Built from the same two fields as equals, so equal records hash alike; with id 5 and a
        // null type the hash is 31 * 5 = 155.
        return 31 * id + (type != null ? type.hashCode() : 0);
    }
}
