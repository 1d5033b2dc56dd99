/*
 * Base fragment for exam screens. It sets up preferences and the shared database in onCreate. It
 * inflates the layout through the subclass's getLayoutView and ButterKnife-binds it unless
 * isAutoBind is overridden to false. In onViewCreated it then runs the initViews, initDatas,
 * initStyles and initListener hooks in that order. It also adds navigation helpers and reports
 * visibility and lifecycle changes to GrowingIO.
 */
package com.draremex.sifaapplication.base;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.sifaapplication.SiFaApplication;
import com.draremex.sifaapplication.utils.SPUtils;
import com.litesuits.orm.LiteOrm;

@Instrumented
public  abstract class BaseExamFragment extends Fragment {

    private Dialog dialog;
    protected LiteOrm orm;
    protected SPUtils spUtils;
    protected abstract View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // beforeInit runs before orm is assigned, so an override must not rely on orm being set
        // yet.
        beforeInit();
        orm= SiFaApplication.getDb();
    }
    //在分别进入到InitViews和initDatas方法之前调用，来让你有机会初始化一些前置操作
    protected void beforeInit()
    {
        // Uses getActivity, so this must run while the fragment is attached; overrides should call
        // super or spUtils stays null.
        this.spUtils = SPUtils.getInstance(this.getActivity().getApplicationContext());
    }
    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                      @Nullable Bundle savedInstanceState) {
        // The subclass returns the root view; if it returns null, bindView receives null when
        // auto-binding is on.
        View root = getLayoutView(inflater,container,savedInstanceState);
        // 是否自动绑定
        if (isAutoBind()) {
            bindView(root);
        }
        return root;
    }
    protected void bindView(View view) {
        ButterKnife.bind(this,view);
    }
    protected boolean isAutoBind() {
        return true;
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The hooks run before super.onViewCreated, with views already bound from onCreateView.
        initViews();
        initDatas();
        initStyles();
        initListener();
        super.onViewCreated(view, savedInstanceState);
    }
    protected void initViews(){

    }
    protected void initStyles(){

    }
    protected void initDatas(){

    }
    protected void initListener(){

    }

    public void toActivity(Class<?> clazz) {
        toActivity(new Intent(this.getActivity(), clazz));
    }
    public void toActivity(Intent intent) {
        startActivity(intent);
    }
    public void toActivityAfterFinishThis(Class<?> clazz) {
        // The new activity is started first, then the host activity is finished; calling this
        // while detached fails because getActivity returns null.
        toActivity(clazz);
        getActivity().finish();
    }
    public void toActivityAfterFinishThis(Intent intent) {
        toActivity(intent);
        getActivity().finish();
    }
    public void toActivityForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the bind in onCreateView so views of a destroyed layout are released.
        ButterKnife.unbind(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each lifecycle and visibility change is forwarded to GrowingIO to track which fragment
        // is on screen.
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        VdsAgent.onFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }

}
