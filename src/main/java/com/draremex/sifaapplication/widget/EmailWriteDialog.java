/*
 * Asks for an email address, saves it and sends an email for liveId. initView prefills the field
 * from saved data. know checks the network and the address, saves it, starts sendEmail, shows an
 * EmailSendingDialog and closes itself. The result comes back on the main thread, where it closes
 * the sending dialog and then either opens an EmailSendSuccessDialog or shows a failure toast.
 */
package com.draremex.sifaapplication.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.bean.user.UserInfo;
import com.draremex.sifaapplication.url.RequestService;
import com.draremex.sifaapplication.utils.NetworkUtils;
import com.draremex.sifaapplication.utils.RegUtils;
import com.draremex.sifaapplication.utils.SPUtils;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class EmailWriteDialog extends Dialog {
    Context mContext;
    private String uemail = "";
    private EditText et_email;
    private long liveId;
    EmailSendingDialog dialog;

    public EmailWriteDialog(Context context, long liveId) {
        super(context);
        this.mContext = context;
        this.liveId = liveId;
        initView();
    }

    private void initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_write_email);
        ButterKnife.bind(this);
        getWindow().setBackgroundDrawable(new BitmapDrawable());
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        WindowManager wm = getWindow().getWindowManager();
        layoutParams.width = (int) (wm.getDefaultDisplay().getWidth() * 0.85); // 宽度
        dialogWindow.setAttributes(layoutParams);
        setCanceledOnTouchOutside(false);

        et_email = (EditText) findViewById(R.id.id_email);

        // Prefill order: the user's email if it is non-empty and passes isEmail; otherwise the
        // separately saved email under the same tests; otherwise the field stays empty.
        UserInfo.DataEntity dataEntity = SPUtils.getInstance(mContext).getUser();

        if (TextUtils.isEmpty(dataEntity.getEmail()) || !RegUtils.isEmail(dataEntity.getEmail())) {
            if (!TextUtils.isEmpty(SPUtils.getInstance(mContext).getEmail())) {
                if (RegUtils.isEmail(SPUtils.getInstance(mContext).getEmail())) {
                    et_email.setText(SPUtils.getInstance(mContext).getEmail());
                }
            }
        } else {
            et_email.setText(dataEntity.getEmail());
        }


    }

    @OnClick(R.id.id_cancle)
    public void cancle(View view) {
        dismiss();
    }

    @OnClick(R.id.id_know)
    public void know(View view) {
        // The network is checked first, so with no network the address is neither validated nor
        // saved.
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            VdsAgent.showToast(Toast.makeText(mContext, "请检查网络", Toast.LENGTH_LONG));
            return;
        }
        String email = et_email.getText().toString().trim();
        if (TextUtils.isEmpty(email) || !RegUtils.isEmail(email)) {
            VdsAgent.showToast(Toast.makeText(mContext, "请填写正确的邮箱", Toast.LENGTH_SHORT));
            return;
        }

        // Saved in two places before the send, so initView prefills it next time even if the send
        // fails.
        UserInfo.DataEntity dataEntity = SPUtils.getInstance(mContext).getUser();
        dataEntity.setEmail(email);
        SPUtils.getInstance(mContext).setUser(dataEntity);

        SPUtils.getInstance(mContext).setEmail(email);

        sendEmail(email);

        // sendEmail returns at once. Its callbacks are delivered on the main thread, which
        // finishes this method first, so dialog is set before they use it.
        dialog = new EmailSendingDialog(mContext);
        dialog.show();
        dismiss();
    }

    private void sendEmail(String email) {
        // Subscribed on an io thread and observed on the main thread, so the callbacks can touch
        // dialogs and show toasts.
        RequestService.createNewApiService().sendEmailToUser(2, 1, liveId, email)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dialog.dismiss();
                        VdsAgent.showToast(Toast.makeText(mContext, "发送失败", Toast.LENGTH_SHORT));
                    }

                    @Override
                    public void onNext(Object o) {
                        // The reply is parsed from its string form. Only s == 1 can succeed. For
                        // other values a failure is shown and the sending dialog closes.
                        try {
                            JSONObject jsonObject = new JSONObject(o.toString());
                            int returnCode = jsonObject.getInt("s");
                            // With s == 1, the success dialog opens only when data is exactly
                            // "success".
                            if (returnCode == 1) {
                                String data = jsonObject.getString("data");
                                if (data.equals("success")) {
                                    showSuccessView();
                                } else {
                                    VdsAgent.showToast(Toast.makeText(mContext, "发送失败", Toast.LENGTH_SHORT));
                                }
                                dialog.dismiss();
                            } else {
                                dialog.dismiss();
                                VdsAgent.showToast(Toast.makeText(mContext, "发送失败", Toast.LENGTH_SHORT));
                            }
                        } catch (JSONException e) {
                            // Reached when the reply is not JSON or lacks s or data; handled like
                            // any other failure.
                            e.printStackTrace();
                            dialog.dismiss();
                            VdsAgent.showToast(Toast.makeText(mContext, "发送失败", Toast.LENGTH_SHORT));
                        }
                    }
                });
    }

    final void showSuccessView() {
        // The success dialog reuses liveId, so its change and resend buttons can reopen a write
        // dialog.
        EmailSendSuccessDialog emailSendDialog = new EmailSendSuccessDialog(mContext, liveId);
        emailSendDialog.show();
    }
}
