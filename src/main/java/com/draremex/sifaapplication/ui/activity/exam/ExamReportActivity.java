/*
 * The report screen reads its extras in initView, grades and renders the shared question list,
 * then prepares the buttons and, when needed, starts the upload. The presenter then calls back
 * into this activity through UploadTrueExamInterface for the user id and uploadJson, and it
 * reports through success or failed. Because of that, uploadJson must be built before upload or
 * upLoadChapterExam is called. Every button and both back paths end the activity; the result code
 * tells the exam screen what to do next.
 */
package com.draremex.sifaapplication.ui.activity.exam;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.base.BaseExamActivity;
import com.draremex.sifaapplication.bean.exam.Exam;
import com.draremex.sifaapplication.bean.exam.ExamRecord;
import com.draremex.sifaapplication.bean.exam.ExamRecordsErrorCache;
import com.draremex.sifaapplication.bean.exam.TrueExamRecordInfo;
import com.draremex.sifaapplication.common.Constants;
import com.draremex.sifaapplication.ui.adapter.AnswerSheetAdapter;
import com.draremex.sifaapplication.utils.ExamUtil;
import com.draremex.sifaapplication.utils.StringUtils;
import com.draremex.sifaapplication.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 考试报告 for the handed-in list Constants.EXAM_DATA_REPORT. Answers not yet graded are graded here
 * (an unanswered question counts as wrong). Right after hand-in (browse mode 0) the answers of a
 * chapter (0) or paper (1) are uploaded. The buttons set the flags ExamDetailActivity reads in
 * onResume (wrong answers, all answers, redo); result 2 with OUTLINE_ID and TITLE asks for the next
 * chapter, result 1 closes the exam. A past result (DO_HISTORY_TRUE_EXAM) shows only its score and date.
 */
public class ExamReportActivity extends BaseExamActivity implements UploadTrueExamInterface {
    /**
     * Outline ids and titles of the chapter list, parallel by index; null when the caller did not
     * pass them, in which case there is no next chapter.
     */
    private ArrayList<Integer> idList;
    private ArrayList<Integer> titleList;
    /**
     * Upload body built once in initView and handed to the presenter through both key getters, and
     * to the error cache on failure.
     */
    private String uploadJson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_report);
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // Missing extras fall back to 0 for type and mode, and to -1 for the subject, outline and
        // paper ids.
        doExamType = intent.getIntExtra(STATUS, 0);
        browseMode = intent.getIntExtra(BROWSER_MODE, 0);
        subjectId = intent.getIntExtra(SUBJECT_ID, -1);
        outlineId = intent.getIntExtra(OUTLINE_ID, -1);
        paperId = intent.getIntExtra(PAPER_ID, -1);
        idList = intent.getIntegerArrayListExtra(ExamDetailActivity.ID_ARRAYLIST);
        titleList = intent.getIntegerArrayListExtra(ExamDetailActivity.TITLE_ARRAYLIST);
        ((TextView) findViewById(R.id.tv_report_time)).setText(intent.getStringExtra(TIME));
        if (doExamType == DoExamType.DO_HISTORY_TRUE_EXAM) {
            // A past paper result from the history list has only its score and date.
            ((TextView) findViewById(R.id.tv_report_score)).setText(intent.getStringExtra("SCORE") + "分");
            findViewById(R.id.ll_report_actions).setVisibility(View.GONE);
            return;
        }

        List<Exam> exams = Constants.EXAM_DATA_REPORT;
        int rightCount = 0;
        double score = 0;
        for (Exam exam : exams) {
            ExamRecord record = exam.getExamRecord();
            // Records still hidden from analysis are graded now and the status is written back
            // into the record, so the answer sheet and later analysis see the same result.
            if (record != null && record.getStatus() == ExamRecord.ExamRecordStatus.NOT_SHOW_ANALYZE) {
                record.setStatus(ExamUtil.computerExamStatus(record.getUserChoiceOptionString(), exam.getExamResult()));
            }
            // A question with no record counts as wrong. For example, 7 right out of 10 shows 70%,
            // and in paper mode the scores of the right ones are summed: 2 + 2 + 1.5 shows 5.5分.
            if (record != null && record.getStatus() == ExamRecord.ExamRecordStatus.RIGHT) {
                rightCount++;
                score += exam.getScore();
            }
        }
        ((TextView) findViewById(R.id.tv_report_score)).setText(isPaperModel()
                ? StringUtils.formatDecimal(score, 1) + "分" : rightCount * 100 / exams.size() + "%");
        ((TextView) findViewById(R.id.tv_report_right)).setText("答对" + rightCount + "道");
        ((TextView) findViewById(R.id.tv_report_error)).setText("答错" + (exams.size() - rightCount) + "道");

        // The grid shows every question coloured by its graded status; report mode and the paper
        // flag change how cells are drawn.
        AnswerSheetAdapter adapter = new AnswerSheetAdapter(this);
        adapter.setSkin(spUtils.isDefaultSkin());
        adapter.setPaper(isPaperModel());
        adapter.setReport(true);
        adapter.setDatas(exams);
        ((GridView) findViewById(R.id.gv_report)).setAdapter(adapter);

        // The next-chapter button stays visible only for a chapter exam whose outline has a
        // successor: with ids [11, 12, 13] and outline 13 the index is 2, and 3 >= 3 hides it.
        int index = idList == null ? -1 : idList.indexOf(outlineId);
        if (doExamType != DoExamType.DO_CHAPTER_EXAM || index < 0 || index + 1 >= idList.size()) {
            findViewById(R.id.tv_next_chapter).setVisibility(View.GONE);
        }
        findViewById(R.id.tv_error_analyze).setOnClickListener(this);
        findViewById(R.id.tv_all_analyze).setOnClickListener(this);
        findViewById(R.id.tv_redo).setOnClickListener(this);
        findViewById(R.id.tv_next_chapter).setOnClickListener(this);

        if (browseMode == ExamBrowseMode.NORMAL && doExamType == DoExamType.DO_TRUE_EXAM) {
            String paperResultId = intent.getStringExtra(ExamDetailActivity.PAPER_RESULT_ID);
            // An empty or "0" paper result id is sent as "-".
            if (TextUtils.isEmpty(paperResultId) || "0".equals(paperResultId)) {
                paperResultId = "-";
            }
            // Built before the presenter is created, because the presenter reads it back through
            // getParamsKey and getTrueKey.
            uploadJson = StringUtils.fixExamRecord(ExamUtil.getUploadTrueExamRecordWrapJson(
                    0, paperResultId, 0, subjectId, paperId, intent.getIntExtra("duration", 0)));
            new UploadTrueExamPresenter(this).upload();
        } else if (browseMode == ExamBrowseMode.NORMAL && doExamType == DoExamType.DO_CHAPTER_EXAM) {
            uploadJson = StringUtils.fixExamRecord(ExamUtil.getUploadExamRecordWrapJson(0,
                    intent.getStringExtra(ExamDetailActivity.RECORD_ID)));
            new UploadTrueExamPresenter(this).upLoadChapterExam();
        }
    }

    @Override
    protected void initTitlebar() {
        ((TitleBar) findViewById(R.id.titlebar)).setTitleString("考试报告").setOnActionListener(new TitleBar.OnActionListener() {
            @Override
            public void onBack() {
                close();
            }

            @Override
            public void onAction(int id) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_error_analyze:
                Constants.isShowErrorAnalyze = true;
                break;
            case R.id.tv_all_analyze:
                Constants.isShowAllAnalyze = true;
                break;
            case R.id.tv_redo:
                Constants.isRedo = true;
                break;
            case R.id.tv_next_chapter:
                // Safe to index because the button is shown only when the next position exists;
                // the title goes back as text.
                int index = idList.indexOf(outlineId) + 1;
                Intent data = new Intent();
                data.putExtra(OUTLINE_ID, (int) idList.get(index));
                data.putExtra(TITLE, "" + titleList.get(index));
                setResult(2, data);
                break;
        }
        // Any click, including the analysis and redo choices, closes the report; the static flags
        // tell the exam screen what to show.
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key behaves like the title back arrow: result 1 and close.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            close();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void close() {
        setResult(1);
        finish();
    }

    @Override
    public long getuId() {
        return spUtils.getUid();
    }

    @Override
    public String getParamsKey() {
        return uploadJson;
    }

    @Override
    public String getTrueKey() {
        return uploadJson;
    }

    @Override
    public void success(TrueExamRecordInfo bean) {
        // Either a non-1 status or a data value other than "success" is treated as a failed
        // upload, so the answers are cached.
        if (bean.getS() != 1 || !"success".equals(bean.data)) {
            failed();
        }
    }

    /**
     * Like ExamDetailActivity, a failed upload is kept locally (type 1 paper, 0 chapter).
     */
    @Override
    public void failed() {
        orm.save(new ExamRecordsErrorCache(spUtils.getUid(), uploadJson, doExamType));
    }
}
