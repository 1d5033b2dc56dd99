/*
 * A rules dialog with no title whose two controls, the know text and the close image, both only
 * dismiss it. Its content is set and bound in the constructor, so the views exist before the
 * dialog is shown, and its window width is set to 85% of the display width.
 */
package com.draremex.sifaapplication.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draremex.sifaapplication.R;

public class TomatoRuleDialog extends Dialog {

    @Bind(R.id.id_know)
    TextView tv_know;
    @Bind(R.id.id_cancle)
    ImageView iv_x;


    private Context mContext;

    public TomatoRuleDialog(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    private void initView() {

        //去除Dialog的title部分
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //加载布局
        setContentView(R.layout.dialog_tomato_rule);
        ButterKnife.bind(this);
        getWindow().setBackgroundDrawable(new BitmapDrawable());
        Window dialogWindow = this.getWindow();
        //lp代表了dialog窗口这个本身
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        Display d = getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        // getWidth gives the display width in pixels. For example, 1080 gives (int)(1080 * 0.85) =
        // 918. The height stays as the window attributes already had it.
        lp.width = (int) (d.getWidth() * 0.85); //宽高可设置具体大小

        dialogWindow.setAttributes(lp);
    }

    @OnClick(R.id.id_cancle)
    public void cancle(View view) {
        this.dismiss();
    }

    @OnClick(R.id.id_know)
    public void know(View view) {
        this.dismiss();
    }


}
