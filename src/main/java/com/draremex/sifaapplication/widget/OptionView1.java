/*
 * Renders a question's options as a vertical stack of ItemOptionView1 rows. The options, the
 * single-choice flag and the answer string come in as arguments, and the user's record comes from
 * the shared Constants.EXAM_DATA1. setData rebuilds the rows on each call. When that record
 * exists, setData shows the stored choices or the marked answers and locks further taps. Row taps
 * and content taps share one handler, which keeps a single selection through lastItemView and
 * notifies the OnOptionClickListener. computerExam marks every row against the answer string.
 */
package com.draremex.sifaapplication.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.bean.exam.Exam;
import com.draremex.sifaapplication.bean.exam.ExamRecord;
import com.draremex.sifaapplication.common.Constants;
import com.draremex.sifaapplication.widget.TextViewForImg.TiikuDataView;

import java.util.ArrayList;
import java.util.List;

public class OptionView1 extends LinearLayout{

    private List<ItemOptionView1> views = new ArrayList<>();
    private boolean isSingle;
    ItemOptionView1 lastItemView;
    OnOptionClickListener onOptionClickListener;
    boolean isClick = true;//选项是否可点击
    private String examResult;
    private int position;//viewpager位置

    /**
     * Forgets the selected row, so the next single-choice tap resets no earlier row.
     */
    public void clearLastItemOption(){
        lastItemView=null;
    }
    public OptionView1(Context context) {
        super(context);
        init();
    }

    public OptionView1(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @TargetApi(11)
    public OptionView1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(21)
    public OptionView1(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);
    }

    public void setOnOptionClickListener(OnOptionClickListener onOptionClickListener) {
        this.onOptionClickListener = onOptionClickListener;
    }

    public void setData(List<Exam.ExamOptionVosEntity> options, boolean isSingle,
			    final int position, String result, boolean canClick, boolean dayOrNight, int
					    mViewPosition) {
        this.isSingle = isSingle;
        isClick = canClick;
        examResult = result;
        this.position = position;
        // options must not be null; its size sets the row count.
        int size = options.size();
         // Old rows are dropped from both the layout and the list, so a repeated call redraws the
         // rows instead of appending to them.
         if(getChildCount()>0){
             //重新绘制选项
             this.removeAllViews();
         }
        if (views.size()>0){
            views.clear();
        }
        for(int i=0;i<size;i++){
            final ItemOptionView1 itemView = new ItemOptionView1(getContext());
            TiikuDataView tvContent = (TiikuDataView) itemView.findViewById(R.id.tv_option_content);
            itemView.changeSkin(dayOrNight,mViewPosition);
            itemView.setData(options.get(i), isSingle, position);
            // Only the last row hides its cutline.
            if(i==size-1){
                itemView.hiddenCutline();
            }
            // The record comes from the shared Constants.EXAM_DATA1, not from an argument, and its
            // choices are matched by name against these rows.
            if(Constants.EXAM_DATA1 !=null) {
                if(Constants.EXAM_DATA1.getExamRecord()!=null){
                    ExamRecord userAnswer = Constants.EXAM_DATA1.getExamRecord();
                    if(userAnswer.getStatus()== ExamRecord.ExamRecordStatus.NOT_SHOW_ANALYZE){
                        showUserChoiceOptionStatus(userAnswer.getUserChoiceOption(), itemView);
                    }else{
                        preparStatus(userAnswer.getUserChoiceOption(), itemView);
                    }
                    // Any stored record locks taps, whatever canClick was and whether the question
                    // is single or multiple choice.
                    isClick = false;
                }
            }
            tvContent.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
				    VdsAgent.onClick(this, v);
                    // Only isClick gates taps here; there is no paper or browse-mode override.
                    if(isClick) {
                        if (isSingle) {
                            // A tap on another option selects it and resets the old one. A repeat
                            // tap on the selected option still notifies the listener.
                            if (lastItemView != itemView) {
                                itemView.changeStatus();
                                if (lastItemView != null)
                                    lastItemView.normalStatus();
                            }
                        } else {
                            itemView.changeStatus();
                        }
                        lastItemView = itemView;
                        if (onOptionClickListener != null)
                            onOptionClickListener.onOptionClick(v);
                    }
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if(isClick) {
                        if (isSingle) {
                            // v is the row itself, since this listener is set on itemView, so this
                            // check matches the content listener's check.
                            if (lastItemView != v) {
                                itemView.changeStatus();
                                if (lastItemView != null)
                                    lastItemView.normalStatus();
                            }
                        } else {
                            itemView.changeStatus();
                        }
                        lastItemView = itemView;
                        if (onOptionClickListener != null)
                            onOptionClickListener.onOptionClick(v);
                    }
                }
            });
            views.add(itemView);
            addView(itemView);
        }
    }

    /**
     * 显示用户选择的选项状态
     * @param userChoiceOptions
     * @param itemView
     */
    private void showUserChoiceOptionStatus(List<String> userChoiceOptions, ItemOptionView1 itemView) {
        // The stored choice is not kept in lastItemView; taps are locked anyway once a record
        // exists.
        if(userChoiceOptions.contains(itemView.getOptionName())){
            itemView.showChoiceStatus();//用户选择
        }
    }

    /**
     * 解题
     */
    public void computerExam(){
        // Constants.EXAM_DATA1 must be set before this call. A missing record means no choices, so
        // only the correct options get marked.
        ExamRecord userAnswer = Constants.EXAM_DATA1.getExamRecord();
        List<String> options = userAnswer==null?null:userAnswer.getUserChoiceOption();
        for(ItemOptionView1 itemView : views){
            preparStatus(options, itemView);
        }
    }

    /**
     * The no-choice branch is tested before the empty-result check, so examResult must not be null
     * there; with result "B", only option B shows right. With choices, an empty result marks every
     * row as error. Otherwise correct options show right and chosen wrong ones show error: result
     * "B" with choice [C] marks B right and C error. Every branch locks taps.
     */
    private void preparStatus(List<String> options, ItemOptionView1 itemView) {

        if(options==null||"".equals(options)){//没选直接显示答案
            if(examResult.contains(itemView.getOptionName())){
                itemView.showRightStatus();//答案状态
            }
            isClick = false;
        }else{//选择了显示对错
            if(TextUtils.isEmpty(examResult)) {//为空代表数据错误
                itemView.showErrorStatus();
                isClick = false;
            }else {
                if (examResult.contains(itemView.getOptionName())) {
                    itemView.showRightStatus();//答案状态
                } else {
                    if (options.contains(itemView.getOptionName())) {
                        itemView.showErrorStatus();
                    }
                }
                isClick = false;
            }
        }
    }

    public void changeSkin(boolean dayOrNight,int position){

        for(ItemOptionView1 itemView:views){
            itemView.changeSkin(dayOrNight, position);
        }
    }

    public interface OnOptionClickListener{
        public void onOptionClick(View view);
    }
}
