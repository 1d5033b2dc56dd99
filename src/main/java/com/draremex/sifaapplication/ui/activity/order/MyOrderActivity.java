/*
 * Loads the user's orders for the saved child category and shows them in a vertical list.
 * getUserOrder checks connectivity and sends the request off the main thread. On the main thread
 * it then switches between states by toggling the visibility of the list, the network-error layout
 * and the empty-order layout. The retry button in the network-error layout calls the same loader
 * again. initView and initData use the bound fields directly, so they must run after binding.
 */
package com.draremex.sifaapplication.ui.activity.order;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.base.BaseActivity;
import com.draremex.sifaapplication.bean.goods.OrderNew;
import com.draremex.sifaapplication.bean.goods.OrderResponseNew;
import com.draremex.sifaapplication.common.Constants;
import com.draremex.sifaapplication.ui.adapter.OrderListAdapter;
import com.draremex.sifaapplication.url.RequestService;
import com.draremex.sifaapplication.utils.NetworkUtils;
import com.draremex.sifaapplication.widget.FullyLinearLayoutManager;
import com.draremex.sifaapplication.widget.TitleBar;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class MyOrderActivity extends BaseActivity {

    @Bind(R.id.titlebar)
    TitleBar titleBar;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.net_weak_layout)
    View mNetWeakLayout;
    @Bind(R.id.ll_no_order)
    LinearLayout mLlNoOrder;



    /**
     * Created in initData; order results are handed to it through setData.
     */
    OrderListAdapter orderListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initView() {
        super.initView();
        titleBar.setTitle(R.string.my_order);
        titleBar.setOnActionListener(new TitleBar.OnActionListener() {
            @Override
            public void onBack() {
                finish();
            }

            @Override
            public void onAction(int action) {
            }
        });
    }


    @Override
    protected void initData() {
        // The layout manager and adapter are set before the first request, so a response always
        // has an adapter to fill.
        FullyLinearLayoutManager fullyLinearLayoutManager = new FullyLinearLayoutManager(this);
        fullyLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(fullyLinearLayoutManager);

        orderListAdapter = new OrderListAdapter(this);
        mRecyclerView.setAdapter(orderListAdapter);
        // The first load and the retry button both use the saved child category id.
        getUserOrder(spUtils.getCategoryChildId());

    }

    /**
     * 获取用户订单数据
     */
    private void getUserOrder(long categoryId) {
        // Without a connection, the error layout is shown and no request is sent. With one, the
        // list and the error layout are hidden while loading.
        if (NetworkUtils.isNetworkAvailable(this)) {
            showLoading();
        } else {

            showNoNetWork();
            return;
        }
        RequestService.createNewApiService().getUserOrderNew("1", categoryId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<OrderNew>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        netWorkError();
                    }

                    @Override
                    public void onNext(OrderNew data) {
                        // A response is usable only when it is non-null, has status 1 and carries
                        // a non-null list. For example, status 1 with three orders shows the list
                        // with three rows, and status 1 with an empty list shows the empty-order
                        // layout. Any other status shows the network-error layout, just like a
                        // failed request.
                        if (data != null && data.getS() == 1 && null != data.data) {
                            ArrayList<OrderResponseNew> responseList = data.data;
                            if (responseList.size() > 0) {
                                showOrder();
                                orderListAdapter.setData(responseList);
                            } else {
                                showEmptyOrder();
                            }
                        } else {
                            netWorkError();
                        }
                    }
                });
    }

    /**
     * Neither this nor showOrder touches the empty-order layout, so its visibility carries over
     * from an earlier empty result.
     */
    private void showLoading() {
        mRecyclerView.setVisibility(View.GONE);
        mNetWeakLayout.setVisibility(View.GONE);
    }

    final void showEmptyOrder() {
        mNetWeakLayout.setVisibility(View.GONE);
        mLlNoOrder.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
    }

    final void showOrder() {
        mNetWeakLayout.setVisibility(View.GONE);

        mRecyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Shown when the device reports no network before any request; netWorkError shows the same
     * layout for failed or unusable responses.
     */
    private void showNoNetWork() {
        mNetWeakLayout.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
    }

    @OnClick(R.id.btn_net_weak)
    public void onViewClicked() {
        // Reloads with whatever category id is saved at tap time, which may differ from the one
        // used on the first load.
        getUserOrder(spUtils.getCategoryChildId());
    }

    final void netWorkError() {
        mNetWeakLayout.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reports resume and pause to the analytics agent so time on this screen is tracked.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

}
