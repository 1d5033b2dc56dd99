/*
 * Applies the small font size from the settings popup. It closes the popup, stores "small" through
 * spUtils, then calls changeSkin.
 */
package com.draremex.sifaapplication.ui.activity.exam;

import android.view.View;
import android.widget.PopupWindow;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class FontSizeSmallClickListener implements View.OnClickListener {
    final ExamDetailActivity activity;
    final PopupWindow popupWindow;

    FontSizeSmallClickListener(ExamDetailActivity examDetailActivity, PopupWindow popupwindow) {

        activity = examDetailActivity;
        popupWindow = popupwindow;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        popupWindow.dismiss();
        activity.spUtils.setFontSize("small");
        // Passing isDefaultSkin keeps the stored day or night choice, so this tap changes only the
        // font size.
        activity.changeSkin(activity.spUtils.isDefaultSkin());
    }
}
