/*
 * setPercent stores the fraction and invalidates the view. onDraw paints a grey disc, then clips
 * to the same circle and fills a primary-colour rectangle from the fill line down to the bottom.
 * Only the part of that rectangle inside the circle shows.
 */
package com.draremex.sifaapplication.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.draremex.sifaapplication.R;

/**
 * A circle filled from the bottom up to the given fraction (0 to 1), like a liquid level.
 */
public class MySinkingView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clip = new Path();
    private float percent;

    public MySinkingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPercent(float percent) {
        this.percent = percent;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        paint.setColor(Color.LTGRAY);
        canvas.drawCircle(cx, cy, radius, paint);
        clip.reset();
        clip.addCircle(cx, cy, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        paint.setColor(getResources().getColor(R.color.primary));
        // The fill line is the bottom of the circle minus the diameter times percent. With radius
        // 50, centre 50 and percent 0.25, the line is at 75. percent is not clamped, so values
        // above 1 fill the whole circle and values below 0 fill nothing.
        canvas.drawRect(0, cy + radius - 2 * radius * percent, getWidth(), getHeight(), paint);
        canvas.restore();
    }
}
