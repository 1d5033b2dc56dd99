/*
 * Shows a fixed-width, untitled dialog after an email has been sent for a given liveId. Cancel and
 * know only close it. Change and resend do the same thing: they check the network, open a new
 * EmailWriteDialog for the same liveId and close this one. With no network they show a toast
 * asking the user to check it, and this dialog stays open.
 */
package com.draremex.sifaapplication.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.utils.NetworkUtils;

public class EmailSendSuccessDialog extends Dialog {
    private Context mContext;
    private CheckBox autoSendEmail;
    private TextView tv_change_email;
    private TextView tv_resend_email;
    /**
     * Passed on unchanged to each EmailWriteDialog this dialog opens.
     */
    private long liveId;

    public EmailSendSuccessDialog(Context context, long liveId) {
        super(context);
        this.mContext = context;
        this.liveId = liveId;
        initView();
    }

    private void initView() {
        // Must come before setContentView, because Android rejects window features requested after
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_send_success_email);
        // Runs after setContentView so the click methods bind to views in the inflated layout.
        ButterKnife.bind(this);
        getWindow().setBackgroundDrawable(new BitmapDrawable());
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        WindowManager wm = getWindow().getWindowManager();
        // 85% of the display width, truncated: a 1080 px display gives 918 px.
        layoutParams.width = (int) (wm.getDefaultDisplay().getWidth() * 0.85); // 宽度
        dialogWindow.setAttributes(layoutParams);
        // A tap outside the dialog does not close it.
        setCanceledOnTouchOutside(false);

        autoSendEmail = (CheckBox) findViewById(R.id.id_auto_send);
        tv_change_email = (TextView) findViewById(R.id.id_change_email);
        tv_resend_email = (TextView) findViewById(R.id.id_resend);


        // The listener only passes the change to VdsAgent; nothing in this class reads the box.
        autoSendEmail.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                VdsAgent.onCheckedChanged(this, buttonView, isChecked);
            }
        });
    }


    @OnClick(R.id.id_cancle)
    public void cancle(View v) {
        dismiss();
    }

    @OnClick(R.id.id_know)
    public void know(View v) {
        dismiss();
    }

    @OnClick(R.id.id_change_email)
    public void change(View v) {
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            VdsAgent.showToast(Toast.makeText(mContext, "请检查网络", Toast.LENGTH_LONG));
            return;
        }
        // The new dialog is shown before this one is dismissed, so one dialog is always on screen.
        EmailWriteDialog emailSendDialog = new EmailWriteDialog(mContext, liveId);
        emailSendDialog.show();
        dismiss();
    }

    @OnClick(R.id.id_resend)
    public void resend(View v) {
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            VdsAgent.showToast(Toast.makeText(mContext, "请检查网络", Toast.LENGTH_LONG));
            return;
        }
        EmailWriteDialog emailSendDialog = new EmailWriteDialog(mContext, liveId);
        emailSendDialog.show();
        dismiss();

    }
}
