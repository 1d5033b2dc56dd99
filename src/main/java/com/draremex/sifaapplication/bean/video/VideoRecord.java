/*
 * A single watch session that LiteOrm stores in table VideoRecord and that can also travel through
 * a Parcel or Java serialization. Fields marked @Expose are the ones Gson writes when told to skip
 * unannotated fields, so innerId and sync stay out of that JSON. The primary key innerId is
 * assigned by the app through genId, so it must be called before the record is saved; from builds
 * a record from the server's last watch entry and calls it for you.
 */
package com.draremex.sifaapplication.bean.video;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

/**
 * 视频观看记录
 */
@Table("VideoRecord")
public class VideoRecord implements Parcelable,Serializable {

    @Expose
    @Column("videoId")
    private long videoId;
    /**
     * BY_MYSELF means LiteOrm does not generate this key; it is null until genId or setInnerId
     * sets it.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    private String innerId;
    @Expose
    @Column("duration")
    private int duration;
    @Expose
    private int end;
    /**
     * Starts at 0; setNotSync changes it to 1. It is neither parceled nor exposed, so it exists
     * only in this object and the database row.
     */
    private int sync =0;
    @Expose
    private int start;
    @Expose
    private long watchTime;


    public VideoRecord(long videoId,int start,int end,int duration,long watchTime){
        this.duration = duration;
        this.end = end;
        this.videoId = videoId;
        this.start = start;
        this.watchTime = watchTime;
    }

    /**
     * Joins the decimal videoId and watchTime with no separator, e.g. videoId 12 and watchTime 345
     * give "12345"; two records with the same videoId and watchTime get the same key.
     */
    public void genId(){
        setInnerId(videoId+""+watchTime);
    }

    public VideoRecord(){}

    /**
     * Reads fields in exactly the order writeToParcel writes them; sync is not in the parcel, so
     * it comes back as 0.
     */
    protected VideoRecord(Parcel in) {
        videoId = in.readLong();
        duration = in.readInt();
        end = in.readInt();
        start = in.readInt();
        watchTime = in.readLong();
        innerId = in.readString();
    }

    public static final Creator<VideoRecord> CREATOR = new Creator<VideoRecord>() {
        @Override
        public VideoRecord createFromParcel(Parcel in) {
            return new VideoRecord(in);
        }

        @Override
        public VideoRecord[] newArray(int size) {
            return new VideoRecord[size];
        }
    };

    public static Creator<VideoRecord> getCREATOR() {
        return CREATOR;
    }

    public int getSync() {
        return sync;
    }

    public void setSync(int sync) {
        this.sync = sync;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public long getVideoId() {
        return videoId;
    }

    public void setVideoId(long videoId) {
        this.videoId = videoId;
    }

    public String getInnerId() {
        return innerId;
    }

    public void setInnerId(String innerId) {
        this.innerId = innerId;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public long getWatchTime() {
        return watchTime;
    }

    public void setWatchTime(long watchTime) {
        this.watchTime = watchTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(videoId);
        dest.writeInt(duration);
        dest.writeInt(end);
        dest.writeInt(start);
        dest.writeLong(watchTime);
        dest.writeString(innerId);
    }

    public void setNotSync() {
        setSync(1);
    }

    /**
     * lastWarchRecord must be non-null; the returned record already has its innerId, so it can be
     * saved directly.
     */
    public static VideoRecord from(long videoId, VideoListInfo.DataEntity.LastWarchRecordEntity lastWarchRecord) {

        VideoRecord videoRecord = new VideoRecord(videoId,lastWarchRecord.getWatchStart(),lastWarchRecord.getWatchEnd(),
                lastWarchRecord.getWatchDuration(),
                lastWarchRecord.getWatchDate());

        videoRecord.genId();

        return videoRecord;
    }
}
