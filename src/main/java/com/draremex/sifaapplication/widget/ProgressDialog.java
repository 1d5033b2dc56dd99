package com.draremex.sifaapplication.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * A dialog holding a horizontal 0-100 progress bar. It shows itself when created, since its
 * caller only updates the bar and dismisses it.
 */
public class ProgressDialog extends Dialog {
    private final ProgressBar progressBar;

    public ProgressDialog(Context context) {
        super(context);
        setTitle("正在下载");
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        setContentView(progressBar);
        show();
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }
}
