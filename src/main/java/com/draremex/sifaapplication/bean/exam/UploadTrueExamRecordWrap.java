/*
 * Bundles the category, subject, paper, paper result id, finishing time, type and per-category
 * lists for uploading a finished paper. It exposes no accessors, so its contents are fixed by the
 * constructor.
 */
package com.draremex.sifaapplication.bean.exam;

import android.text.TextUtils;

import com.draremex.sifaapplication.utils.CollectionUtils;

import java.util.List;

/**
 * 考试记录封装
 */
public class UploadTrueExamRecordWrap {

    // 分类id
    private int categoryId;
    // 科目id
    private int subjectId;

    // 试卷id
    private int paperId;
    private String paperResultId;
    private int finishingPaperTime;
    private int type;

    private List<PaperCategoryWrap> paperCategoryVos;

    public UploadTrueExamRecordWrap(int categoryId, int subjectId, int paperId,
                                    int finishingPaperTime, List<PaperCategoryWrap> paperCategoryVos,
                                    String paperResultId, int type) {
        this.categoryId = categoryId;
        this.subjectId = subjectId;
        this.paperId = paperId;
        this.finishingPaperTime = finishingPaperTime;
        this.type = type;

        // Null or "" becomes "-", the same rule the section-level wrapper uses for its record id.
        if (TextUtils.isEmpty(paperResultId)) {
            this.paperResultId = "-";
        } else {
            this.paperResultId = paperResultId;
        }
        // Keeps the list returned by CollectionUtils.removeDuplicate rather than the caller's
        // list.
        this.paperCategoryVos = CollectionUtils.removeDuplicate(paperCategoryVos);
    }
}
