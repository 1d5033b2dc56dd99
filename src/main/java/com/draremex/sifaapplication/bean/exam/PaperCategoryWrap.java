/*
 * Groups uploaded answer records under one paper category id; it has no getters, so its fields are
 * read only by reflection.
 */
package com.draremex.sifaapplication.bean.exam;

import java.util.List;

/**
 * 上传试卷记录时一个题型分类下的答题记录
 */
public class PaperCategoryWrap {
    private int paperCategoryId;
    private List<UploadExamRecord> examRecordSubVos;

    public PaperCategoryWrap(int paperCategoryId, List<UploadExamRecord> examRecordSubVos) {
        this.paperCategoryId = paperCategoryId;
        // Keeps the given list, not a copy, so later changes to it show up here.
        this.examRecordSubVos = examRecordSubVos;
    }
}
