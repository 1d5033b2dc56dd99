/*
 * Countdown (tomato) session record that LiteOrm stores in the TomatoRecord table and Android
 * passes between components as a Parcelable. writeToParcel writes the fields to a Parcel. CREATOR
 * builds an empty record and reads the fields back directly, so both sides must keep the same
 * order and types.
 */
package com.draremex.sifaapplication.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

/**
 * 番茄
 * 倒计时进度统计
 */
@Table("TomatoRecord")
public class TomatoRecord implements Parcelable {
    /**
     * BY_MYSELF leaves key assignment to the caller, so tid must be set before saving; records
     * that share a tid share one row.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    long tid;//时间戳
    int ttype;//计时类型
    String ttime;//实际的计时时间（从开始到停止）
    int tcount;//设置的计时时间
    long twatchtimes;//实际的看课时长

    public TomatoRecord(long tid, int ttype, String ttime, int tcount, long twatchtimes) {
        this.tid = tid;
        this.ttype = ttype;
        this.ttime = ttime;
        this.tcount = tcount;
        this.twatchtimes = twatchtimes;
    }

    /**
     * CREATOR uses this constructor before it assigns each field.
     */
    public TomatoRecord() {
    }

    public long getTid() {
        return tid;
    }

    public void setTid(long tid) {
        this.tid = tid;
    }

    public int getTtype() {
        return ttype;
    }

    public void setTtype(int ttype) {
        this.ttype = ttype;
    }

    public String getTtime() {
        return ttime;
    }

    public void setTtime(String ttime) {
        this.ttime = ttime;
    }

    public int getTcount() {
        return tcount;
    }

    public void setTcount(int tcount) {
        this.tcount = tcount;
    }

    public long getTwatchtimes() {
        return twatchtimes;
    }

    public void setTwatchtimes(long twatchtimes) {
        this.twatchtimes = twatchtimes;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is tid, ttype, ttime, tcount, twatchtimes, and createFromParcel reads the same
        // sequence, so a field that is added or moved must change in both places.
        dest.writeLong(tid);
        dest.writeInt(ttype);
        dest.writeString(ttime);
        dest.writeInt(tcount);
        dest.writeLong(twatchtimes);
    }

    public static final Parcelable.Creator<TomatoRecord> CREATOR =
            new Parcelable.Creator<TomatoRecord>() {
                public TomatoRecord createFromParcel(Parcel in) {
                    TomatoRecord TomatoRecord = new TomatoRecord();
                    TomatoRecord.tid = in.readLong();
                    TomatoRecord.ttype = in.readInt();
                    TomatoRecord.ttime = in.readString();
                    TomatoRecord.tcount = in.readInt();
                    TomatoRecord.twatchtimes = in.readLong();
                    return TomatoRecord;
                }

                public TomatoRecord[] newArray(int size) {
                    return new TomatoRecord[size];
                }
            };
}
