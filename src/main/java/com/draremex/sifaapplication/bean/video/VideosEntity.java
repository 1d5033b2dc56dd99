/*
 * A video entry with watch state and exam points, passed between Android components as a
 * Parcelable and also Serializable. Alongside video data it carries list state (position,
 * editModel, selected), and all three are written to the parcel as well. writeToParcel and the
 * Parcel constructor must read and write the same fields in the same order; the nested
 * ExamPointsEntity follows the same pattern, and its parcel is written as a typed list.
 */
package com.draremex.sifaapplication.bean.video;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * 视频信息
 */
public class VideosEntity implements Parcelable,Serializable{
    /**
     * Readable through both isFinished and getFinished, which return the same field.
     */
    private boolean finished;
    private int videoId;
    private String videoName;
    private String watchStatus;
    private int end;
    private int duration;
    private String videoUrl;
    private int watchedTimes;
    /**
     * May be null; writeTypedList records null as a length of -1, and createTypedArrayList then
     * gives null back, so a null list survives the parcel round trip.
     */
    private List<ExamPointsEntity> examPoints;
    private int id;
    private boolean selected;
    private boolean editModel;
    /**
     * List index kept so the entry can be matched to its row after being parceled.
     */
    private int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isFinished() {
        return finished;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isEditModel() {
        return editModel;
    }

    public void setEditModel(boolean editModel) {
        this.editModel = editModel;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public void setWatchStatus(String watchStatus) {
        this.watchStatus = watchStatus;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setWatchedTimes(int watchedTimes) {
        this.watchedTimes = watchedTimes;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public void setExamPoints(List<ExamPointsEntity> examPoints) {
        this.examPoints = examPoints;
    }

    public int getVideoId() {
        return videoId;
    }

    public String getVideoName() {
        return videoName;
    }

    public String getWatchStatus() {
        return watchStatus;
    }

    public int getEnd() {
        return end;
    }

    public int getDuration() {
        return duration;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getWatchedTimes() {
        return watchedTimes;
    }

    public boolean getFinished() {
        return finished;
    }

    public List<ExamPointsEntity> getExamPoints() {
        return examPoints;
    }

    public VideosEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here is the parcel format; every write must have a matching read at the same
        // place in the Parcel constructor.
        dest.writeInt(this.position);
        // Booleans are written as 1 or 0 bytes and read back as true for any non-zero byte.
        dest.writeByte(editModel ? (byte) 1 : (byte) 0);
        dest.writeByte(selected ? (byte) 1 : (byte) 0);
        dest.writeInt(this.videoId);
        dest.writeInt(this.id);
        dest.writeString(this.videoName);
        dest.writeString(this.watchStatus);
        dest.writeInt(this.end);
        dest.writeInt(this.duration);
        dest.writeString(this.videoUrl);
        dest.writeInt(this.watchedTimes);
        dest.writeByte(finished ? (byte) 1 : (byte) 0);
        dest.writeTypedList(examPoints);
    }

    /**
     * Reads in the same order writeToParcel writes; adding a field means inserting it at the same
     * position on both sides.
     */
    protected VideosEntity(Parcel in) {
        this.position = in.readInt();
        this.editModel = in.readByte() != 0;
        this.selected = in.readByte() != 0;
        this.videoId = in.readInt();
        this.id = in.readInt();
        this.videoName = in.readString();
        this.watchStatus = in.readString();
        this.end = in.readInt();
        this.duration = in.readInt();
        this.videoUrl = in.readString();
        this.watchedTimes = in.readInt();
        this.finished = in.readByte() != 0;
        // Uses the nested CREATOR so each exam point is rebuilt by its own Parcel constructor.
        this.examPoints = in.createTypedArrayList(ExamPointsEntity.CREATOR);
    }

    /**
     * Android uses this static field to rebuild VideosEntity instances and arrays from a Parcel.
     */
    public static final Creator<VideosEntity> CREATOR = new Creator<VideosEntity>() {
        public VideosEntity createFromParcel(Parcel source) {
            return new VideosEntity(source);
        }

        public VideosEntity[] newArray(int size) {
            return new VideosEntity[size];
        }
    };

    /**
     * One exam point in a video, given as a name and an int position; it is parceled as a string
     * followed by an int.
     */
    public static class ExamPointsEntity implements  Parcelable,Serializable{
        private String pointName;
        private int pointPosition;

        public void setPointName(String pointName) {
            this.pointName = pointName;
        }

        public void setPointPosition(int pointPosition) {
            this.pointPosition = pointPosition;
        }

        public String getPointName() {
            return pointName;
        }

        public int getPointPosition() {
            return pointPosition;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Must stay in step with the Parcel constructor below: name first, then position.
            dest.writeString(this.pointName);
            dest.writeInt(this.pointPosition);
        }

        public ExamPointsEntity() {
        }

        protected ExamPointsEntity(Parcel in) {
            this.pointName = in.readString();
            this.pointPosition = in.readInt();
        }

        /**
         * Referenced by VideosEntity's Parcel constructor to rebuild the examPoints list.
         */
        public static final Creator<ExamPointsEntity> CREATOR = new Creator<ExamPointsEntity>() {
            public ExamPointsEntity createFromParcel(Parcel source) {
                return new ExamPointsEntity(source);
            }

            public ExamPointsEntity[] newArray(int size) {
                return new ExamPointsEntity[size];
            }
        };
    }
}
