/*
 * Gives every subclass a shared SPUtils instance and the application's LiteOrm database in
 * onCreate, before any view exists, so the init hooks can use both. View bindings are made in
 * onCreateView and released in onDestroyView, so they last only as long as the view and not the
 * whole fragment.
 */
package com.draremex.sifaapplication.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.draremex.sifaapplication.SiFaApplication;
import com.draremex.sifaapplication.utils.SPUtils;
import com.litesuits.orm.LiteOrm;

/**
 * Base of the tab and guide fragments. The view from setLayoutView is bound by ButterKnife, then
 * initView, initData and initListener run in that order.
 */
public abstract class BaseFragment extends Fragment {
    protected SPUtils spUtils;
    protected LiteOrm orm;

    protected abstract View setLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivity() must be non-null at this point, and onCreate runs before any view is
        // built.
        spUtils = SPUtils.getInstance(getActivity().getApplicationContext());
        orm = SiFaApplication.getDb();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = setLayoutView(inflater, container, savedInstanceState);
        // Binding happens before the view is returned, so bound fields are already set when
        // onViewCreated calls the hooks.
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each hook runs after binding, so it can use views; listeners are attached last, after
        // initView and initData have run.
        initView();
        initData();
        initListener();
    }

    /**
     * Empty by default; subclasses override only the hooks they need.
     */
    protected void initView() {
    }

    protected void initData() {
    }

    protected void initListener() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super clears the bound view references so they don't outlive the view; a
        // recreated view is bound again in onCreateView.
        ButterKnife.unbind(this);
    }
}
