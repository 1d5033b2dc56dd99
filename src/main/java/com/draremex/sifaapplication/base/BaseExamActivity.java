/*
 * Holds the Intent extra keys and mode codes shared by exam screens, plus per-screen state for the
 * current paper, outline and subject. The nested classes group the exam browsing modes and the
 * exam types that subclasses store in browseMode and doExamType.
 */
package com.draremex.sifaapplication.base;

public  abstract  class BaseExamActivity extends BaseActivity {
    /**
     * 试卷id
     */
    public static final String PAPER_ID="PAPER_ID";
    /**
     * 目录id
     */
    public static final String OUTLINE_ID="OUTLINE_ID";
    public static final String REOUTLINE_ID="OUTLINE_ID";
    /**
     * 标题
     */
    public static final String TITLE="TITLE";
    public static final String RETITLE="TITLE";
    public static final String TIME = "TIME";
    public static final String STATUS = "STATUS";
    public static final String SUBJECT_ID="SUBJECT_ID";
    public static final String SUBJECT_NAME="SUBJECT_NAME";
    /**
     * Static, so one value is shared across all exam activity instances.
     */
    public static String timeMillis;
    /**
     * 试卷所属科目id
     */
    protected int subjectId;
    /**
     * 试卷id
     */
    protected int paperId;
    /**
     * 目录id
     */
    protected int outlineId;
    /**
     * 试卷所属科目名称
     */
    protected String name;

    /**
     * 做题模式，1是模考
     */
    public int doExamType;
    /**
     * Holds one of the ExamBrowseMode codes, passed under the BROWSER_MODE key.
     */
    public int browseMode;
    public static final String BROWSER_MODE="BROWSER_MODE";

    public static class ExamBrowseMode{
        public static final int NORMAL=0;
        public static final int BROWSER_ERROR_EXAM=1;
        public static final int BROWSER_ALL_EXAM=2;
    }

    /**
     * These codes are not contiguous: 0 to 4, then 11 to 14. Code that compares or stores them
     * must use these constants, not ranges.
     */
    public static class DoExamType {
        public static final int DO_CHAPTER_EXAM = 0;
        public static final int DO_TRUE_EXAM = 1;
        public static final int DO_DAYONE_EXAM = 2;
        /**阶段练习 */
        public static final int DO_DAYTRUE_EXAM = 3;
        public static final int DO_COLLECTION_EXAM = 4;
        public static final int DO_ERROR_LIST_EXAM = 11;
        public static final int DO_HISTORY_EXAM = 12;
        public static final int DO_HISTORY_TRUE_EXAM = 13;
        public static final int DO_ERROR_EXAM = 14;
    }
    public static final String IS_UPDATE = "IS_UPDATE";

    public static final String GROUP_POSITION = "GROUP_POSITION";
    public static final String CHILD_POSITION = "CHILD_POSITION";

    protected boolean isPaperModel() {
        // True only for DO_TRUE_EXAM (1); every other type, including DO_HISTORY_TRUE_EXAM, counts
        // as non-paper mode.
        return doExamType == BaseExamActivity.DoExamType.DO_TRUE_EXAM;
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    protected void initStyles(){

    }
    protected void setStyle(){

    }
}
