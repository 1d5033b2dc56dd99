/*
 * Shows a popup at the bottom of the screen, built from R.layout.alert_dialog, with text and image
 * slots whose visibility depends on a type code. showPop works as a toggle: it builds and shows a
 * new popup when none is showing and dismisses the current one otherwise. Touching the popup's
 * content dismisses it and clears the reference. The setters for content, image and colours act on
 * the views of the most recent popup, so they need an earlier showPop that built one.
 */
package com.draremex.sifaapplication.widget;

import android.app.ActionBar;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draremex.sifaapplication.R;

public class TomatoPopWindow implements View.OnTouchListener {
    private PopupWindow mPopupWindow;
    private Context mcontext;
    private View converView;
    private ImageView iv_one, iv_two;
    private TextView tv_one, tv_two;
    private RelativeLayout pop_layout;

    public TomatoPopWindow(Context context) {
        this.mcontext = context;
    }


    /**
     * A new popup is built whenever none is showing. While one is showing, a call only
     * dismisses it.
     */
    public TomatoPopWindow showPop(View view, int video) {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        } else {
            init(view);
            intype(video);
        }
        return this;
    }

    /**
     * 相关类型
     *
     * @param type
     */
    private void intype(int type) {
        // Type 1 shows both texts but only the second image. Types 2 and 3 give the same result:
        // only the second text and the second image. Any other value leaves the visibility that
        // the layout defines.
        switch (type) {
            case 1:
                tv_one.setVisibility(View.VISIBLE);
                tv_two.setVisibility(View.VISIBLE);
                iv_one.setVisibility(View.GONE);
                iv_two.setVisibility(View.VISIBLE);
                break;
            case 2:
                tv_one.setVisibility(View.GONE);
                tv_two.setVisibility(View.VISIBLE);
                iv_one.setVisibility(View.GONE);
                iv_two.setVisibility(View.VISIBLE);
                break;
            case 3:
                tv_one.setVisibility(View.GONE);
                tv_two.setVisibility(View.VISIBLE);
                iv_one.setVisibility(View.GONE);
                iv_two.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void init(View view) {
        // A null anchor view means nothing is built or shown.
        if (view != null) {
            converView = LayoutInflater.from(mcontext).inflate(R.layout.alert_dialog, null);
            iv_one = (ImageView) converView.findViewById(R.id.iv_one);
            iv_two = (ImageView) converView.findViewById(R.id.iv_two);
            tv_one = (TextView) converView.findViewById(R.id.tv_one);
            tv_two = (TextView) converView.findViewById(R.id.tv_two);
            pop_layout = (RelativeLayout) converView.findViewById(R.id.pop_layout);
            // The last argument makes the popup focusable, so it receives focus while it is shown.
            mPopupWindow = new PopupWindow(converView, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT, true);
            converView.setOnTouchListener(this);

            mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            mPopupWindow.setAnimationStyle(R.style.mystyle);
            mPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
    }


    /**
     * Needs showPop to have built the popup first; until then tv_two is null.
     */
    public void setContent(String content) {
        tv_two.setText(content);
    }

    public void showPopWindow() {

    }


    public void setImage(int id) {

        iv_two.setBackgroundResource(id);
    }


    public void setBackground(int id) {
        pop_layout.setBackgroundColor(mcontext.getResources().getColor(id));
    }


    public void setContentColor(int id) {
        tv_two.setTextColor(mcontext.getResources().getColor(id));
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Clearing the reference means the next showPop builds a new popup. The method returns
        // false so the touch event is not consumed here.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }

        return false;
    }


    /**
     * Returns whether the popup was showing before this call. A later showPop builds a new
     * popup.
     */
    public boolean disMissPop() {
        boolean disMiss = false;
        if (mPopupWindow != null) {
            disMiss = mPopupWindow.isShowing();
            mPopupWindow.dismiss();
        }
        return disMiss;
    }
}
