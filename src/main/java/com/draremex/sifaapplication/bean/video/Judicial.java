/*
 * Moves a video module (title, teacher, lesson hours, tomato price, purchase flag) between screens
 * as a Parcelable. writeToParcel and the Parcel constructor form a pair that must read the fields
 * in exactly the order they were written. CREATOR is what Android uses to rebuild the object on
 * the receiving side, and the public no-arg constructor is for building one in code.
 */
package com.draremex.sifaapplication.bean.video;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 视频模块(案例专项等), 在界面间传递
 */
public class Judicial implements Parcelable {
    private String moduleid;
    private String name;
    private String content;
    private String teacher;
    private String title;
    private String classHour;//课时
    private String tomatoSize;//兑换所需番茄数
    private boolean buy;

    public Judicial() {
    }

    /**
     * Reads in the same order writeToParcel writes; adding a field means adding it at the same
     * position in both, or every later field shifts.
     */
    protected Judicial(Parcel in) {
        moduleid = in.readString();
        name = in.readString();
        content = in.readString();
        teacher = in.readString();
        title = in.readString();
        classHour = in.readString();
        tomatoSize = in.readString();
        // Parcel has no boolean slot here, so buy travels as one byte: 1 for true, 0 for false.
        buy = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(moduleid);
        dest.writeString(name);
        dest.writeString(content);
        dest.writeString(teacher);
        dest.writeString(title);
        dest.writeString(classHour);
        dest.writeString(tomatoSize);
        dest.writeByte((byte) (buy ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Required static field that the Parcelable machinery looks up by name to recreate instances
     * and arrays.
     */
    public static final Creator<Judicial> CREATOR = new Creator<Judicial>() {
        @Override
        public Judicial createFromParcel(Parcel in) {
            return new Judicial(in);
        }

        @Override
        public Judicial[] newArray(int size) {
            return new Judicial[size];
        }
    };

    public String getModuleid() {
        return moduleid;
    }

    public void setModuleid(String moduleid) {
        this.moduleid = moduleid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTeacher() {
        return teacher;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getClassHour() {
        return classHour;
    }

    public void setClassHour(String classHour) {
        this.classHour = classHour;
    }

    public String getTomatoSize() {
        return tomatoSize;
    }

    public void setTomatoSize(String tomatoSize) {
        this.tomatoSize = tomatoSize;
    }

    public boolean isBuy() {
        return buy;
    }

    public void setBuy(boolean buy) {
        this.buy = buy;
    }
}
