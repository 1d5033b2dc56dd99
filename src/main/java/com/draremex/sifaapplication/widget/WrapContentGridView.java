/*
 * A GridView that measures itself tall enough to lay out every row instead of limiting and
 * scrolling. The four constructors only pass through to GridView, and onMeasure replaces the
 * height spec.
 */
package com.draremex.sifaapplication.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.GridView;

public class WrapContentGridView extends GridView {

    public WrapContentGridView(Context context) {
        super(context);
    }

    public WrapContentGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapContentGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public WrapContentGridView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    // Measure with an unbounded height so the grid shows all rows.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
        // MeasureSpec keeps its mode in the top two bits, so the size must fit in 30 bits.
        // Integer.MAX_VALUE >> 2 gives 536870911, the largest value that fits, and AT_MOST lets
        // the grid take the full height of its rows up to that bound.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
