/*
 * Renders one answer option of an exam question as a label plus rich content, and paints its
 * bordered background in one of five states, each with a day or night variant chosen from the
 * stored skin setting. Every constructor inflates and binds the layout, and setData then fills the
 * texts. changeStatus toggles between normal and selected and also adds or removes the option's
 * name in the shared Constants.EXAM_DATA1 choices, while the other painters change only the
 * appearance. The status field remembers the last painter, so changeSkin can redraw it.
 */
package com.draremex.sifaapplication.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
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

public class ItemOptionView1 extends LinearLayout {

    @Bind(R.id.tv_option_icon)
    TextView tvOptionIcon;
    @Bind(R.id.tv_option_content)
    TiikuDataView tvOptionContent;
    @Bind(R.id.iv_status)
    ImageView ivStatus;

    @Bind(R.id.ll_option_item_bg)
    LinearLayout llOptionItemBg;
    @Bind(R.id.ll_option_item)
    LinearLayout ll_option_item;

    private boolean isSingle;
    private boolean isSelect;
    private String optionName;
    private int position;
    private int normalColor;//默认颜色
    private int selectColor;//选中颜色

    private int selectColornight;//选中夜间颜色
    private int normalColornight;//默认夜间颜色
    /**
     * Stays 0 until a painter runs, and changeSkin treats 0 the same as 2.
     */
    private int status;//1：选择 2：正常（未选中） 3:选中(包括单选和多选) 4：正确 5：错误

    /**
     * Binding must happen before the content view is configured, because tvOptionContent is null
     * until ButterKnife.bind fills it.
     */
    private void init(Context context) {

        View view = View.inflate(getContext(), R.layout.item_exam_option, null);
        ButterKnife.bind(this, view);
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        tvOptionContent.setImageClickable(true);
        tvOptionContent.setMaxImageWidth(ScreenUtils.getScreenWidth(context));
        // LinkMovementMethod makes clickable spans in the content respond to taps.
        tvOptionContent.setMovementMethod(LinkMovementMethod.getInstance());
    }


    /**
     * Sets only the texts and does not reset status or the background, so a reused view keeps its
     * old painting until a status method runs.
     */
    public void setData(Exam.ExamOptionVosEntity examVo, boolean isSingle, int position) {
        this.isSingle = isSingle;
        this.position = position;

        optionName = examVo.getOptionName();
        tvOptionIcon.setText(optionName);
        tvOptionContent.setText(examVo.getOptionContent());
    }

    public void hiddenCutline() {
    }

    /**
     * Unlike the other painters, this also removes optionName from the shared choices and clears
     * isSelect, so a repaint through changeSkin with status 0 or 2 updates the recorded answer as
     * well.
     */
    public void normalStatus() {
        status = 2;
        ivStatus.setVisibility(GONE);
        if (spUtils.isDefaultSkin()) {
            llOptionItemBg.setBackgroundResource(R.drawable.exam_shape_gray_corner);
            ll_option_item.setBackgroundColor(getResources().getColor(R.color.f5f5f5));
        } else {
            llOptionItemBg.setBackgroundResource(R.drawable.exam_shape_gray_night_corner);
            ll_option_item.setBackgroundColor(getResources().getColor(R.color.c_20282f));
        }
        Constants.EXAM_DATA1.removeUserChoice(optionName);
        isSelect = false;
    }

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * 单选状态下，选择完变换状态(选中-正常)
     */
    public void changeStatus() {
        // A selected option returns to normal and its name is removed from the shared choices; any
        // other option becomes selected and its name is added.
        if (isSelect) {
            normalStatus();
        } else {
            selectStatus();
        }
    }

    /**
     * Field initializers run after the super constructor and before init, so getContext() is
     * already available here and spUtils is ready before any painter can run.
     */
    SPUtils spUtils = SPUtils.getInstance(getContext());

    /**
     * //多选或单选包含用户选中的内容
     */
    private void selectStatus() {
        // Paints first, then records the choice; status 3 lets changeSkin repaint the option
        // without recording it again.
        status = 3;
        setSelectStatus();
        Constants.EXAM_DATA1.addUserChoice(optionName);
    }

    /**
     * Appearance half of a selection: blue border, hidden icon and isSelect set, with nothing
     * written to EXAM_DATA1.
     */
    private void setSelectStatus() {
        ivStatus.setVisibility(GONE);
        if (spUtils.isDefaultSkin()) {
            llOptionItemBg.setBackgroundResource(R.drawable.exam_shape_blue_corner);
            ll_option_item.setBackgroundColor(getResources().getColor(R.color.f5f5f5));
        } else {
            llOptionItemBg.setBackgroundResource(R.drawable.exam_shape_blue_night_corner);
            ll_option_item.setBackgroundColor(getResources().getColor(R.color.c_20282f));
        }
        isSelect = true;
    }

    /**
     * 错误状态
     */
    public void showErrorStatus() {
        // Shows the wrong-answer icon and a red border; isSelect and the recorded choices stay
        // unchanged.
        status = 5;
        ivStatus.setVisibility(VISIBLE);
        if (spUtils.isDefaultSkin()) {
            llOptionItemBg.setBackgroundResource(R.drawable.exam_shape_red_corner);
            ll_option_item.setBackgroundColor(getResources().getColor(R.color.f5f5f5));
            ivStatus.setBackgroundResource(R.drawable.item_exam_false);
        } else {
            llOptionItemBg.setBackgroundResource(R.drawable.exam_shape_red_night_corner);
            ll_option_item.setBackgroundColor(getResources().getColor(R.color.c_20282f));
            ivStatus.setBackgroundResource(R.drawable.item_exam_false_night);
        }
    }

    /**
     * 正确状态
     */
    public void showRightStatus() {
        // Mirrors the error painter, using the right-answer icon and a green border.
        status = 4;
        ivStatus.setVisibility(VISIBLE);
        if (spUtils.isDefaultSkin()) {
            ivStatus.setBackgroundResource(R.drawable.item_exam_true);
            llOptionItemBg.setBackgroundResource(R.drawable.exam_shape_green_corner);
            ll_option_item.setBackgroundColor(getResources().getColor(R.color.f5f5f5));
        } else {
            ivStatus.setBackgroundResource(R.drawable.item_exam_true_night);
            llOptionItemBg.setBackgroundResource(R.drawable.exam_shape_green_night_corner);
            ll_option_item.setBackgroundColor(getResources().getColor(R.color.c_20282f));
        }
    }

    /**
     * Shares the selected look but leaves isSelect and the choices alone, so a later changeStatus
     * still treats the option as unselected.
     */
    public void showChoiceStatus() {
        status = 1;
        ivStatus.setVisibility(GONE);
        if (spUtils.isDefaultSkin()) {
            llOptionItemBg.setBackgroundResource(R.drawable.exam_shape_blue_corner);
            ll_option_item.setBackgroundColor(getResources().getColor(R.color.f5f5f5));
        } else {
            llOptionItemBg.setBackgroundResource(R.drawable.exam_shape_blue_night_corner);
            ll_option_item.setBackgroundColor(getResources().getColor(R.color.c_20282f));
        }
    }

    /**
     * Repaints through the painter that matches status, then sets both texts to textSize in raw
     * pixels; for example, 42 means 42 px on any screen density.
     */
    public void changeSkin(boolean save, int textSize) {
        switch (status) {
            case 0:
            case 2:
                normalStatus();
                break;
            case 1:
                showChoiceStatus();
                break;
            case 4:
                showRightStatus();
                break;
            case 5:

                showErrorStatus();
                break;
            case 3:
                // setSelectStatus is used rather than selectStatus, so the option is not added to
                // the shared choices a second time.
                setSelectStatus();
                break;
        }
        tvOptionIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        tvOptionContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

    }

    /**
     * Every constructor calls init, so the child views exist before any other method is used.
     */
    public ItemOptionView1(Context context) {
        super(context);
        init(context);
    }

    public ItemOptionView1(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @TargetApi(11)
    public ItemOptionView1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(21)
    public ItemOptionView1(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public String getOptionName() {
        return optionName;
    }


}
