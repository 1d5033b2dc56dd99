/*
 * Wraps the answer records for one section with its category, subject and section ids, correct
 * count and record id. textStatus and currPageNo are set separately through their setters. The
 * constructor turns an empty record id into "-" and passes the list through
 * CollectionUtils.removeDuplicate before storing it.
 */
package com.draremex.sifaapplication.bean.exam;

import android.text.TextUtils;

import com.draremex.sifaapplication.utils.CollectionUtils;

import java.util.List;

/**
 * 保存记录的封装
 */
public class UploadExamRecordWrap {

    /**
     * 考试记录id
     */
    private String recordId;

    /**
     * 分类Id
     */
    private int categoryId;

    /**
     * 科目Id
     */
    private int subjectId;

    /**
     * 考点id
     */
    private int sectionId;

    /**
     * 正确数
     */
    private int correctCount;

    /**
     * 体现情况
     */
    private int textStatus;

    /**
     * 当前页面
     */
    private int currPageNo;

    /**
     * 记录
     */
    private List<UploadExamRecord> examRecordSubVos;

    /**
     * textStatus and currPageNo stay 0 until their setters are called.
     */
    public UploadExamRecordWrap(int categoryId, int subjectId, int sectionId, int correctCount,
                                List<UploadExamRecord> examRecordSubVos, String recordId){
        this.categoryId=categoryId;
        this.subjectId=subjectId;
        this.sectionId=sectionId;
        this.correctCount=correctCount;
        // TextUtils.isEmpty is true for both null and "", so either case is stored as "-".
        if(TextUtils.isEmpty(recordId)){
            this.recordId="-";
        }else{
            this.recordId=recordId;
        }
        // Stores whatever list CollectionUtils.removeDuplicate returns, not the caller's list.
        this.examRecordSubVos= CollectionUtils.removeDuplicate(examRecordSubVos);
    }

    public int getTextStatus() {
        return textStatus;
    }

    public void setTextStatus(int textStatus) {
        this.textStatus = textStatus;
    }

    public int getCurrPageNo() {
        return currPageNo;
    }

    public void setCurrPageNo(int currPageNo) {
        this.currPageNo = currPageNo;
    }

    public String getRecordId() {
        return recordId;
    }

    /**
     * Unlike the constructor, this stores null or "" as given, with no "-" substitution.
     */
    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public int getSectionId() {
        return sectionId;
    }

    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }

    public int getCorrectCount() {
        return correctCount;
    }

    public void setCorrectCount(int correctCount) {
        this.correctCount = correctCount;
    }

    public List<UploadExamRecord> getExamRecordSubVos() {
        return examRecordSubVos;
    }

    /**
     * Stores the list directly, without the removeDuplicate step the constructor applies.
     */
    public void setExamRecordSubVos(List<UploadExamRecord> examRecordSubVos) {
        this.examRecordSubVos = examRecordSubVos;
    }
}
