/*
 * Lists goods handed over by the caller and opens the detail screen for the tapped one. initData
 * reads the "type" and "goods" extras once and fills a RecyclerView through
 * DiscoverGoodsListAdapter with MyLinearLayoutManager. The tap listener captures type and turns it
 * into two boolean extras for GoodsDetailActivity. The title stays the same for every type.
 */
package com.draremex.sifaapplication.ui.activity.goods;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.base.BaseActivity;
import com.draremex.sifaapplication.bean.goods.SailGoods;
import com.draremex.sifaapplication.ui.adapter.DiscoverGoodsListAdapter;
import com.draremex.sifaapplication.widget.MyLinearLayoutManager;
import com.draremex.sifaapplication.widget.TitleBar;

import java.util.ArrayList;

/**
 * Lists the goods passed in "goods". "type" 1 offers them as new-user goods, 2 as special-price
 * goods; the detail screen passes that on to payment.
 */
public class SpecialGoodsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_goods);
    }

    @Override
    protected void initData() {
        super.initData();
        // Final so the click listener can capture it. A missing extra gives 0, and then both
        // detail flags are false.
        final int type = getIntent().getIntExtra("type", 0);
        // Unchecked cast of the extra; if it is absent this is null and goes to the adapter as is.
        ArrayList<SailGoods.DataEntity> goods = (ArrayList<SailGoods.DataEntity>) getIntent().getSerializableExtra("goods");
        RecyclerView list = (RecyclerView) findViewById(R.id.id_goods_list);
        list.setLayoutManager(new MyLinearLayoutManager(this));
        DiscoverGoodsListAdapter adapter = new DiscoverGoodsListAdapter(this, goods);
        list.setAdapter(adapter);
        adapter.setOnItemClickListener(new DiscoverGoodsListAdapter.RecyclerViewOnItemClickListener() {
            @Override
            public void setOnItemClickListener(View view, SailGoods.DataEntity goods) {
                Intent intent = new Intent(SpecialGoodsActivity.this, GoodsDetailActivity.class);
                // The id is sent as a String built by concatenation, e.g. goodsId 42 becomes "42".
                intent.putExtra("goodsId", "" + goods.getGoodsId());
                // type is a single int, so at most one of the two flags is true: 1 gives
                // isNewPeople, 2 gives isSpecle, and any other value gives neither.
                intent.putExtra("isNewPeople", type == 1);
                intent.putExtra("isSpecle", type == 2);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        TitleBar titleBar = (TitleBar) findViewById(R.id.titlebar);
        // The title is the same whether type is 1 or 2.
        titleBar.setTitleString("特价课程");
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
}
