/*
 * Starts the new-user gift purchase flow from one tap. onClick asks the new API service for a
 * goods list, using the category and child category stored in spUtils. The request runs on the io
 * scheduler and its results come back on the main thread. A successful reply sets a per-user flag
 * in spUtils and opens SpecialGoodsActivity, passing the reply's data as the "goods" extra and 1
 * as "type". A failed request only logs the error and shows the network-error toast. Nothing is
 * cached, so every tap sends a fresh request.
 */
package com.draremex.sifaapplication.ui.activity.goods;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.base.BaseActivity;
import com.draremex.sifaapplication.bean.goods.SailGoods;
import com.draremex.sifaapplication.common.Constants;
import com.draremex.sifaapplication.url.RequestService;
import com.draremex.sifaapplication.utils.ToastAlone;
import com.draremex.sifaapplication.widget.TitleBar;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * New-user welcome gift: "id_new_user_gift" loads the new-user goods (strategy type 1) and lists
 * them in SpecialGoodsActivity.
 */
public class NewUserWelcomeGiftActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_user_welcome_gift);
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        TitleBar titleBar = (TitleBar) findViewById(R.id.titlebar);
        // The title is fixed, and the title bar's action button is ignored.
        titleBar.setTitleString("新手大礼包");
        titleBar.setOnActionListener(new TitleBar.OnActionListener() {
            @Override
            public void onBack() {
                finish();
            }

            @Override
            public void onAction(int id) {
            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
        // onClick does not check which view was tapped, so any view registered with this listener
        // starts the same request.
        findViewById(R.id.id_new_user_gift).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The last argument "1" is the only fixed value passed here besides the two empty strings;
        // the category ids are read from spUtils again on every tap.
        RequestService.createNewApiService().getGoodsList(spUtils.getCategoryId(), spUtils.getCategoryChildId(), "", "", "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SailGoods>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // No retry is made and the screen stays as it was.
                        ToastAlone.shortToast(NewUserWelcomeGiftActivity.this, R.string.net_error);
                    }

                    @Override
                    public void onNext(SailGoods sailGoods) {
                        // The key ends with the current uid, so each user has a separate flag, and
                        // the flag is only set once a reply has arrived.
                        spUtils.putBoolean(Constants.IS_CLICK_GET_FREE_VIDEO_EXAM + spUtils.getUid(), true);
                        Intent intent = new Intent(NewUserWelcomeGiftActivity.this, SpecialGoodsActivity.class);
                        intent.putExtra("type", 1);
                        // SpecialGoodsActivity reads this extra back with getSerializableExtra and
                        // casts it to an ArrayList of DataEntity, so getData() must give that list
                        // type.
                        intent.putExtra("goods", sailGoods.getData());
                        startActivity(intent);
                    }
                });
    }
}
