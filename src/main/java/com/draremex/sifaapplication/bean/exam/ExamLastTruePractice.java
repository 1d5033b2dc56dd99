package com.draremex.sifaapplication.bean.exam;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

@Table("ExamLastTruePractice")
public class ExamLastTruePractice {
    @PrimaryKey(AssignType.BY_MYSELF)
    public String id;
    public int categoryId, subjectId, uid;
    public String mTitle;//专项真题 或者整卷模式
    public int paperId;//套题id
    public int doExamType;//真题练习模式0专项模式 或者 1模拟卷模式
    /**
     * Same key as ExamLastPractice.genId: 29, 171, 5 gives "29_171_5". paperId and doExamType are
     * not part of it.
     */
    public void genId() {
        this.id = categoryId + "_" + subjectId + "_" + uid;
    }
}
