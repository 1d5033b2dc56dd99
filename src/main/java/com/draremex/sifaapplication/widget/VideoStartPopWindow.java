/*
 * Shows a focusable, full-width PopupWindow inflated from video_pop_window, anchored to the view
 * given at construction. Only the description view is looked up, and setContent sets its text.
 * showPop positions the popup from the anchor's screen coordinates, and dismiss closes it.
 */
package com.draremex.sifaapplication.widget;

import android.app.ActionBar;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.draremex.sifaapplication.R;

public class VideoStartPopWindow {

    private Context mContext;

    private PopupWindow popupWindow;

    private TextView descTextView;
    private TextView contentView;
    private TextView shareTextView;
    private ImageView shareImage;
    private TextView shareSizeTextView;
    private View rootView;

    public VideoStartPopWindow(Context context, View view) {
        mContext = context;
        rootView = view;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.video_pop_window, null);
        // Only id_pro is looked up, so setContent is the only way to change what the popup shows.
        descTextView = (TextView) view.findViewById(R.id.id_pro);
        popupWindow = new PopupWindow(view, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
    }

    public void setContent(String desc) {
        descTextView.setText(desc);
    }


    public void showPop() {
        int[] location = new int[2];
        rootView.getLocationOnScreen(location);
        // getHeight here is the WRAP_CONTENT value (-2), so an anchor at screen y 500 puts the
        // popup's top at y 502.
        popupWindow.showAtLocation(rootView, Gravity.NO_GRAVITY, location[0], location[1] - popupWindow.getHeight());
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
