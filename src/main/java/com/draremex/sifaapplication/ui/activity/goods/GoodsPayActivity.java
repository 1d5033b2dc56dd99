/*
 * Lets a user pay for a single goods item with WeChat Pay or Alipay, and confirm a delivery
 * address when the item needs one. initData reads the goods and two buyer flags from the launching
 * intent and fills in price and service end date; onResume then shows the address block when
 * required and either shows the success dialog or re-enables the pay button. onClick picks the pay
 * channel and, on pay, asks the server to create an order for that channel and hands the returned
 * parameters to the WeChat or Alipay SDK. Alipay results return through PayHandler on the main
 * thread, and the pay button stays disabled while a payment is under way and is re-enabled on each
 * failure path.
 */
package com.draremex.sifaapplication.ui.activity.goods;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.base.BaseActivity;
import com.draremex.sifaapplication.bean.AlipayInfo;
import com.draremex.sifaapplication.bean.WXpayInfo;
import com.draremex.sifaapplication.bean.goods.GoodsAddress;
import com.draremex.sifaapplication.bean.goods.SailGoods;
import com.draremex.sifaapplication.bean.user.UserInfo;
import com.draremex.sifaapplication.common.Constants;
import com.draremex.sifaapplication.url.RequestService;
import com.draremex.sifaapplication.utils.NetworkUtils;
import com.draremex.sifaapplication.utils.SPUtils;
import com.draremex.sifaapplication.utils.TimeUtils;
import com.draremex.sifaapplication.utils.ToastAlone;
import com.draremex.sifaapplication.utils.wx.MD5;
import com.draremex.sifaapplication.utils.wx.NameValuePair;
import com.draremex.sifaapplication.widget.CancleAndSureDialog;
import com.draremex.sifaapplication.widget.PaySuccessDialog;
import com.draremex.sifaapplication.widget.TitleBar;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.text.ParseException;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class GoodsPayActivity extends BaseActivity {


    @Bind(R.id.titlebar)
    TitleBar titleBar;
    @Bind(R.id.id_title)
    TextView tv_title;
    @Bind(R.id.id_end_time)
    TextView tv_end_time;
    @Bind(R.id.id_price)
    TextView tv_price;
    @Bind(R.id.id_pay)
    TextView tv_pay;
    @Bind(R.id.id_wechat_apy)
    RelativeLayout wechat_pay_layout;
    @Bind(R.id.id_aliapy)
    RelativeLayout alipay_layout;
    @Bind(R.id.id_weixin_pay)
    ImageView iv_wxpay;
    @Bind(R.id.id_zhifubao_pay)
    ImageView iv_zhifubao;

    @Bind(R.id.iv_address_icon)
    ImageView mIvAddressIcon;
    @Bind(R.id.iv_arrows_icon)
    ImageView mIvArrowsIcon;
    @Bind(R.id.tv_user_name)
    TextView mTvUserName;
    @Bind(R.id.tv_user_phone)
    TextView mTvUserPhone;
    @Bind(R.id.tv_user_address)
    TextView mTvUserAddress;
    @Bind(R.id.rl_user_address_info)
    RelativeLayout mRlUserAddressInfo;
    @Bind(R.id.tv_no_address_hint)
    TextView mTvNoAddressHint;
    @Bind(R.id.rl_address_root)
    RelativeLayout mRlAddressRoot;


    /**
     * Set only from the "goods" intent extra in initData; onResume, onClick and both order
     * requests dereference it.
     */
    private SailGoods.DataEntity goods;
    /**
     * Stays false until the WeChat row is tapped, so a user who never picks a channel pays through
     * Alipay.
     */
    private boolean isWXPay = false;
    private boolean isNewPeople = false;
    private boolean isSpecle = false;
    /**
     * Sent with each order request: empty for a normal purchase, "1" when isNewPeople is set, "2"
     * when isSpecle is set.
     */
    private String type = "";

    /**
     * The what code PayHandler matches to recognise an Alipay result message.
     */
    static final int SDK_PAY_FLAG = 1;
    /**
     * Filled from the server's order data when a payment starts and overwritten by each new
     * attempt.
     */
    String orderId = "";
    /**
     * Created while the activity is constructed on the main thread, so messages sent from the
     * Alipay worker thread are handled where views may be touched.
     */
    Handler mHandler = new PayHandler(this);
    /**
     * True only when the first saved address has province, city, street, name and mobile all
     * non-empty; recomputed by setUserAddressContent.
     */
    private boolean isHasAddress;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_course);

    }


    @Override
    protected void initView() {
        super.initView();
        titleBar.setTitleString("购买课程");
        titleBar.setOnActionListener(new TitleBar.OnActionListener() {
            @Override
            public void onBack() {
                // The title bar back arrow goes through the same confirmation as the system back
                // key.
                showExitDialog();
            }

            @Override
            public void onAction(int position) {

            }
        });

    }

    /**
     * The right button only dismisses, keeping the user here, while the left button dismisses and
     * finishes; note the dialog's sure listener is the one that stays and its cancel listener is
     * the one that leaves.
     */
    final void showExitDialog() {
        final CancleAndSureDialog dialog = new CancleAndSureDialog(this);
        dialog.setTitleAndContent("", getResources().getString(R.string.are_you_sure_to_give_up_this_chance));
        dialog.setRightButtonName(getResources().getString(R.string.continue_study));
        dialog.setLeftButtonName(getResources().getString(R.string.give_up_with_pain));
        dialog.setDialogSureListener(new CancleAndSureDialog.DialogSureListener() {
            @Override
            public void setSure() {
                dialog.dismiss();
            }
        });
        dialog.setDialogCancleListener(new CancleAndSureDialog.DialogCancleListener() {
            @Override
            public void setCancle() {
                dialog.dismiss();
                GoodsPayActivity.this.finish();
            }
        });
        dialog.show();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // These three views route to this activity's onClick; the address row is wired separately
        // through onViewClicked.
        tv_pay.setOnClickListener(this);
        wechat_pay_layout.setOnClickListener(this);
        alipay_layout.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();

        // The caller must pass a SailGoods.DataEntity under "goods"; without it the lines below
        // throw.
        goods = (SailGoods.DataEntity) getIntent().getSerializableExtra("goods");
        isNewPeople = getIntent().getBooleanExtra("isNewPeople", false);
        isSpecle = getIntent().getBooleanExtra("isSpecle", false);
        // The sale stop date is shown first and is replaced below when a service limit applies.
        tv_end_time.setText(TimeUtils.getFormatDate(goods.getSaleStopDate()));
        // Type 0 adds getServiceDayLimit days to the date from getFormatDateYear; any other type
        // shows the fixed service end date.
        if (goods.getServiceLimitType() == 0) {
            try {
                String date = TimeUtils.plusDay(goods.getServiceDayLimit(), TimeUtils.getFormatDateYear());
                // Keeps the first 11 characters of the computed date; a shorter string would throw
                // StringIndexOutOfBoundsException, and a ParseException leaves the sale stop date
                // shown.
                tv_end_time.setText(date.substring(0, 11));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            // Zero counts as no end date set, so the sale stop date stays.
            if (0 != goods.getServiceDateLimit())
                tv_end_time.setText(TimeUtils.getFormatDate(goods.getServiceDateLimit()));
        }
        tv_price.setText("￥" + goods.getAmount());
        tv_pay.setText("确认支付 ￥" + goods.getAmount());
        // When both flags are true the isSpecle assignment runs last, so type ends as "2".
        if (isNewPeople) type = "1";
        if (isSpecle) type = "2";

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Goods with a textbook or of kind 5 need an address, the same test onClick applies before
        // paying; rechecking on every resume picks up an address added on the add address screen.
        if (goods.getHasTextBook() == 1 || goods.getGoodsKind() == 5) {
            if (mRlAddressRoot != null) {
                mRlAddressRoot.setVisibility(View.VISIBLE);
            }
            setUserAddressContent();
        }

        // The static flag is set outside this class; clearing it before showing the dialog makes
        // the dialog appear once per set, and otherwise the pay button is re-enabled, which also
        // restores it on returning from the WeChat app.
        if (Constants.BUY_SUCCESS) {
            Constants.BUY_SUCCESS = false;
            showPaySuccessView();
        } else {
            openPayButton();
        }
    }

    /**
     * 设置地址显示内容
     */
    private void setUserAddressContent() {
        // Only the first address in the saved list is used.
        UserInfo.DataEntity user = SPUtils.getInstance(getApplicationContext()).getUser();
        //获取用户地址信息列表
        List<GoodsAddress> deliveryAddrs = user.getDeliveryAddr();
        if (deliveryAddrs != null && deliveryAddrs.size() > 0) {
            GoodsAddress deliveryAddr = deliveryAddrs.get(0);
            // Each text is set only when its value is non-empty, so an empty value leaves the
            // view's previous text.
            if (!TextUtils.isEmpty(deliveryAddr.getName())) {
                mTvUserName.setText("收货人:" + deliveryAddr.getName());
            }

            if (!TextUtils.isEmpty(deliveryAddr.getMobile())) {
                mTvUserPhone.setText(deliveryAddr.getMobile());
            }

            if (!TextUtils.isEmpty(deliveryAddr.getProvince()) && !TextUtils.isEmpty(deliveryAddr.getCity())
                    && !TextUtils.isEmpty(deliveryAddr.getAddr())) {
                String addressDetail = deliveryAddr.getProvince() + deliveryAddr.getCity()
                        + deliveryAddr.getAddr();
                mTvUserAddress.setText(addressDetail);
            }

            //用户地址是否完整判断
            if (!TextUtils.isEmpty(deliveryAddr.getProvince()) && !TextUtils.isEmpty(deliveryAddr.getCity())
                    && !TextUtils.isEmpty(deliveryAddr.getAddr()) && !TextUtils.isEmpty(deliveryAddr.getName())
                    && !TextUtils.isEmpty(deliveryAddr.getMobile())) {
                isHasAddress = true;
            } else {
                isHasAddress = false;
            }
        } else {
            isHasAddress = false;
        }


        // Switches between the filled address block and the hint and swaps the icon; the null
        // checks let this run even when a view was not bound.
        if (isHasAddress) {
            if (mRlUserAddressInfo != null) {
                mRlUserAddressInfo.setVisibility(View.VISIBLE);
            }
            if (mTvNoAddressHint != null) {
                mTvNoAddressHint.setVisibility(View.GONE);
            }
            if (mIvAddressIcon != null) {
                mIvAddressIcon.setImageResource(R.drawable.buy_modules_has_address);
            }
        } else {
            if (mRlUserAddressInfo != null) {
                mRlUserAddressInfo.setVisibility(View.GONE);
            }
            if (mTvNoAddressHint != null) {
                mTvNoAddressHint.setVisibility(View.VISIBLE);
            }
            if (mIvAddressIcon != null) {
                mIvAddressIcon.setImageResource(R.drawable.buy_modules_no_address);
            }
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to VdsAgent and runs the base class handling before this activity's
        // own cases.
        VdsAgent.onClick(this, v);
        super.onClick(v);
        switch (v.getId()) {
            // Choosing a channel only flips isWXPay and swaps the two check icons; nothing is sent
            // until the pay button is tapped.
            case R.id.id_wechat_apy:
                isWXPay = true;
                iv_wxpay.setImageResource(R.drawable.cache_selection);
                iv_zhifubao.setImageResource(R.drawable.cache_select_default);
                break;
            case R.id.id_aliapy:
                isWXPay = false;
                iv_zhifubao.setImageResource(R.drawable.cache_selection);
                iv_wxpay.setImageResource(R.drawable.cache_select_default);
                break;
            case R.id.id_pay://支付
                //需要收货地址但地址不完整时提示编辑地址，否则发起支付
                if ((goods.getHasTextBook() == 1 || goods.getGoodsKind() == 5) && !isHasAddress) {
                    showEditAddressDialog();
                } else {
                    // Disabled before the request so repeated taps cannot start a second order;
                    // each failure path calls openPayButton, while a started payment leaves it
                    // disabled until a result or the next resume.
                    closePayButton();
                    if (isWXPay) {
                        getWXPay();
                    } else {
                        getAliPay();
                    }
                }
                break;
        }
    }

    /**
     * 弹出编辑地址提示框
     */
    private void showEditAddressDialog() {
        // The right button dismisses and opens the add address screen; the left one only
        // dismisses.
        final CancleAndSureDialog dialog = new CancleAndSureDialog(this);
        dialog.setTitleAndContent("", getResources().getString(R.string.add_address_hint));
        dialog.setRightButtonName(getResources().getString(R.string.go_to_edit));
        dialog.setLeftButtonName(getResources().getString(R.string.back));
        dialog.setDialogSureListener(new CancleAndSureDialog.DialogSureListener() {
            @Override
            public void setSure() {
                dialog.dismiss();
                toAddAddressActivity();
            }
        });
        dialog.setDialogCancleListener(new CancleAndSureDialog.DialogCancleListener() {
            @Override
            public void setCancle() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 跳转到添加地址页面
     */
    final void toAddAddressActivity() {
        Intent intent = new Intent(this, AddAddressActivity.class);
        intent.putExtra("userinfo", true);
        startActivity(intent);
    }

    @OnClick(R.id.rl_address_root)
    public void onViewClicked() {
        toAddAddressActivity();
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    /**
     * Uses the same service end date rule as initData but shows the full date string; both buttons
     * finish this activity, the first after opening MyGoodsActivity, and outside touches are
     * ignored so the user must choose.
     */
    final void showPaySuccessView() {
        final PaySuccessDialog dialog = new PaySuccessDialog(this);
        if (goods.getServiceLimitType() == 0) {
            try {
                String date = TimeUtils.plusDay(goods.getServiceDayLimit(), TimeUtils.getFormatDateYear());
                dialog.setTime(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            if (0 != goods.getServiceDateLimit())
                dialog.setTime(TimeUtils.getFormatDate(goods.getServiceDateLimit()));
        }
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.setClickListener(new PaySuccessDialog.ClickListener() {
            @Override
            public void setOnclickListener() {
                startActivity(new Intent(GoodsPayActivity.this, MyGoodsActivity.class));
                dialog.dismiss();
                GoodsPayActivity.this.finish();
            }

            @Override
            public void setCancleListener() {
                dialog.dismiss();
                closePayButton();
                GoodsPayActivity.this.finish();
            }
        });
    }

    private void getWXPay() {
        // name is reset to "" after each non-matching package, so after the loop it is non-empty
        // only when com.tencent.mm was found; with packages a.b then com.tencent.mm the loop
        // breaks on the second with name set.
        List<PackageInfo> packages = getPackageManager().getInstalledPackages(0);
        String name = "";
        for (int i = 0; i < packages.size(); i++) {
            name = packages.get(i).packageName;
            if (name.equals("com.tencent.mm")) {
                break;
            }
            name = "";
        }

        if ("".equals(name)) {
            ToastAlone.shortToast(this, "您还未安装微信");
            openPayButton();
            return;
        }
        // A missing saved user is handled like no network: a toast and a re-enabled pay button.
        if (!NetworkUtils.isNetworkAvailable(this) || SPUtils.getInstance(this).getUser() == null) {
            ToastAlone.shortToast(this, "请检查网络");
            openPayButton();
        } else {
            // subscribeOn runs the order request on the io scheduler and observeOn delivers onNext
            // and onError on the main thread, so both callbacks may touch views.
            RequestService.createNewApiService().createOrderByWeiXin("weixin", goods.getGoodsId() + "", type)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<WXpayInfo>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            openPayButton();
                        }

                        @Override
                        public void onNext(WXpayInfo wxpayInfo) {
                            // Copies the server-provided fields, including its signature, into the
                            // WeChat PayReq unchanged.
                            WXpayInfo.DataEntity data = wxpayInfo.getData();
                            PayReq req = new PayReq();
                            req.appId = data.getAppId();
                            req.partnerId = data.getPartnerId();
                            req.prepayId = data.getPrepayId();
                            req.packageValue = data.getPackageX();
                            req.nonceStr = data.getNonceStr();
                            req.timeStamp = data.getTimestamp();
                            req.sign = data.getSign();

                            IWXAPI api = WXAPIFactory.createWXAPI(GoodsPayActivity.this, null);
                            List<NameValuePair> signParams = new LinkedList<NameValuePair>();
                            signParams.add(new NameValuePair("appid", req.appId));
                            signParams.add(new NameValuePair("noncestr", req.nonceStr));
                            signParams.add(new NameValuePair("package", req.packageValue));
                            signParams.add(new NameValuePair("partnerid", req.partnerId));
                            signParams.add(new NameValuePair("prepayid", req.prepayId));
                            signParams.add(new NameValuePair("timestamp", req.timeStamp));
                            orderId = data.getOrderId();
                            // The app is registered with the WeChat API before sendReq; the logged
                            // boolean only tells whether the request was handed to WeChat, not
                            // whether payment succeeded.
                            api.registerApp("YOUR_WX_APP_ID");
                            Log.v("PAYRESULT:", api.sendReq(req) + "");
                        }
                    });
        }
    }

    private void getAliPay() {
        if (!NetworkUtils.isNetworkAvailable(this) || SPUtils.getInstance(this).getUser() == null) {
            ToastAlone.shortToast(this, "请检查网络");
            openPayButton();
        } else {
            RequestService.createNewApiService().createOrderByAli("alipay", goods.getGoodsId() + "", type)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<AlipayInfo>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            openPayButton();
                        }

                        @Override
                        public void onNext(final AlipayInfo info) {
                            // The order string from the server is passed to the SDK unchanged.
                            final String orderInfo = info.getData().getAlipayParamStr();
                            Runnable payRunnable = new Runnable() {

                                @Override
                                public void run() {
                                    // payV2 blocks until the user finishes in the Alipay UI, so it
                                    // runs on a new thread, and its result map reaches mHandler as
                                    // msg.obj with what set to SDK_PAY_FLAG.
                                    PayTask alipay = new PayTask(GoodsPayActivity.this);
                                    Map<String, String> result = alipay.payV2(orderInfo, true);

                                    Log.v("alipay:", orderInfo);
                                    // orderId is written here on the worker thread, not the main
                                    // thread.
                                    orderId = info.getData().getOrderId();
                                    Message msg = new Message();
                                    msg.what = SDK_PAY_FLAG;
                                    msg.obj = result;
                                    mHandler.sendMessage(msg);
                                }
                            };

                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        }
                    });
        }
    }

    /**
     * Appends each pair as name=value& in list order, then a key entry, hashes with MD5 and
     * upper-cases; pairs (appid, x) and (noncestr, y) hash the string beginning
     * "appid=x&noncestr=y&key=", so the pairs' order changes the result.
     */
    private String genAppSign(List<NameValuePair> params) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < params.size(); i++) {
            sb.append(params.get(i).getName());
            sb.append('=');
            sb.append(params.get(i).getValue());
            sb.append('&');
        }
        sb.append("key=" + "YOUR_WX_API_KEY");
        String appSign = MD5.getMessageDigest(sb.toString().getBytes());
        return appSign.toUpperCase();
    }

    /**
     * Blocks taps and shows the greyed background; openPayButton reverses both.
     */
    final void closePayButton() {
        tv_pay.setClickable(false);
        tv_pay.setClickable(false);
        tv_pay.setBackground(getResources().getDrawable(R.drawable.bg_unclick));
    }

    final void openPayButton() {
        tv_pay.setClickable(true);
        tv_pay.setClickable(true);
        tv_pay.setBackground(getResources().getDrawable(R.drawable.bg_login_button));
    }

}
