/*
 * Confirms a phone number and asks the server through RequestService to send an SMS to it. The
 * request runs on an io thread and its result is handled on the main thread. On success the
 * reply's key is passed on either by starting SmsVolidateActivity or through SmSListener, chosen
 * by the value given to setType. The number that is sent is read from the same TextView that
 * displays it, and the views are bound only in onCreate.
 */
package com.draremex.sifaapplication.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.ui.activity.loginAndRegister.SmsVolidateActivity;
import com.draremex.sifaapplication.url.RequestService;
import com.draremex.sifaapplication.utils.NetworkUtils;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class SendSMSDialog extends Dialog {

    @Bind(R.id.id_sure)
    TextView tv_sure;
    @Bind(R.id.id_cancle)
    TextView tv_cancle;
    @Bind(R.id.id_phone_nums)
    TextView tv_phone;

    /**
     * Chooses what happens after a successful request: 1 starts SmsVolidateActivity, 2 calls
     * smsListener, and any other value, including the default 0, only closes the dialog.
     */
    int type = 0;

    Context mContext;


    public SendSMSDialog(Context context) {
        super(context);
        mContext = context;
    }

    public SendSMSDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    protected SendSMSDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_send_sms);
        // Binds the @Bind fields and the @OnClick methods; until this runs, tv_phone and both
        // buttons are null.
        ButterKnife.bind(this);
        getWindow().setBackgroundDrawable(new BitmapDrawable());
    }

    public void setType(int type){
        this.type = type;
    }

    /**
     * Needs onCreate to have run first, because tv_phone stays null until ButterKnife binds it
     * there.
     */
    public void setPhoneNum(String phone){
        tv_phone.setText(phone);
    }


    @OnClick(R.id.id_cancle)
    public void cancel(View view){
        this.dismiss();
    }
    @OnClick(R.id.id_sure)
    public void sure(View view){
        // With no network nothing is sent and the confirm button stays enabled.
        if (NetworkUtils.isNetworkAvailable(mContext)){
            RequestService.createApiService().getSmS(tv_phone.getText().toString(),1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Object>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.v("SMS","err");
                            e.printStackTrace();
                            Toast.makeText(mContext, R.string.net_error,Toast.LENGTH_SHORT).show();
                            // Re-enables the confirm button, which was disabled when the request
                            // was sent, so the user can tap it again.
                            tv_sure.setEnabled(true);
                        }

                        @Override
                        public void onNext(Object o) {
                            try {
                                JSONObject json = new JSONObject(o.toString());
                                // The reply is parsed from o.toString(). An "s" of 1 marks
                                // success; any other value shows the server text from "m" in a
                                // toast.
                                if (1 == json.getInt("s")){
                                    JSONObject data = json.getJSONObject("data");
                                    String key = data.getString("key");
                                    if (type == 1){
                                        Intent intent = new Intent(mContext,SmsVolidateActivity.class);
                                        intent.putExtra("phone",tv_phone.getText().toString());
                                        intent.putExtra("key",key);
                                        mContext.startActivity(intent);
                                    }else if (type == 2){
                                        if (smsListener != null){
                                            // The code argument is an empty string because only
                                            // the phone and the key are known at this point.
                                            smsListener.setSmSListener(tv_phone.getText().toString(),"",key);
                                        }
                                    }
                                    // Dismissed only on success, so after a server-side refusal
                                    // the dialog stays open behind the message toast.
                                    SendSMSDialog.this.dismiss();
                                }else {
                                    Toast.makeText(mContext,json.getString("m"),Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
            // Disabled as soon as the request is sent, so a further tap cannot send a second SMS
            // from this dialog unless the request errors.
            tv_sure.setEnabled(false);
        }else {
            Toast.makeText(mContext, R.string.net_error,Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Used only when type is 2. If it is null, the key is dropped and the dialog still closes.
     */
    SmSListener smsListener;

    public void setSmSListener(SmSListener smsListener){
        this.smsListener = smsListener;
    }

    public interface SmSListener {
        void setSmSListener(String phone,String code,String key);
    }

}
