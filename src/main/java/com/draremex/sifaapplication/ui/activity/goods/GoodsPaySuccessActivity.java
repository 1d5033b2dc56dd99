/*
 * Screen shown after an order is paid. It sets its title, hides the title bar's left button and
 * turns the address row into a prompt to add a shipping address. Tapping that row opens
 * AddAddressActivity with the order id from the launching intent and closes this screen. The
 * hardware back key is consumed with a reminder toast, so pressing back does not leave the screen.
 */
package com.draremex.sifaapplication.ui.activity.goods;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.base.BaseActivity;
import com.draremex.sifaapplication.utils.SPUtils;
import com.draremex.sifaapplication.utils.ToastAlone;
import com.draremex.sifaapplication.widget.TitleBar;

/**
 * 订单支付完成界面
 */
public class GoodsPaySuccessActivity extends BaseActivity{

    @Bind(R.id.titlebar)
    TitleBar titleBar;

    @Bind(R.id.id_shopping_addr)
    TextView tv_addr;
    /**包含纸质资料*/
    @Bind(R.id.id_desc_addr)
    TextView tv_desc_addr;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);
    }

    @Override
    protected void initView() {
        super.initView();
        titleBar.setTitleString("购买成功");
        //不带左按钮
        titleBar.setOnActionListener(new TitleBar.OnActionListener() {
            @Override
            public void onBack() {
                finish();
            }

            @Override
            public void onAction(int type) {

            }
        });
        titleBar.showLeft(false);
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        // Declared final so both click listeners can capture it. If the extra is missing it is
        // null and is forwarded as null.
        final String orderId = intent.getStringExtra("orderId");
        // Both branches set the same prompt and click handler, so the screen looks and acts the
        // same whether or not the stored user already has delivery addresses.
        if(SPUtils.getInstance(GoodsPaySuccessActivity.this).getUser().getDeliveryAddr().size()>0){
            tv_desc_addr.setText("本课程包含纸质资料,请完善信息以便我们寄送");
            tv_addr.setText("添加收货地址");
            tv_addr.setClickable(true);
            tv_addr.setEnabled(true);
            tv_addr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent1 = new Intent(GoodsPaySuccessActivity.this,AddAddressActivity.class);
                    intent1.putExtra("orderId",orderId);
                    startActivity(intent1);
                    // Finishing removes this screen from the back stack, so leaving the address
                    // screen does not return here.
                    finish();
                }
            });
        }
        else{
            tv_desc_addr.setText("本课程包含纸质资料,请完善信息以便我们寄送");
            tv_addr.setText("添加收货地址");
            tv_addr.setClickable(true);
            tv_addr.setEnabled(true);
            tv_addr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent1 = new Intent(GoodsPaySuccessActivity.this,AddAddressActivity.class);
                    intent1.putExtra("orderId",orderId);
                    startActivity(intent1);
                    finish();
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                ToastAlone.shortToast(GoodsPaySuccessActivity.this,"请保存收货地址");
                // Returning true marks the back key as handled, so the activity is not finished.
                // Every other key falls through to the default handling.
                flag=true;
                break;
            default:
                flag = super.onKeyDown(keyCode, event);
                break;
        }
        return flag;
    }
}
