/*
 * Lets the user report a mistake in one exam question. actionStart passes the question id,
 * initView looks up the type group and the description field, and the commit button sends both
 * with the id. The request runs off the main thread and reports back on it. The screen closes only
 * after the server confirms with status 1; on any other status or an error it stays open, so the
 * user can send again.
 */
package com.draremex.sifaapplication.ui.activity.exam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.base.BaseActivity;
import com.draremex.sifaapplication.bean.exam.TrueExamRecordInfo;
import com.draremex.sifaapplication.url.RequestService;
import com.draremex.sifaapplication.utils.ToastAlone;
import com.draremex.sifaapplication.widget.TitleBar;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 试题纠错: the user picks an error type, describes it and sends it (exam/addExamError.do).
 */
public class ReportExamErrorActivity extends BaseActivity {
    private int examQuestionId;
    private RadioGroup rgErrorType;
    private EditText etErrorDesc;

    /**
     * Entry point for other screens; the question id travels as the "examQuestionId" extra.
     */
    public static void actionStart(Context context, int examQuestionId) {
        Intent intent = new Intent(context, ReportExamErrorActivity.class);
        intent.putExtra("examQuestionId", examQuestionId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_exam_error);
    }

    @Override
    protected void initView() {
        // A missing extra gives question id 0.
        examQuestionId = getIntent().getIntExtra("examQuestionId", 0);
        rgErrorType = (RadioGroup) findViewById(R.id.rg_error_type);
        etErrorDesc = (EditText) findViewById(R.id.et_error_desc);
        findViewById(R.id.tv_commit_error).setOnClickListener(this);
    }

    @Override
    protected void initTitlebar() {
        ((TitleBar) findViewById(R.id.titlebar)).setTitleString("纠错").setOnActionListener(new TitleBar.OnActionListener() {
            @Override
            public void onBack() {
                finish();
            }

            @Override
            public void onAction(int id) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        String errorDesc = etErrorDesc.getText().toString().trim();
        // An empty description is refused before anything is sent.
        if (TextUtils.isEmpty(errorDesc)) {
            ToastAlone.shortToast(this, "请填写错误描述");
            return;
        }
        // The server receives the visible label of the checked radio button as the error type, not
        // its id.
        String errorType = ((RadioButton) findViewById(rgErrorType.getCheckedRadioButtonId())).getText().toString();
        // The request runs on the io scheduler and its callbacks on the main thread, which is
        // where the toasts and finish must run.
        RequestService.createApiService().reportExamError(errorType, errorDesc, examQuestionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TrueExamRecordInfo>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastAlone.shortToast(ReportExamErrorActivity.this, "提交失败");
                    }

                    @Override
                    public void onNext(TrueExamRecordInfo info) {
                        // Only status 1 counts as accepted and closes the screen; any other status
                        // keeps the text so it can be sent again.
                        if (info.getS() == 1) {
                            ToastAlone.shortToast(ReportExamErrorActivity.this, "提交成功");
                            finish();
                        } else {
                            ToastAlone.shortToast(ReportExamErrorActivity.this, "提交失败");
                        }
                    }
                });
    }
}
