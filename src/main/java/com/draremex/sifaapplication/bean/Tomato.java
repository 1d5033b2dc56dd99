/*
 * Records one tomato event, which is both stored as a LiteOrm row in table Tomato and serialized
 * for upload. The @Expose marks take effect only when the Gson instance is built with
 * excludeFieldsWithoutExposeAnnotation; tmonth, tday and sync stay local.
 */
package com.draremex.sifaapplication.bean;

import com.google.gson.annotations.Expose;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

/**
 * 番茄事件, 本地保存并上传(只上传 @Expose 字段)
 */
@Table("Tomato")
public class Tomato {
    /**
     * The key is set by the caller, not generated, so the caller must keep it unique; two events
     * for one uid with the same timestamp share a key.
     */
    @Expose
    @PrimaryKey(AssignType.BY_MYSELF)
    private String tid;//uid_时间戳
    @Expose
    private long customerId;
    @Expose
    private int type;
    @Expose
    private int subType;//1获得 2消耗
    /**
     * A count kept as a String, so readers must parse it before adding counts together.
     */
    @Expose
    private String content;//番茄个数
    @Expose
    private long involvedId;
    @Expose
    private int tomatoType;
    @Expose
    private long createTime;
    /**
     * Not derived from createTime anywhere here; set it, and tday, together with createTime.
     */
    private String tmonth;//yyyy-MM
    private String tday;//yyyy-MM-dd
    /**
     * Java defaults this to 0, so a new event is not marked unsynced until setSync(1) is called.
     */
    private int sync;//1未同步

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setCustomerId(long customerId) {
        this.customerId = customerId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setInvolvedId(long involvedId) {
        this.involvedId = involvedId;
    }

    public int getTomatoType() {
        return tomatoType;
    }

    public void setTomatoType(int tomatoType) {
        this.tomatoType = tomatoType;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setTmonth(String tmonth) {
        this.tmonth = tmonth;
    }

    public String getTday() {
        return tday;
    }

    public void setTday(String tday) {
        this.tday = tday;
    }

    public void setSync(int sync) {
        this.sync = sync;
    }
}
