/*
 * Shows a payment-success dialog at 85% of the display width with a course expiry time, and hands
 * its two button taps to a caller's ClickListener. The caller sets the listener with
 * setClickListener and the time with setTime. The views are bound in the constructor, so setTime
 * works right after construction.
 */
package com.draremex.sifaapplication.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draremex.sifaapplication.R;

/**
 * 支付成功提示框
 */
public class PaySuccessDialog extends Dialog {

    private ClickListener clickListener;
    @Bind(R.id.id_cancle)
    ImageView iv_x;
    @Bind(R.id.id_know)
    TextView tv_know;
    @Bind(R.id.id_course_time)
    TextView tv_course_time;

    public PaySuccessDialog(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_pay_success);
        ButterKnife.bind(this);
        // An empty BitmapDrawable replaces the default window background, so only the layout's own
        // background shows.
        getWindow().setBackgroundDrawable(new BitmapDrawable());
        Window window = this.getWindow();
        WindowManager.LayoutParams attrs = window.getAttributes();
        attrs.width = (int) (getWindow().getWindowManager()
                .getDefaultDisplay().getWidth() * 0.85);
        window.setAttributes(attrs);

    }

    /**
     * The text is the fixed prefix followed by time as given, with no formatting.
     */
    public void setTime(String time){
        tv_course_time.setText("课程有效期至:"+time);
    }

    @OnClick(R.id.id_cancle)
    public void cancle(View view) {
        // Without a listener, a tap does nothing and the dialog stays open. With a listener, the
        // callback runs before dismiss; know follows the same rule.
        if(clickListener!=null){
            clickListener.setCancleListener();
            dismiss();
        }
    }

    @OnClick(R.id.id_know)
    public void know(View view) {
        if(clickListener!=null){
            clickListener.setOnclickListener();
            dismiss();
        }
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ClickListener {
        void setOnclickListener();
        void setCancleListener();
    }
}
