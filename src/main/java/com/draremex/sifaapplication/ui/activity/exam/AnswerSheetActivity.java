/*
 * Shows an answer sheet for the shared exam list. The list is split into runs of consecutive
 * questions with the same question type, and each run is drawn as a titled grid of numbered cells
 * inside svBox. Tapping a cell stores its absolute index in Constants.SELECT_PAGE and closes the
 * screen. Outside browse mode, a commit button counts the answered questions. It then either asks
 * for confirmation, or sets Constants.COMMIT_ANSWER and finishes with result 1. Colours follow the
 * skin setting from SPUtils, default or night.
 */
package com.draremex.sifaapplication.ui.activity.exam;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.base.BaseExamActivity;
import com.draremex.sifaapplication.bean.exam.Exam;
import com.draremex.sifaapplication.common.Constants;
import com.draremex.sifaapplication.ui.adapter.AnswerSheetAdapter;
import com.draremex.sifaapplication.utils.ExamUtil;
import com.draremex.sifaapplication.utils.SPUtils;
import com.draremex.sifaapplication.utils.StatusBarCompat;
import com.draremex.sifaapplication.widget.CancleAndSureDialog;
import com.draremex.sifaapplication.widget.TitleBar;

import java.util.List;

public class AnswerSheetActivity extends BaseExamActivity implements View.OnClickListener {
    /**
     * Read from the static Constants.EXAM_DATA_ANSWERSHEET; this screen only reads the isSelect
     * flags and never changes the list.
     */
    private List<Exam> mAnswerSheetExamList;
    /**
     * Reset to zero and recounted on each commit tap.
     */
    private int finishedCount = 0;
    @Bind(R.id.sv_box) LinearLayout svBox;
    @Bind(R.id.tv_commit_answer) TextView tvCommitAnswer;
    @Bind(R.id.rl_answer_sheet) RelativeLayout rlAnswerSheet;
    @Bind(R.id.v_head_lin) View vHeadLin;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer_sheet);
    }

    @Override
    protected void initListener() {
        tvCommitAnswer.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initTitlebar() {
        TitleBar titlebar = (TitleBar)findViewById(R.id.titlebar);
        titlebar.setTitle(R.string.answer_card).setOnActionListener(new TitleBar.OnActionListener() {
            @Override
            public void onBack() {
                finish();
            }

            @Override
            public void onAction(int action) {
            }
        });

        // The default skin uses the primary colour for both the title bar and the status bar; any
        // other skin uses c242424 for both and the night back icon.
        if(spUtils.isDefaultSkin()){
            titlebar.setBackgroundss(R.color.primary);
            titlebar.setTitlecolor(R.color.white);
            titlebar.setBackBtDrawable(R.drawable.login_back);
            StatusBarCompat.compat(this, this.getResources().getColor(R.color.primary));
        }else{
            titlebar.setBackgroundss(R.color.c242424);
            titlebar.setTitlecolor(R.color.c575759);
            titlebar.setBackBtDrawable(R.drawable.login_back_night);
            StatusBarCompat.compat(this, this.getResources().getColor(R.color.c242424));

        }
    }

    @Override
    protected void initView() {
        // setStyle touches rlAnswerSheet and vHeadLin, so the views must already be bound when
        // initView runs.
        setStyle();
        //读取答题状态和浏览模式
        doExamType = getIntent().getIntExtra("STATUS",0);
        browseMode = getIntent().getIntExtra("BROWSER_MODE",0);
        // This assigns the reference, not a copy, so the sheet shows whatever the shared list
        // holds at this moment.
        mAnswerSheetExamList = Constants.EXAM_DATA_ANSWERSHEET;
        //是否有提交答案按钮
        if(isBrowserModel()){
            tvCommitAnswer.setVisibility(View.GONE);
        }else{
            tvCommitAnswer.setVisibility(View.VISIBLE);
            if(SPUtils.getInstance(this).isDefaultSkin()){
                tvCommitAnswer.setTextColor(getResources().getColor(R.color.white));
                tvCommitAnswer.setBackgroundResource(R.drawable.bg_look_answer);
            }else{
                tvCommitAnswer.setTextColor(getResources().getColor(R.color.c39rgba));
                tvCommitAnswer.setBackgroundResource(R.drawable.bg_unlook_night_answer);
            }
        }


        // Walks the list once and cuts a section wherever a question's type id differs from the
        // previous one. For example, type ids [1,1,2,2,2,3] give sections [0,2) tagged 0 and [2,5)
        // tagged 2 inside the loop, then the tail [5,6) tagged 5 after it. Equal ids that are not
        // adjacent end up in separate sections.
        int lastCategoryId = 0;
        int fromPosition = 0;
        int toPosition;
        if(null != mAnswerSheetExamList && mAnswerSheetExamList.size()>0){
            lastCategoryId = mAnswerSheetExamList.get(0).getQuestionTypeId();
            for(int i=0;i<mAnswerSheetExamList.size();i++){
                Exam e = mAnswerSheetExamList.get(i);
                if(e.getQuestionTypeId() != lastCategoryId){
                    toPosition = i;
                    // The tag is the section's start index in the full list. A tap at position 1
                    // in the section tagged 2 therefore selects question 3.
                    int gvTagId = fromPosition;
                    View v = getLayout(mAnswerSheetExamList.subList(fromPosition,toPosition), gvTagId, ExamUtil.parseTypeIdToStr(lastCategoryId), new AdapterView.OnItemClickListener() {
                        @Override
                        @Instrumented
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            VdsAgent.onItemClick(this, parent, view, position, id);
                            int index = 0;
                            try{
                                // If the grid's tag is not an Integer, index stays 0 and the
                                // tapped position is used on its own.
                                index = (int)parent.getTag();
                            }catch(ClassCastException ex){

                            }
                            setSelectPage(index+position);
                        }
                    });
                    svBox.addView(v);
                    // The question that changed the type opens the next section, so it becomes the
                    // new start.
                    fromPosition = toPosition;
                    lastCategoryId = e.getQuestionTypeId();
                }
            }

            // The last run is never followed by a type change inside the loop, so it is added
            // here.
            if(fromPosition < mAnswerSheetExamList.size()){
                int gvTagId = fromPosition;
                View v = getLayout(mAnswerSheetExamList.subList(fromPosition, mAnswerSheetExamList.size()), gvTagId, ExamUtil.parseTypeIdToStr(lastCategoryId),new AdapterView.OnItemClickListener() {
                    @Override
                    @Instrumented
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        VdsAgent.onItemClick(this, parent, view, position, id);
                        int index = 0;
                        try{
                            index = (int)parent.getTag();
                        }catch(ClassCastException ex){
                        }

                        setSelectPage(index+position);
                    }
                });
                svBox.addView(v);
            }
        }

    }

    private boolean isBrowserModel(){
        // Any mode other than NORMAL counts as browsing, and the commit button is hidden.
        return browseMode != ExamBrowseMode.NORMAL;
    }

    /**
     * Inflates one section: a type label plus a grid whose adapter receives the items, the start
     * index, the skin, paper mode, and report mode off. The same start index is set as the grid's
     * view tag, which the click listener adds to the tapped position.
     */
    private View getLayout(List<Exam> items, int tag, String categoryName, AdapterView.OnItemClickListener listener){
        View v = View.inflate(this, R.layout.item_answer_box,null);
        GridView gvAnswerSheet = (GridView) v.findViewById(R.id.gv_answer_sheet);
        TextView tvExamType = (TextView)v.findViewById(R.id.tv_exam_type);
        tvExamType.setText(categoryName);
        gvAnswerSheet.setTag(Integer.valueOf(tag));
        AnswerSheetAdapter adapter = new AnswerSheetAdapter(this, tag);
        adapter.setSkin(spUtils.isDefaultSkin());
        adapter.setDatas(items);
        adapter.setPaper(isPaperModel());
        adapter.setReport(false);
        gvAnswerSheet.setId((items.size()));
        gvAnswerSheet.setAdapter(adapter);
        gvAnswerSheet.setOnItemClickListener(listener);
        return v;
    }

    /**
     * 设置当前选择的题号 并结束
     */
    final void setSelectPage (int selectPage){
        // No result code is set here, unlike finishThis; the chosen index is left only in the
        // static field.
        Constants.SELECT_PAGE = selectPage;
        finish();
    }

    /**
     * Finishes with result code 1. The fade transition is requested right after finish() so that
     * it replaces the default exit animation.
     */
    final void finishThis(){
        setResult(1);
        finish();
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
    }

    /**
     * 提交答案确认对话框
     */
    private void showCommitDialog(){
        // Only the sure listener is set, so only confirming marks the answers as committed and
        // closes with result 1.
        final CancleAndSureDialog dialog = new CancleAndSureDialog(this);
        dialog.setTitleAndContent("",getResources().getString(R.string.exam_commit_hint));
        dialog.setRightButtonName(getResources().getString(R.string.commit_answer1));
        dialog.setLeftButtonName(getResources().getString(R.string.continue_do));
        dialog.setDialogSureListener(new CancleAndSureDialog.DialogSureListener() {
            @Override
            public void setSure() {
                dialog.dismiss();
                Constants.COMMIT_ANSWER = true;
                finishThis();

            }
        });
        dialog.show();
    }

    private void toReportActivity(){
        Intent intent = new Intent(this, ExamReportActivity.class);
        startActivity(intent);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Only the commit button is registered with this listener, in initListener.
        switch (v.getId()){
            case R.id.tv_commit_answer:
                doJiaoJuan();
                break;
            default:break;
        }
    }
    private void doJiaoJuan(){
        // Counts answered questions by their isSelect flag. For example, 8 of 10 answered opens
        // the confirmation dialog, while 10 of 10 commits at once. A null or empty list does
        // nothing.
        finishedCount = 0;
        if(null!=mAnswerSheetExamList && mAnswerSheetExamList.size() > 0){
            for(int i=0;i<mAnswerSheetExamList.size();i++){
                if(mAnswerSheetExamList.get(i).isSelect()){
                    finishedCount += 1;
                }
            }
            if(finishedCount < mAnswerSheetExamList.size()){
                showCommitDialog();
            }else{
                Constants.COMMIT_ANSWER = true;
                finishThis();
            }
        }
    }

    @Override
    protected void setStyle(){
        super.setStyle();
        // Same skin check as initTitlebar, but read through SPUtils.getInstance rather than the
        // inherited spUtils field.
        if(SPUtils.getInstance(this).isDefaultSkin()){
            rlAnswerSheet.setBackgroundResource(R.color.f3f7fa);
            vHeadLin.setBackgroundResource(R.color.f2f2f2);
        }else{
            rlAnswerSheet.setBackgroundResource(R.color.c0b0b0d);
            vHeadLin.setBackgroundResource(R.color.c1b1b1d);
        }
    }
}
