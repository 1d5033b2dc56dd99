/*
 * Shows one answer option of an exam question: a label, rich content, a status icon and a
 * background for normal, chosen, right or wrong, each in a default or night skin read from
 * SPUtils. setData fills the label and content and stores optionName. normalStatus and
 * showChoiceStatus also remove or add that name among the Exam's user choices, but only when the
 * view was built with an Exam. changeStatus toggles between those two on each tap. status records
 * the last state drawn, so changeSkin can redraw the same state.
 */
package com.draremex.sifaapplication.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.bean.exam.Exam;
import com.draremex.sifaapplication.common.Constants;
import com.draremex.sifaapplication.utils.SPUtils;
import com.draremex.sifaapplication.utils.ScreenUtils;
import com.draremex.sifaapplication.widget.TextViewForImg.TiikuDataView;

public class ItemOptionView extends LinearLayout {
    @Bind(R.id.tv_option_icon)
    TextView tvOptionIcon;
    @Bind(R.id.tv_option_content)
    TiikuDataView tvOptionContent;
    @Bind(R.id.ll_option_item_bg)
    LinearLayout llOptionItemBg;
    @Bind(R.id.ll_option_item)
    FrameLayout ll_option_item;
    @Bind(R.id.iv_status)
    ImageView ivStatus;
    @Bind(R.id.item_view_divide_line)
    View mDivideLine;
    /**
     * Runs after the superclass constructor, so getContext is already available here.
     */
    SPUtils spUtils = SPUtils.getInstance(getContext());

    /**
     * Values of status, which changeSkin switches on. status starts at 0, so an option never drawn
     * is redrawn as normal.
     */
    private final static int STATUS_NORMAL = 0;
    private final static int STATUS_CHOICE = 1;
    private final static int STATUS_RIGHT = 2;
    private final static int STATUS_ERROR = 3;

    private int status;
    /**
     * Set only by normalStatus (false) and showChoiceStatus (true). The right and error states
     * keep the previous value, which changeStatus then acts on.
     */
    private boolean isSelect;
    private boolean isSingle;
    private int position;
    private String optionName;

    private Exam mExam;

    /**
     * Constructors other than the Exam one leave mExam null, so state changes on those views
     * record no choices.
     */
    public ItemOptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ItemOptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ItemOptionView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Constructor for creating the view in code. Choices are recorded on this exam.
     */
    public ItemOptionView(Context context, Exam mExam) {
        super(context);
        this.mExam = mExam;
        init(context);
    }

    /**
     * The layout is inflated without a parent, so its root layout params are not applied; addView
     * supplies full width and wrap-content height instead. ButterKnife.bind must run before the
     * tvOptionContent calls below, which would otherwise hit a null field. LinkMovementMethod
     * makes clickable spans in the content react to touches.
     */
    private void init(Context context) {
        View view = inflate(getContext(), R.layout.item_exam_option, null);
        ButterKnife.bind(this, view);
        addView(view, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        tvOptionContent.setImageClickable(true);
        tvOptionContent.setMaxImageWidth(ScreenUtils.getScreenWidth(context));
        tvOptionContent.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Must run before normalStatus, showChoiceStatus or changeStatus. Those use optionName to
     * update the exam's answer list.
     */
    public void setData(Exam.ExamOptionVosEntity data, boolean isSingle, int position) {
        this.isSingle = isSingle;
        this.position = position;
        this.optionName = data.getOptionName();
        tvOptionIcon.setText(this.optionName);
        tvOptionContent.setText(data.getOptionContent());
    }

    public void normalStatus() {
        status = STATUS_NORMAL;
        ivStatus.setVisibility(View.GONE);
        if (spUtils.isDefaultSkin()) {
            llOptionItemBg.setBackgroundResource(R.drawable.exam_shape_gray_corner);
            ll_option_item.setBackgroundColor(getResources().getColor(R.color.white));
            mDivideLine.setBackgroundColor(getResources().getColor(R.color.f3f7fa));
        } else {
            llOptionItemBg.setBackgroundResource(R.drawable.exam_shape_gray_night_corner);
            ll_option_item.setBackgroundColor(getResources().getColor(R.color.c1b1b1d));
            mDivideLine.setBackgroundColor(getResources().getColor(R.color.c0b0b0d));
        }
        if (mExam != null){
            // Removes by optionName, which is null if setData has not run.
            mExam.removeUserChoice(optionName);
        }
        isSelect = false;
    }

    /**
     * Only the look changes here. isSelect and the exam's choices keep their values, unlike
     * normalStatus and showChoiceStatus.
     */
    public void showErrorStatus() {
        status = STATUS_ERROR;
        ivStatus.setVisibility(View.VISIBLE);
        if (spUtils.isDefaultSkin()) {
            llOptionItemBg.setBackgroundResource(R.drawable.exam_shape_red_corner);
            ll_option_item.setBackgroundColor(getResources().getColor(R.color.white));
            mDivideLine.setBackgroundColor(getResources().getColor(R.color.f3f7fa));
            ivStatus.setBackgroundResource(R.drawable.item_exam_false);
        } else {
            llOptionItemBg.setBackgroundResource(R.drawable.exam_shape_red_night_corner);
            ll_option_item.setBackgroundColor(getResources().getColor(R.color.c1b1b1d));
            mDivideLine.setBackgroundColor(getResources().getColor(R.color.c0b0b0d));
            ivStatus.setBackgroundResource(R.drawable.item_exam_false_night);
        }
    }

    public void showRightStatus() {
        status = STATUS_RIGHT;
        ivStatus.setVisibility(View.VISIBLE);
        if (spUtils.isDefaultSkin()) {
            ivStatus.setBackgroundResource(R.drawable.item_exam_true);
            llOptionItemBg.setBackgroundResource(R.drawable.exam_shape_green_corner);
            ll_option_item.setBackgroundColor(getResources().getColor(R.color.white));
            mDivideLine.setBackgroundColor(getResources().getColor(R.color.f3f7fa));
        } else {
            ivStatus.setBackgroundResource(R.drawable.item_exam_true_night);
            llOptionItemBg.setBackgroundResource(R.drawable.exam_shape_green_night_corner);
            ll_option_item.setBackgroundColor(getResources().getColor(R.color.c1b1b1d));
            mDivideLine.setBackgroundColor(getResources().getColor(R.color.c0b0b0d));
        }
    }

    public void showChoiceStatus() {
        status = STATUS_CHOICE;
        ivStatus.setVisibility(View.GONE);
        if (spUtils.isDefaultSkin()) {
            llOptionItemBg.setBackgroundResource(R.drawable.exam_shape_blue_corner);
            ll_option_item.setBackgroundColor(getResources().getColor(R.color.white));
            mDivideLine.setBackgroundColor(getResources().getColor(R.color.f3f7fa));
        } else {
            llOptionItemBg.setBackgroundResource(R.drawable.exam_shape_blue_night_corner);
            ll_option_item.setBackgroundColor(getResources().getColor(R.color.c1b1b1d));
            mDivideLine.setBackgroundColor(getResources().getColor(R.color.c0b0b0d));
        }

        if (mExam != null){
            mExam.addUserChoice(optionName);
        }
        isSelect = true;
    }

    /**
     * Redraws the current state. Each state method reads the skin from spUtils, so the skin
     * preference must already be saved. Re-running normal or choice also re-removes or re-adds the
     * choice on the exam. textSize is taken in pixels.
     */
    public void changeSkin(boolean isDefaultSkin, int textSize) {
        // Redrawing the normal or choice state also calls removeUserChoice or addUserChoice again
        // for this option.
        switch (status) {
            case STATUS_NORMAL:
                normalStatus();
                break;
            case STATUS_CHOICE:
                showChoiceStatus();
                break;
            case STATUS_RIGHT:
                showRightStatus();
                break;
            case STATUS_ERROR:
                showErrorStatus();
                break;
        }

        // Sizes are in raw pixels, so 40 gives 40 px on any screen density.
        tvOptionIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        tvOptionContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    /**
     * Each call flips the state. Tapping a chosen option once calls normalStatus, which clears
     * isSelect and removes the choice, and a second tap adds it back.
     */
    public void changeStatus() {
        if (isSelect) {
            normalStatus();
        } else {
            showChoiceStatus();
        }
    }

    /**
     * Null until setData has run.
     */
    public String getOptionName() {
        return optionName;
    }
}
