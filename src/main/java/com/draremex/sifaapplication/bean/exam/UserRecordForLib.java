package com.draremex.sifaapplication.bean.exam;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

@Table("UserRecordForLib")
public class UserRecordForLib {

    /**
     * The id is supplied by the app, so genId must run before the row is saved.
     */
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
     * 考点id
     */
    public int outlineId;

    /**
     * 是否为纠错习题
     */
    public int isError ;

    /**
     * Joins the five numbers as decimal text with "_". Example: uid 12, categoryId 3, subjectId 4,
     * outlineId 5, isError 0 gives "12_3_4_5_0". Call it again after any of them changes.
     */
    public void genId(){
        id=uid+"_"+categoryId+"_"+subjectId+"_"+outlineId+"_"+isError;
    }

}
