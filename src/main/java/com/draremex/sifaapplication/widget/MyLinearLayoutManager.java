/*
 * A LinearLayoutManager that, when there are items, sizes its RecyclerView from the children. It
 * measures each adapter item and sums their sizes along the layout direction. The size across that
 * direction comes from the first item. An EXACTLY spec then overrides either total. onMeasure and
 * measureScrapChild share mMeasuredDimension as scratch space for one item's size. With zero
 * items, measuring falls back to the default LinearLayoutManager behaviour.
 */
package com.draremex.sifaapplication.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class MyLinearLayoutManager extends LinearLayoutManager {



    public MyLinearLayoutManager(Context context) {
        super(context);
    }



    public MyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    /**
     * Holds {width, height}, including margins, of the item measured last. It is written by
     * measureScrapChild and read right after each call.
     */
    private int[] mMeasuredDimension = new int[2];

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {

        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        final int widthSize = View.MeasureSpec.getSize(widthSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);
        int width = 0;
        int height = 0;
        int count = state.getItemCount();
        // With no items, there is nothing to sum, so the default measure is used.
        if (count == 0 || count < 0) {//默认
            super.onMeasure(recycler, state, widthSpec, heightSpec);
        } else {
            // The guard above uses state.getItemCount(), but this loop runs over getItemCount().
            for (int i = 0; i < getItemCount(); i++) {
                measureScrapChild(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), mMeasuredDimension);

                // For example, a vertical layout with item heights 40, 50 and 60 gives a height of
                // 150, and the width is taken from item 0.
                if (getOrientation() == HORIZONTAL) {//判断布局方向(横向)
                    width = width + mMeasuredDimension[0];

                    if (i == 0) {
                        height = mMeasuredDimension[1];
                    }

                } else {//竖向
                    height = height + mMeasuredDimension[1];

                    if (i == 0) {
                        width = mMeasuredDimension[0];
                    }
                }

            }

            // Only EXACTLY replaces the summed size. Control then falls into the empty cases, so
            // AT_MOST and UNSPECIFIED keep the sum even above the limit. For example, AT_MOST 100
            // with items summing to 150 yields 150.
            switch (widthMode) {
                case View.MeasureSpec.EXACTLY:
                    width = widthSize;
                case View.MeasureSpec.AT_MOST:
                case View.MeasureSpec.UNSPECIFIED:
            }

            switch (heightMode) {
                case View.MeasureSpec.EXACTLY:
                    height = heightSize;
                case View.MeasureSpec.AT_MOST:
                case View.MeasureSpec.UNSPECIFIED:
            }

            // onMeasure must always end with setMeasuredDimension. The zero-item branch gets it
            // from the super call instead.
            setMeasuredDimension(width, height);
        }

    }

    /***
     *
     * 测量 Item  View
     * */
    private void measureScrapChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] measureDimension) {
        try {
            // Gets a view for the adapter position from the recycler, so each item is measured as
            // it would be laid out.
            View view = recycler.getViewForPosition(position);

            if (view != null) {
                RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
                // Combines the parent spec, this manager's padding and the child's layout width or
                // height into the spec used for the child.
                int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                        getPaddingLeft() + getPaddingRight(), p.width);
                int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                        getPaddingTop() + getPaddingBottom(), p.height);
                view.measure(childWidthSpec, childHeightSpec);
                // Margins are added to the measured size so that each summed total includes them.
                // The view is then returned to the recycler's pool.
                measureDimension[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                measureDimension[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;

                // 记得释放
                recycler.recycleView(view);
            }
        }
        catch (Exception e)
        {
            // On failure, the exception is only printed. measureDimension keeps the previous
            // item's values, and the caller adds those again.
            e.printStackTrace();
        }
    }
}
