/*
 * Shows the delivery address form, but only once the region list used by the city picker is
 * cached. On the first visit that list is fetched and saved before the layout is set, and the
 * screen closes if the fetch fails. Saving checks the fields and sends the address either for an
 * order or to the user's address book. A server status of 1 starts a reload of the user profile,
 * which is stored locally before the screen closes.
 */
package com.draremex.sifaapplication.ui.activity.goods;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.base.BaseActivity;
import com.draremex.sifaapplication.bean.user.UserInfo;
import com.draremex.sifaapplication.url.RequestService;
import com.draremex.sifaapplication.utils.RegUtils;
import com.draremex.sifaapplication.utils.SPUtils;
import com.draremex.sifaapplication.utils.ToastAlone;
import com.draremex.sifaapplication.widget.CityPicker;
import com.draremex.sifaapplication.widget.TitleBar;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Delivery address form. With the extra "orderId" the address is sent for that order, otherwise
 * ("userinfo") it is added to the user; the stored user is then reloaded from the server.
 */
public class AddAddressActivity extends BaseActivity {
    /**
     * Looked up in initView from the address layout and used by the title bar and save.
     */
    TitleBar titleBar;
    EditText et_name;
    EditText et_mobile;
    EditText et_addr;
    CityPicker cityPicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The region picker reads the regions cached under "SigAdds", so they are loaded first.
        if (SPUtils.getInstance(this).getString("SigAdds") != null) {
            setContentView(R.layout.activity_add_address);
            return;
        }
        // No cache yet: the region list is fetched first and the layout is set only in onNext, so
        // the picker never starts without data.
        RequestService.createApiService().getSigAdds("")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Without regions the form cannot be filled, so the screen closes after
                        // the network message.
                        ToastAlone.shortToast(AddAddressActivity.this, R.string.net_error);
                        finish();
                    }

                    @Override
                    public void onNext(Object o) {
                        // The raw response text is cached under "SigAdds" for the picker and later
                        // visits.
                        SPUtils.getInstance(AddAddressActivity.this).putString("SigAdds", o.toString());
                        setContentView(R.layout.activity_add_address);
                    }
                });
    }

    @Override
    protected void initView() {
        super.initView();
        titleBar = (TitleBar) findViewById(R.id.titlebar);
        et_name = (EditText) findViewById(R.id.id_name);
        et_mobile = (EditText) findViewById(R.id.id_phone);
        et_addr = (EditText) findViewById(R.id.id_user_address);
        cityPicker = (CityPicker) findViewById(R.id.citypicker);
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        titleBar.setTitleString("收货地址");
        titleBar.setRightTxt(R.string.user_info_save);
        titleBar.setOnActionListener(new TitleBar.OnActionListener() {
            @Override
            public void onBack() {
                finish();
            }

            @Override
            public void onAction(int id) {
                // Only action id 3, the right-hand save text, triggers saving.
                if (id == 3) save();
            }
        });
    }

    private void save() {
        String name = et_name.getText().toString().trim();
        String mobile = et_mobile.getText().toString().trim();
        String addr = et_addr.getText().toString().trim();
        // Name and street must be non-blank and the mobile must pass RegUtils.isPhone; otherwise
        // one toast asks for complete details and nothing is sent.
        if (TextUtils.isEmpty(name) || !RegUtils.isPhone(mobile) || TextUtils.isEmpty(addr)) {
            ToastAlone.shortToast(this, "请填写完整的收货信息");
            return;
        }
        // Present only when opened for an order; it must be numeric, since Long.parseLong throws
        // otherwise.
        String orderId = getIntent().getStringExtra("orderId");
        Observable<Object> call = orderId == null
                ? RequestService.createApiService().addUserAddress(name, mobile, cityPicker.getProvineCode(), cityPicker.getCityCode(), addr)
                : RequestService.createApiService().addUserOrderAddress(name, mobile, cityPicker.getProvineCode(), cityPicker.getCityCode(), addr, Long.parseLong(orderId));
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastAlone.shortToast(AddAddressActivity.this, R.string.net_error);
                    }

                    @Override
                    public void onNext(Object o) {
                        try {
                            // The reply is read as JSON: s == 1 means saved; otherwise the
                            // server's m text is shown and the form stays open.
                            JSONObject json = new JSONObject(o.toString());
                            if (1 == json.getInt("s")) {
                                reloadUser();
                            } else {
                                ToastAlone.shortToast(AddAddressActivity.this, json.getString("m"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Refreshes the stored user so the new address is in the cached delivery list; the screen
     * closes whether or not the refresh succeeds.
     */
    private void reloadUser() {
        RequestService.createApiService().getUserInfo("")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserInfo>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        finish();
                    }

                    @Override
                    public void onNext(UserInfo userInfo) {
                        // The stored user is replaced only when the response has data, so an empty
                        // reply keeps the old copy.
                        if (userInfo.getData() != null) spUtils.setUser(userInfo.getData());
                        finish();
                    }
                });
    }
}
