/*
 * Stores one user's answer to one question as a LiteOrm row in table ExamRecord; the class is also
 * Serializable. genId builds the key from the question id, the user id and two mode flags, so
 * records for the same question, user and mode share a key. The answer state lives in status,
 * error and userChoiceOption, and getUserChoiceOptionString turns the choices into one string that
 * does not depend on their order.
 */
package com.draremex.sifaapplication.bean.exam;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 答题记录
 */
@Table("ExamRecord")
public class ExamRecord implements Serializable {

    /**
     * NORMAL is the value every new record starts with.
     */
    public enum ExamRecordStatus {
        NORMAL, RIGHT, ERROR, NOT_SHOW_ANALYZE
    }

    /**
     * examId + "_" + uid + isPaper + isDayExam, as ExamUtil.getRecordIdForLib builds it for lookups.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    private String id;
    private String examId;//试题的 Exam.id
    private long uid;
    private int categoryId;
    private int subjectId;
    private int outlineId;
    private int paperId;
    /**
     * Both flags are appended to the key by genId, so changing either one after genId leaves the
     * id stale until genId runs again.
     */
    private int isPaper;
    private int isDayExam;
    private int isValid;//0有效 1无效
    private long doExamTime;//本次练习开始的时间
    private long createAt;
    /**
     * Kept as text beside the numeric createAt; nothing here keeps the two in step.
     */
    private String createTime;
    private String subjectTitle;
    private String partTitle;
    private String paperNameTitle;
    private ExamRecordStatus status = ExamRecordStatus.NORMAL;
    private boolean error;
    private boolean showAnswer;
    private ArrayList<String> userChoiceOption = new ArrayList<>();//用户的选择

    /**
     * Call this after setting examId, uid, isPaper and isDayExam; an unset examId appears as
     * "null" in the key. For example, examId "12", uid 7, isPaper 1 and isDayExam 0 give "12_710".
     */
    public void genId() {
        id = examId + "_" + uid + isPaper + isDayExam;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setExamId(String examId) {
        this.examId = examId;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public void setOutlineId(int outlineId) {
        this.outlineId = outlineId;
    }

    public void setPaperId(int paperId) {
        this.paperId = paperId;
    }

    public void setIsPaper(int isPaper) {
        this.isPaper = isPaper;
    }

    public void setIsDayExam(int isDayExam) {
        this.isDayExam = isDayExam;
    }

    public void setDoExamTime(long doExamTime) {
        this.doExamTime = doExamTime;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setSubjectTitle(String subjectTitle) {
        this.subjectTitle = subjectTitle;
    }

    public void setPartTitle(String partTitle) {
        this.partTitle = partTitle;
    }

    public void setPaperNameTitle(String paperNameTitle) {
        this.paperNameTitle = paperNameTitle;
    }

    public ExamRecordStatus getStatus() {
        return status;
    }

    public void setStatus(ExamRecordStatus status) {
        this.status = status;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    public boolean isShowAnswer() {
        return showAnswer;
    }

    public void setExam(Exam exam) {
    }

    public List<String> getUserChoiceOption() {
        // Restores an empty list if the field is null, so callers never get null; the stored list
        // itself is returned, so adding to it changes this record.
        if (userChoiceOption == null) {
            userChoiceOption = new ArrayList<>();
        }
        return userChoiceOption;
    }

    /**
     * The choices sorted and joined, e.g. C then A gives "AC", to compare with Exam.examResult.
     */
    public String getUserChoiceOptionString() {
        // Copies before sorting so the stored order of choices is left untouched.
        List<String> options = new ArrayList<>(getUserChoiceOption());
        // Natural String order, so "B", "A", "D" becomes "ABD"; duplicates are kept, so two "A"
        // entries give "AA".
        Collections.sort(options);
        StringBuilder sb = new StringBuilder();
        for (String option : options) {
            sb.append(option);
        }
        return sb.toString();
    }
}
