/*
 * Builds a title-less update dialog from update_dialog that shows a version string and remark text
 * passed to the constructor. The caller's listener goes on the right button, and the left button
 * only dismisses. Views are looked up and filled once, inside the constructor, so the fields must
 * be set before initView runs.
 */
package com.draremex.sifaapplication.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.draremex.sifaapplication.R;

public class UpdateDialog extends Dialog {



    private Context mContext;

    private TextView leftButton;

    private TextView rightButton;

    private TextView versioncode;

    private TextView remark;

    private String content;

    private String version;

    private View.OnClickListener leftClickListener;

    private View.OnClickListener rightClickListener;

    public UpdateDialog(Context context, String version, String content, View.OnClickListener onClickListener) {
        super(context);
        mContext = context;
        this.content = content;
        this.version = version;
        // Stored before initView because initView attaches this listener to the right button.
        this.rightClickListener = onClickListener;
        initView();
    }

    private void initView() {

        // requestWindowFeature has to run before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.update_dialog);
        // An empty BitmapDrawable replaces the window's default dialog background, so only the
        // layout's own drawing shows.
        getWindow().setBackgroundDrawable(new BitmapDrawable());
        setCanceledOnTouchOutside(false);

        versioncode = (TextView) findViewById(R.id.id_version_code);
        remark = (TextView) findViewById(R.id.id_remark);

        leftButton = (TextView) findViewById(R.id.id_dialog_left);
        rightButton = (TextView) findViewById(R.id.id_dialog_right);

        // The text is the version plus a closing parenthesis, so version "2.1" shows as "2.1)".
        versioncode.setText(version + ")");
        remark.setText(content);

        rightButton.setOnClickListener(rightClickListener);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
