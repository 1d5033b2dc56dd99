/*
 * Renders the answer options of one exam question as a vertical stack of ItemOptionView rows and
 * handles choosing among them. setData builds the rows from the Exam. When the question already
 * has an ExamRecord, setData either highlights the stored choices or marks the right and wrong
 * answers. Taps on a row and taps on its content text go through the same handler. That handler
 * keeps one selection for single-choice questions through lastItemView and reports each accepted
 * tap to the OnOptionClickListener. computerExam later marks every row against examResult, and
 * changeSkin restyles every row.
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
import com.draremex.sifaapplication.utils.ExamUtil;
import com.draremex.sifaapplication.widget.TextViewForImg.TiikuDataView;

import java.util.ArrayList;
import java.util.List;

public class OptionView extends LinearLayout{

    /**
     * Rows in creation order; computerExam and changeSkin walk this list.
     */
    private List<ItemOptionView> views = new ArrayList<>();
    boolean isSingle;
    /**
     * Row currently selected in single-choice mode; it stays null until a tap or a stored choice
     * sets it.
     */
    ItemOptionView lastItemView;
    OnOptionClickListener onOptionClickListener;
    boolean isClick = true;//选项是否可点击
    private String examResult;
    private int position;//viewpager位置
    private boolean isPaper;//视力是试卷还是章节练习
    private Exam mData;//页面数据


       public OptionView(Context context) {
        super(context);
        init();
    }

    public OptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @TargetApi(11)
    public OptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(21)
    public OptionView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);
    }

    public void setOnOptionClickListener(OnOptionClickListener onOptionClickListener) {
        this.onOptionClickListener = onOptionClickListener;
    }

    public void setData(Exam mData, final int position, boolean canClick, boolean isPaper, boolean
	isBrowser, boolean dayOrNight, int mViewPosition) {
        this.mData = mData;
        // The question is single choice when its type id is in ExamUtil's single-choice set; any
        // other type behaves as multiple choice.
        isSingle = ExamUtil.ExamQuestionType.SINGLE_CHOICE_TYPE_IDS.contains(mData
		.getQuestionTypeId());
        isClick = canClick;
        this.isPaper = isPaper;
        examResult = mData.getExamResult();
        this.position = position;
        List<Exam.ExamOptionVosEntity> options = mData.getExamOptionVos();
        // A question without an option list gets no rows. Rows from an earlier call are not
        // removed, so a second call appends to both views and the layout.
        int size = options == null ? 0 : options.size();
        for(int i=0;i<size;i++){
            final ItemOptionView itemView = new ItemOptionView(getContext(),mData);
            TiikuDataView tvContent = (TiikuDataView) itemView.findViewById(R.id.tv_option_content);
            itemView.changeSkin(dayOrNight, mViewPosition);
            itemView.setData(options.get(i), isSingle, position);
            if(mData !=null) {
                if(mData.getExamRecord()!=null){
                    ExamRecord userAnswer = mData.getExamRecord();
                    // NOT_SHOW_ANALYZE only highlights the stored choices; any other status
                    // reveals right and wrong answers at once.
                    if(userAnswer.getStatus()== ExamRecord.ExamRecordStatus.NOT_SHOW_ANALYZE){
                        showUserChoiceOptionStatus(userAnswer.getUserChoiceOption(), itemView);
                    }else{
                        preparStatus(userAnswer.getUserChoiceOption(), itemView);
                    }
                    // This runs after preparStatus and overrides the false it sets. With a record,
                    // a single-choice question stays tappable only in a paper, and a
                    // multiple-choice question stays tappable in both modes.
                    if(isSingle){//单选
                        if(isPaper) {
                            isClick = true;
                        }else{
                            isClick = false;
                        }
                    }else{//多选
                        isClick = true; //可以多选
                    }
                }
            }

            tvContent.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
				VdsAgent.onClick(this, v);
                    	// isBrowser is captured from this setData call, so browse mode ignores
                    	// every tap, even in a paper.
                    	if(isBrowser){//浏览模式
                    	  return;
                    	}
                    // In a paper, taps are accepted even when isClick is false.
                    if(isPaper||isClick) {
                        if (isSingle) {
                            // A tap on a new option selects it and resets the previous one. A
                            // repeat tap on the selected option leaves its status alone but still
                            // notifies the listener.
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

            // Same rule as the content listener, so a tap anywhere on the row behaves alike.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
		    VdsAgent.onClick(this, v);
				if(isBrowser){//浏览模式
					return;
				}
					if(isPaper||isClick) {
						if (isSingle) {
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
            views.add(itemView);
            addView(itemView);
        }
    }

    /**
     * 显示用户选择的选项状态
     * @param userChoiceOptions
     * @param itemView
     */
    private void showUserChoiceOptionStatus(List<String> userChoiceOptions, ItemOptionView itemView) {
        // The record's choice list must not be null here. Keeping the row as lastItemView lets a
        // later tap on another option reset it.
        if(userChoiceOptions.contains(itemView.getOptionName())){
            itemView.showChoiceStatus();//用户选择
            if(isSingle){//如果单选
                lastItemView = itemView;//直接记录为选择状态
            }
        }
    }

    /**
     * 解题
     */
    public void computerExam(){
        // With no record, the choices are null and only the correct options get marked. A
        // free-text question has no options, so setData never ran and there is nothing to mark.
        ExamRecord userAnswer = mData == null ? null : mData.getExamRecord();
        List<String> options = userAnswer==null?null:userAnswer.getUserChoiceOption();
        for(ItemOptionView itemView : views){
            preparStatus(options, itemView);
        }
    }

    /**
     * Matching uses String.contains on examResult, so a result of "AC" counts A and C as correct.
     * With choices [A, B] and options A to D, A and C show right, B shows error, and D is left as
     * is. An empty examResult marks every row as error. Every branch sets isClick to false.
     */
    private void preparStatus(List<String> options, ItemOptionView itemView) {

        if(TextUtils.isEmpty(examResult)) {//为空代表数据错误
            itemView.showErrorStatus();

            isClick = false;
        }else if(options==null||"".equals(options)){//没选直接显示答案
            if(examResult.contains(itemView.getOptionName())){
                itemView.showRightStatus();//答案状态
            }
            isClick = false;
        }else{//选择了显示对错
            if(examResult.contains(itemView.getOptionName())){
                itemView.showRightStatus();//答案状态
            }else{
                if(options.contains(itemView.getOptionName())){
                    itemView.showErrorStatus();
                }
            }
            isClick = false;
        }
    }

    public void  changeSkin(boolean dayOrNight,int position){

        for(ItemOptionView itemView:views){
            itemView.changeSkin(dayOrNight, position);
        }
    }

    public interface OnOptionClickListener{
        public void onOptionClick(View view);
    }
}
