package com.draremex.sifaapplication.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draremex.sifaapplication.R;

/**
 * Confirmation dialog with a title, a message and two buttons, laid out from dialog_custom at 80%
 * of screen width with no title bar. Callers set the texts and labels and may register one
 * listener per button. Cancel runs its listener and then dismisses the dialog. Sure only runs its
 * listener, so that listener must dismiss the dialog when needed.
 */
public class CancleAndSureDialog extends Dialog {

    @Bind(R.id.id_title)
    TextView tv_title;
    @Bind(R.id.id_content)
    TextView tv_content;
    @Bind(R.id.id_cancle)
    TextView tv_cancle;
    @Bind(R.id.id_sure)
    TextView tv_sure;

    private Context mContext;

    private DialogSureListener dialogSureListener;
    private DialogCancleListener dialogCancleListener;


    public interface DialogSureListener {
        void setSure();
    }

    public interface DialogCancleListener {
        void setCancle();
    }

    /**
     * Runs initView here rather than in onCreate, so the views and fields are ready as soon as the
     * dialog is built.
     */
    public CancleAndSureDialog(Context context) {
       super(context);
        this.mContext = context;

        initView();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    private void initView() {
        // Must come before setContentView, since Android refuses a window feature request once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_custom);
        // Fills the @Bind fields and attaches the @OnClick handlers through the generated
        // CancleAndSureDialog$$ViewBinder.
        ButterKnife.bind(this);

        // A BitmapDrawable with no bitmap replaces the default dialog frame, so only the layout's
        // own background shows.
        getWindow().setBackgroundDrawable(new BitmapDrawable());
        //设置dialog宽度
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Example: a 1080 px wide display gives a dialog 864 px wide.
        lp.width = (int) (getWindow().getWindowManager().getDefaultDisplay().getWidth() * 0.8); // 宽度设置为屏幕的0.8
        dialogWindow.setAttributes(lp);
    }


    public void setTitleAndContent(String title, String content) {
        // 标题内容赋值
        tv_title.setText(title);
        // An empty title hides the title view. A later non-empty title sets the text but does not
        // make the view visible again.
        if (title.length() == 0 && tv_title != null) {
            tv_title.setVisibility(View.GONE);
        }
        tv_content.setText(content);
    }

    @OnClick(R.id.id_cancle)
    public void setCancle(View view) {
        // The listener is optional; the dialog is dismissed either way.
        if (dialogCancleListener != null) {
            dialogCancleListener.setCancle();
        }
        dismiss();
    }

    @OnClick(R.id.id_sure)
    public void setSure(View view) {
        if (dialogSureListener != null) {
            dialogSureListener.setSure();
        }
    }



    /**
     * 设置右边按钮
     *
     * @param retName
     */
    public void setRightButtonName(String retName) {
        // The sure button is the right-hand one, matching this method's name.
        tv_sure.setText(retName);
    }

    /**
     * 设置左边按钮
     *
     * @param retName
     */
    public void setLeftButtonName(String retName) {
        tv_cancle.setText(retName);
    }

    /**
     * 设置"确定"点击事件监听
     *
     * @param sureListener
     */
    public void setDialogSureListener(DialogSureListener sureListener) {
        this.dialogSureListener = sureListener;
    }

    /**
     * 设置"取消"点击事件监听
     *
     * @param cancleListener
     */
    public void setDialogCancleListener(DialogCancleListener cancleListener) {
        this.dialogCancleListener = cancleListener;
    }


}
