/*
 * A GSDocViewGx that returns true from onInterceptTouchEvent for every event. As a result, each
 * touch stream is handled by this view's own onTouchEvent, and its child views never receive
 * touches.
 */
package com.draremex.sifaapplication.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.gensee.view.GSDocViewGx;

public class MyGSDocView extends GSDocViewGx{
    public MyGSDocView(Context context) {
        super(context);
    }

    public MyGSDocView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGSDocView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }
}
