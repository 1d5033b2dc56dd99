/*
 * Shows the new-user welcome gift dialog at 85% of the display width and stores in SPUtils, for
 * the current uid, that the gift prompt was handled. Either button sets that flag and closes the
 * dialog. The gift button first opens the gift screen when a user is stored, or the login screen
 * otherwise.
 */
package com.draremex.sifaapplication.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.ui.activity.goods.NewUserWelcomeGiftActivity;
import com.draremex.sifaapplication.ui.activity.loginAndRegister.LoginActivity;
import com.draremex.sifaapplication.utils.SPUtils;

public class NewGiftDialog extends Dialog{
    private Context mContext;

    public NewGiftDialog(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    private void initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_new_user_welcome_gift);
        // Binding must follow setContentView, because the click targets are looked up in the
        // content that was just set.
        ButterKnife.bind(this);
        getWindow().setBackgroundDrawable(new BitmapDrawable());
        Window window = this.getWindow();
        WindowManager.LayoutParams attrs = window.getAttributes();
        // The width is 85% of the display width, truncated: a 1080 px display gives 918 px.
        attrs.width = (int) (getWindow().getWindowManager()
                .getDefaultDisplay().getWidth() * 0.85);
        window.setAttributes(attrs);

    }

    @OnClick(R.id.id_cancle)
    public void cancle(View view){
        SPUtils.getInstance(mContext).setCancleGift(true, SPUtils.getInstance(mContext).getUid());
        dismiss();
    }

    @OnClick(R.id.id_new_user_gift)
    public void know(View view){
        if(SPUtils.getInstance(mContext).getUser()!=null){
            mContext.startActivity(new Intent(mContext, NewUserWelcomeGiftActivity.class));
        }else{
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
        }
        // This runs after either startActivity branch, so a tap on the gift button marks the
        // prompt as handled whether or not a user is stored.
        SPUtils.getInstance(mContext).setCancleGift(true, SPUtils.getInstance(mContext).getUid());
        dismiss();
    }
}
