/*
 * Shows a fixed-width, untitled progress dialog while an email is sent. It holds no state, and it
 * closes when cancle is clicked or when EmailWriteDialog dismisses it after the send result.
 */
package com.draremex.sifaapplication.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draremex.sifaapplication.R;

public class EmailSendingDialog extends Dialog{

    public EmailSendingDialog(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_sending_email);
        ButterKnife.bind(this);
        getWindow().setBackgroundDrawable(new BitmapDrawable());
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        WindowManager wm = getWindow().getWindowManager();
        // 85% of the display width, as in the other email dialogs: 720 px gives 612 px.
        layoutParams.width = (int) (wm.getDefaultDisplay().getWidth() * 0.85); // 宽度
        dialogWindow.setAttributes(layoutParams);
        setCanceledOnTouchOutside(false);

    }

    @OnClick(R.id.id_cancle)
    public void cancle(View v){
        // Closing it does not stop the send request that EmailWriteDialog started.
        dismiss();
    }

}
