/*
 * A title bar view that inflates R.layout.titlebar into itself and offers chainable setters, each
 * returning this, for the title, colours, icons and optional right-hand text and buttons. Clicks
 * on the back image, the remove-error-exam view, the right text and any added action image all go
 * through onClick, which turns them into OnActionListener calls. setImagesBg swaps a fixed day or
 * night set of drawables and colours in one call. addAction builds an image button in code and
 * places it in a container that holds at most two, hiding top_title_frame as it does.
 */
package com.draremex.sifaapplication.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.utils.DensityUtil;

public class TitleBar extends RelativeLayout implements View.OnClickListener {

    private Context mContext;
    private TextView top_tv_right, top_tv_left, title, tv_time, tv_answer, tv_remove_error_exam;
    private RelativeLayout view, titlebg;
    private ImageView left, top_title_rightbtn, iv_chronoscope;
    private FrameLayout top_title_frame;
    private LayoutInflater inflater;
    private LinearLayout actions, ll_content;

    public TitleBar(Context context) {
        super(context);
        init(context);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as the root attaches the layout to the TitleBar itself, so the
        // findViewById calls below search the inflated children.
        view = (RelativeLayout) inflater.inflate(R.layout.titlebar, this);

        top_tv_right = (TextView) view.findViewById(R.id.top_tv_right);
        top_tv_left = (TextView) view.findViewById(R.id.top_tv_left);
        left = (ImageView) view.findViewById(R.id.top_title_leftbtn);
        top_title_rightbtn = (ImageView) view.findViewById(R.id.top_title_rightbtn);
        iv_chronoscope = (ImageView) view.findViewById(R.id.iv_chronoscope);
        title = (TextView) view.findViewById(R.id.top_title);
        tv_answer = (TextView) view.findViewById(R.id.tv_answer);
        tv_time = (TextView) view.findViewById(R.id.tv_time);
        actions = (LinearLayout) view.findViewById(R.id.titlebar_btcontainer);
        top_title_frame = (FrameLayout) view.findViewById(R.id.top_title_frame);
        ll_content = (LinearLayout) view.findViewById(R.id.ll_content);
        titlebg = (RelativeLayout) view.findViewById(R.id.id_title_bg);
        tv_remove_error_exam = (TextView) view.findViewById(R.id.tv_remove_error_exam);

        // top_tv_right gets its click listener only in setRightTxt. top_tv_left has no case of its
        // own in onClick, so its clicks reach the listener as onAction with its view id.
        left.setOnClickListener(this);
        top_tv_left.setOnClickListener(this);
        tv_remove_error_exam.setOnClickListener(this);

    }

    public TitleBar setTitle(int resId) {
        title.setText(resId);
        return this;
    }

    public TitleBar setTitleString(String txt) {
        title.setText(txt);
        return this;
    }

    public TitleBar setTitlecolor(int resId){

        // resId is a colour resource id that is resolved here to a colour value, not a colour
        // value itself.
        title.setTextColor(getResources().getColor(resId));

        return this;
    }

    public TitleBar setBackgroundss(int id) {
        titlebg.setBackgroundColor(getResources().getColor(id));
        return this;
    }

    public TitleBar setRemoveErrorExamSrc(int id) {
        Drawable drawable = getResources().getDrawable(id);
        // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
        // to its minimum size. The drawable sits above the text.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv_remove_error_exam.setCompoundDrawables(null, drawable, null, null);
        return this;
    }

    public TitleBar setRemoveErrorExamTextColor(int color) {
        tv_remove_error_exam.setTextColor(getResources().getColor(color));
        return this;
    }

    /**
     * true applies the day drawables with white answer text, and false applies the night set with
     * the c575759 colour. The back icon is replaced in both cases, so an icon set earlier through
     * setBackBtDrawable is overwritten.
     */
    public TitleBar setImagesBg(boolean isDay) {
        if (isDay) {
            Drawable answerDay = mContext.getResources().getDrawable(R.drawable.answer_bar);
            answerDay.setBounds(0, 0, answerDay.getMinimumWidth(), answerDay.getMinimumHeight());
            tv_answer.setCompoundDrawables(null, answerDay, null, null);
            tv_answer.setTextColor(mContext.getResources().getColor(R.color.white));
            iv_chronoscope.setImageDrawable(mContext.getResources().getDrawable(R.drawable.chronoscope));
            top_title_rightbtn.setImageDrawable(mContext.getResources().getDrawable(R.drawable.more_day));
            left.setImageDrawable(mContext.getResources().getDrawable(R.drawable.login_back));
        } else {
            Drawable answerNight = mContext.getResources().getDrawable(R.drawable.answer_bar_night);
            answerNight.setBounds(0, 0, answerNight.getMinimumWidth(), answerNight.getMinimumHeight());
            tv_answer.setCompoundDrawables(null, answerNight, null, null);
            tv_answer.setTextColor(mContext.getResources().getColor(R.color.c575759));
            iv_chronoscope.setImageDrawable(mContext.getResources().getDrawable(R.drawable.chronoscope_night));
            top_title_rightbtn.setImageDrawable(mContext.getResources().getDrawable(R.drawable.more_night));
            left.setImageDrawable(mContext.getResources().getDrawable(R.drawable.login_back_night));

        }

        return this;
    }

    public TitleBar setTvTimeColor(int color) {
        tv_time.setTextColor(getResources().getColor(color));
        return this;
    }

    /**
     * Hides with GONE rather than INVISIBLE, so the view also gives up its layout space.
     */
    public TitleBar setIvRemoveErrorExamVisiablity(boolean visiablity) {
        if (visiablity) {
            if (tv_remove_error_exam != null) {
                tv_remove_error_exam.setVisibility(View.VISIBLE);
            }
        } else {
            if (tv_remove_error_exam != null) {
                tv_remove_error_exam.setVisibility(View.GONE);
            }
        }

        return this;

    }

    public TitleBar setIvRemoveErrorExamClickable(boolean clickable) {
        if (tv_remove_error_exam != null) {
            tv_remove_error_exam.setClickable(clickable);
        }
        return this;

    }

    /**
     * Makes the right text visible and registers this as its click listener; before the first
     * call, that text sends no clicks to onClick.
     */
    public TitleBar setRightTxt(int resId) {
        top_tv_right.setVisibility(View.VISIBLE);
        top_tv_right.setText(resId);
        top_tv_right.setOnClickListener(this);
        return this;
    }

    public TitleBar setRightcolor(int resId){
        top_tv_right.setTextColor(getResources().getColor(resId));
        return this;
    }

    public TitleBar setBackBtDrawable(int resId) {
        left.setImageDrawable(getResources().getDrawable(resId));
        return this;
    }

    public TitleBar showLeft(boolean show) {
        // INVISIBLE keeps the back button's space in the layout.
        left.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    public TitleBar showCenter(boolean show) {
        ll_content.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    public void setOnActionListener(OnActionListener listener) {
        mListenter = listener;
    }

    OnActionListener mListenter;


    @Override
    public void onClick(View view) {
        // With no listener set, every click is ignored.
        if (mListenter != null) {
            switch (view.getId()) {
                case R.id.top_title_leftbtn:
                    mListenter.onBack();
                    break;
                case R.id.tv_remove_error_exam:
                    // The fixed codes 2 and 3 stand for the remove-error-exam view and the right
                    // text. Actions added through addAction report their own id, so an action
                    // whose id is 2 or 3 reaches onAction with the same value as these views.
                    mListenter.onAction(2);
                    break;
                case R.id.top_tv_right:
                    mListenter.onAction(3);
                    break;
                default:
                    mListenter.onAction(view.getId());
                    break;
            }

        }
    }

    public interface OnActionListener {
        void onBack();

        void onAction(int id);
    }

    /**
     * One action button to add: id becomes the view id of its image, and background is the image
     * resource that is shown. Ordering compares ids only.
     */
    public static class Action implements Comparable<Action> {
        public Action(int id, int text, int background) {
            this.id = id;
            this.background = background;
            this.text = text;
        }

        public int id;
        public int background, text;

        @Override
        public int compareTo(Action another) {
            // Returns 1, 0 or -1 by comparing the two ids. For example, ids 5 and 3 give 1.
            int _id = another.id;
            if (id > _id) {
                return 1;
            } else if (id == _id) {
                return 0;
            } else {
                return -1;
            }
        }
    }

    @SuppressLint("NewApi")
    public TitleBar addAction(Action action) {
        // A third call throws, so a bar holds at most two actions.
        if (actions.getChildCount() == 2) {
            throw new RuntimeException("action container is full,limit is 2");
        } else {
            top_title_frame.setVisibility(View.GONE);
            FrameLayout fl = new FrameLayout(mContext);
            fl.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ImageView img = new ImageView(mContext);
            // For ids of 0 or below no id is set, so the image keeps View.NO_ID and its clicks
            // reach onAction as -1 through the default case.
            if (action.id > 0) {
                img.setId(action.id);
            }
            img.setImageResource(action.background);
            img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            img.setOnClickListener(this);
            fl.addView(img);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT);
            // The image is placed at the top right of its frame, with a margin from the top edge
            // and from the right edge.
            lp.rightMargin = DensityUtil.dip2px(mContext, 10);
            lp.topMargin = DensityUtil.dip2px(mContext, 10);
            img.setLayoutParams(lp);
            // Each action frame is a square, its width equal to its height, and the size comes
            // from dip2px with 56.
            int itemWidth = DensityUtil.dip2px(mContext, 56);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(itemWidth, itemWidth);
            actions.addView(fl, layoutParams);

            return this;
        }
    }


}
