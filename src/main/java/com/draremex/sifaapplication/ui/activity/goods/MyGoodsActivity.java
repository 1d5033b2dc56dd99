/*
 * Lists the courses the user owns for a stored category and opens a course's modules when it is
 * tapped. initData first starts the network request and then sets up the RecyclerView with a
 * layout manager, an animator and an adapter over an initially empty list. The request runs on an
 * io thread and reports on the main thread. There onNext either hands the server list to the
 * adapter or shows the no-data layout. Without a connection no request is made and the no-network
 * text is shown instead of the list.
 */
package com.draremex.sifaapplication.ui.activity.goods;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.base.BaseActivity;
import com.draremex.sifaapplication.bean.goods.UserGoods;
import com.draremex.sifaapplication.ui.activity.HomeActivity;
import com.draremex.sifaapplication.ui.adapter.MyGoodsListAdapter;
import com.draremex.sifaapplication.url.RequestService;
import com.draremex.sifaapplication.utils.NetworkUtils;
import com.draremex.sifaapplication.widget.MyLinearLayoutManager;
import com.draremex.sifaapplication.widget.TitleBar;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * 我的课程界面
 */
public class MyGoodsActivity extends BaseActivity{
    @Bind(R.id.titlebar)
    TitleBar titleBar;

    @Bind(R.id.id_goods_list)
    RecyclerView goods_list;

    /**无数据视图*/
    @Bind(R.id.id_no_data_layout)
    LinearLayout no_data_layout;

    @Bind(R.id.tv_no_net)
    TextView tv_no_net;

    /**
     * Assigned in initData after the request has started. onNext calls it directly, so it must be
     * set before the result is delivered on the main thread.
     */
    MyGoodsListAdapter adapter;
    /**
     * Empty list given to the adapter when it is created. Server results reach the adapter through
     * setData, not through this list.
     */
    private ArrayList<UserGoods.DataEntity> goodsList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_goods);
    }

    @Override
    protected void initView() {
        super.initView();
        titleBar.setTitleString("我的课程");
        titleBar.setOnActionListener(new TitleBar.OnActionListener() {
            @Override
            public void onBack() {

                // Back from this screen goes explicitly to HomeActivity rather than to whatever is
                // below it on the stack.
                startActivity(new Intent(MyGoodsActivity.this, HomeActivity.class));
                finish();
            }

            @Override
            public void onAction(int type) {

            }
        });
    }

    @Override
    protected void initData() {
        super.initData();

        // The result is posted to the main thread. So when this method runs on the main thread,
        // onNext cannot run before the adapter is set below.
        getGoodsFromNet();

        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(MyGoodsActivity.this);
        goods_list.setLayoutManager(layoutManager);
        // RecyclerView大小不固定
        goods_list.setHasFixedSize(false);
        //注意这里用使用的是DefaultItemAnimator而不是ItemAnimator
        goods_list.setItemAnimator(new DefaultItemAnimator());

        adapter = new MyGoodsListAdapter(MyGoodsActivity.this,goodsList);
        goods_list.setAdapter(adapter);
        //设置点击事件
        adapter.setOnItemClickListener(new MyGoodsListAdapter.RecyclerViewOnItemClickListener() {
            @Override
            public void setOnItemClickListener(View view, UserGoods.DataEntity data) {
                Intent intent = new Intent(MyGoodsActivity.this,MyModuleActivity.class);
                // The entry goes in as an extra under the key goods. This putExtra overload
                // accepts it only because it is Serializable or Parcelable.
                intent.putExtra("goods",data);
                startActivity(intent);
            }
        });
    }

    private void getGoodsFromNet(){
        if (!NetworkUtils.isNetworkAvailable(MyGoodsActivity.this)){
            tv_no_net.setVisibility(View.VISIBLE);
            goods_list.setVisibility(View.GONE);
        }else {
            tv_no_net.setVisibility(View.GONE);
            goods_list.setVisibility(View.VISIBLE);
            // Fetches the courses for the category id held by spUtils. Subscribing on io keeps the
            // network call off the main thread.
            RequestService.createApiService().
                    getUserGoods(spUtils.getCategoryId()).subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<UserGoods>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // Errors are logged, and the no-data layout shows in place of the list while
                    // the screen is still bound.
                    e.printStackTrace();
                    if (no_data_layout != null) {
                        no_data_layout.setVisibility(View.VISIBLE);
                        goods_list.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onNext(UserGoods userGoods) {
                    //能查到
                    if (1 == userGoods.getS()) {
                        ArrayList<UserGoods.DataEntity> userGoodsList = userGoods.getData();
                        // A status of 1 with an empty list still counts as no courses: a toast
                        // tells the user to buy one, and the no-data layout replaces the list.
                        if (userGoodsList.size() > 0) {
                            adapter.setData(userGoodsList);
                            no_data_layout.setVisibility(View.GONE);
                            goods_list.setVisibility(View.VISIBLE);
                        } else {
                            Toast.makeText(getApplicationContext(), "您还没有直播课程,请在商品中购买", Toast.LENGTH_LONG).show();
                            no_data_layout.setVisibility(View.VISIBLE);
                            goods_list.setVisibility(View.GONE);
                        }
                    } else {
                        // Any other status value is treated like an empty result, but without the
                        // toast.
                        no_data_layout.setVisibility(View.VISIBLE);
                        goods_list.setVisibility(View.GONE);
                    }


                }
            });
        }
    }
}
