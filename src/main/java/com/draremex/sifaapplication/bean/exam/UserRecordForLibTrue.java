package com.draremex.sifaapplication.bean.exam;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

@Table("UserRecordForLibTrue")
public class UserRecordForLibTrue {

    @PrimaryKey(AssignType.BY_MYSELF)
    public String id;
    /**
     * 答题进度
     */
    public int examProgress ;

    /**
     * 答题时间
     */
    public long duration ;

    /**
     * 标识是否已记录
     */
    public boolean isRecord ;

    /**
     * 用户id
     */
    public int uid;

    /**
     * 分类id
     */
    public int categoryId;

    /**
     * 科目id
     */
    public int subjectId;

    /**
     * 试卷Id
     */
    public int paperId;

    /**
     * Joins four numbers with "_". Example: uid 12, categoryId 3, subjectId 4, paperId 56 gives
     * "12_3_4_56". Call it again after any of them changes.
     */
    public void genId(){
        id=uid+"_"+categoryId+"_"+subjectId+"_"+paperId;
    }
}
