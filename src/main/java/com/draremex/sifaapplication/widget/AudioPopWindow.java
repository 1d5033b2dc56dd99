/*
 * Builds a full-width popup from audio_pop_window, holding close and play icons, current and total
 * time labels and a seek bar, and shows it at the bottom of the anchor view's window. Touches
 * outside the popup close it. No listeners are set on the inner views here, so those fields only
 * keep references for other code.
 */
package com.draremex.sifaapplication.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.draremex.sifaapplication.R;

public class AudioPopWindow {

    private Context mContext;

    PopupWindow mPopupWindow;


    private ImageView audio_x;
    private ImageView audio_play;
    private TextView audio_current_time;
    private TextView audio_time;
    private SeekBar audio_sk;


    public AudioPopWindow(Context mContext) {
        this.mContext = mContext;
        init();
    }

    private void init() {
        View layout = LayoutInflater.from(mContext).inflate(R.layout.audio_pop_window, null);
        audio_x = (ImageView) layout.findViewById(R.id.id_audio_x);
        audio_play = (ImageView) layout.findViewById(R.id.id_audio_play);
        audio_current_time = (TextView) layout.findViewById(R.id.id_audio_current_time);
        audio_time = (TextView) layout.findViewById(R.id.id_audio_time);
        audio_sk = (SeekBar) layout.findViewById(R.id.sk);

        // The final true makes the popup focusable, so it takes key events such as back while
        // shown.
        mPopupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());//响应popwindow外touch事件
        mPopupWindow.setAnimationStyle(R.style.mystyle);
        mPopupWindow.setOutsideTouchable(true);
        // Consumes and dismisses on ACTION_OUTSIDE. Returning false for other events lets the
        // popup handle them as usual.
        mPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    mPopupWindow.dismiss();
                    return true;
                }

                return false;
            }
        });
    }

    public void showPopWindow(View v) {
        // 显示在底部
        if (mPopupWindow instanceof PopupWindow) {
            VdsAgent.showAtLocation(mPopupWindow, v, Gravity.BOTTOM, 0, 0);
        } else {
            mPopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        }
    }
}
