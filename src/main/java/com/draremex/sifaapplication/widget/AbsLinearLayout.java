/*
 * Base LinearLayout that inflates a layout chosen by a subclass into itself while it is being
 * constructed, then binds that subclass's ButterKnife fields to the inflated views.
 */
package com.draremex.sifaapplication.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

public abstract class AbsLinearLayout<T> extends LinearLayout {

    private LayoutInflater inflater;

    public AbsLinearLayout(Context context) {
        super(context);
        init();
    }

    public AbsLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public AbsLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AbsLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Runs from the superclass constructor, so subclass fields set in their own constructors are
     * not yet assigned when getLayoutId runs.
     */
    protected void init() {
        inflater = LayoutInflater.from(getContext());
        ButterKnife.bind(AbsLinearLayout.this, getLayout(inflater));
    }

    protected View getLayout(LayoutInflater inflater) {
        return inflater.inflate(getLayoutId(), this);
    }

    /**
     * Subclasses are expected to override this, since 0 names no layout resource.
     */
    protected int getLayoutId() {
        return 0;
    }

    /**
     * No-op hook that subclasses override to fill their views from a T.
     */
    public void setData(T t) {

    }
}
