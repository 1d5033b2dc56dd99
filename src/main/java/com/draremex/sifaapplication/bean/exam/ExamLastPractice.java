package com.draremex.sifaapplication.bean.exam;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.util.ArrayList;

@Table("ExamLastPractice")
public class ExamLastPractice {
    @PrimaryKey(AssignType.BY_MYSELF)
    public String id;
    public int categoryId, subjectId, uid;
    public String mTitle;
    public ArrayList<Integer> id_arraylist = new ArrayList<>();
    public ArrayList<Integer> title_arraylist = new ArrayList<>();
    public int mGroupPosition;
    public boolean isLastChapter;
    public boolean isUpdateExam;
    public String nextChapterTitle;
    public boolean isAllExamHasdone;
    public int outlineId;//chapterId

    /**
     * Ids are joined with "_": categoryId 29, subjectId 171, uid 5 gives "29_171_5". The key is
     * one row per category, subject and user, so saving again targets the same row.
     */
    public void genId() {
        this.id = categoryId + "_" + subjectId + "_" + uid;
    }
}
