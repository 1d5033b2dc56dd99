/*
 * LiteOrm-mapped row in table VideoInfo that stores two long sizes, size and audioSize, for each
 * vid; the class is also Java-serializable.
 */
package com.draremex.sifaapplication.bean.video;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

@Table("VideoInfo")
public class VideoInfo implements Serializable {
    /**
     * Under BY_MYSELF, LiteOrm does not generate this key, so vid must be set before the row is
     * saved.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    private long vid;//音视频的ID
    private long size;//视频总大小
    private long audioSize;

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getVid() {
        return vid;
    }

    public void setVid(long vid) {
        this.vid = vid;
    }

    public long getAudioSize() {
        return audioSize;
    }

    public void setAudioSize(long audioSize) {
        this.audioSize = audioSize;
    }
}
