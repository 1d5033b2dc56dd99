/*
 * Switches the exam screen to the day skin from the settings popup. It closes the popup, calls
 * changeSkin with true, then passes the three font-size labels to setSmallStyle.
 */
package com.draremex.sifaapplication.ui.activity.exam;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class DaySkinClickListener implements View.OnClickListener {
    final ExamDetailActivity activity;
    final PopupWindow popupWindow;
    final TextView tv_small;
    final TextView tv_middle;
    final TextView tv_large;

    DaySkinClickListener(ExamDetailActivity examDetailActivity, PopupWindow popupwindow, TextView textView, TextView textView2, TextView textView3) {

        activity = examDetailActivity;
        popupWindow = popupwindow;
        tv_small = textView;
        tv_middle = textView2;
        tv_large = textView3;
    }

    @Override
    @Instrumented
    public void onClick(View view) {VdsAgent.onClick(this, view);
        popupWindow.dismiss();
        activity.changeSkin(true);
        // Runs after changeSkin, so the labels are restyled once the new skin is already applied.
        activity.setSmallStyle(tv_small, tv_middle, tv_large);
    }
}
