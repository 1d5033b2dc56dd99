/*
 * Draws a ring: first a light grey full-circle track, then one arc per added item, laid end to end
 * clockwise from twelve o'clock. Together the arcs sweep filledPercent of the circle times
 * progress, and each item gets its weight's share of the summed weights. The setters and the
 * animator call invalidate, so the next onDraw reads their new values. startItemsAnimation drives
 * progress from 0 to 1 over one second.
 */
package com.draremex.sifaapplication.widget.wheelView;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A ring split into arcs by item weight, filled clockwise from the top up to the filled percent
 * over a grey track. startItemsAnimation grows the arcs from empty.
 */
public class WheelIndicatorView extends View {
    private final List<WheelIndicatorItem> items = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int filledPercent = 100;
    /**
     * Starts at 1, so the ring is drawn fully filled when no animation runs.
     */
    private float progress = 1f;

    public WheelIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // 12 dp converted to pixels. onDraw insets the oval by half of it so the stroke stays
        // inside the view.
        paint.setStrokeWidth(12 * getResources().getDisplayMetrics().density);
    }

    public void setFilledPercent(int filledPercent) {
        this.filledPercent = filledPercent;
        invalidate();
    }

    public void addWheelIndicatorItem(WheelIndicatorItem item) {
        items.add(item);
        invalidate();
    }

    public void startItemsAnimation() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        oval.set((getWidth() - size) / 2 + inset, (getHeight() - size) / 2 + inset,
                (getWidth() + size) / 2 - inset, (getHeight() + size) / 2 - inset);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 0, 360, false, paint);
        float total = 0;
        for (WheelIndicatorItem item : items) {
            total += item.weight;
        }
        // Example: 75 percent at progress 0.5 gives 360 * 75 / 100 * 0.5 = 135 degrees, shared
        // among the items.
        float filled = 360f * filledPercent / 100 * progress;
        float start = -90;
        for (WheelIndicatorItem item : items) {
            // Weights 1 and 3 over 135 degrees give sweeps of 33.75 and 101.25.
            float sweep = filled * item.weight / total;
            paint.setColor(item.color);
            canvas.drawArc(oval, start, sweep, false, paint);
            start += sweep;
        }
    }
}
