/*
 * Base activity that wires per-screen setup and analytics. Overriding setContentView makes it the
 * trigger for view binding and for the initView, initData, initTitlebar and initListener hooks, in
 * that order. The orm and spUtils fields are therefore usable only from that call on. Resume,
 * pause and click events are reported to Umeng and GrowingIO.
 */
package com.draremex.sifaapplication.base;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;

import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.sifaapplication.SiFaApplication;
import com.draremex.sifaapplication.utils.SPUtils;
import com.litesuits.orm.LiteOrm;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

public class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    public SPUtils spUtils;
    protected LiteOrm orm;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reports the app start to Umeng push on every activity creation.
        PushAgent.getInstance(this).onAppStart();
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // Subclasses must call setContentView with a layout id; the shared database, preferences
        // and ButterKnife bindings exist only after this. Calling it twice re-runs every hook.
        super.setContentView(layoutResID);
        orm = SiFaApplication.getDb();
        this.spUtils = SPUtils.getInstance(this.getApplicationContext());
        ButterKnife.bind(this);
        initView();
        initData();
        initTitlebar();
        initListener();
    }
    protected void initTitlebar() {

    }
    protected void initView() {

    }
    protected void initData() {

    }

    protected void initListener(){

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases ButterKnife bindings so the destroyed activity's views are not held.
        ButterKnife.unbind(this);
    }
    protected void setTitle(String title){

    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Overrides that skip super will not report the click to GrowingIO.
        VdsAgent.onClick(this,v);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //友盟统计
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPause(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

}
