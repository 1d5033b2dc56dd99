/*
 * Stores an answer-record JSON that failed to upload, with its user and kind, as a LiteOrm row in
 * table ExamRecordsErrorCache. The ORM assigns the id, so each save of a new object adds a row
 * rather than replacing one.
 */
package com.draremex.sifaapplication.bean.exam;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

/**
 * 上传失败的答题记录 JSON
 */
@Table("ExamRecordsErrorCache")
public class ExamRecordsErrorCache {
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private long id;
    private long uid;
    private String json;
    private int type;//1试卷 0章节

    public ExamRecordsErrorCache(long uid, String json, int type) {
        this.uid = uid;
        this.json = json;
        this.type = type;
    }
}
