/*
 * The animator runs value linearly from 0 to 4 every 2000 ms, forever. Each update stores value
 * and runs the callback, which the drawable uses to request a redraw. draw turns value into which
 * pair of balls is moving and how far through its half-turn that pair is.
 */
package com.draremex.sifaapplication.widget.Loading;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.animation.LinearInterpolator;

import com.draremex.sifaapplication.R;

/**
 * Five balls in a row; each neighbouring pair in turn swaps places, one passing over the other.
 */
public class SwapLoadingRenderer {
    private static final int BALL_COUNT = 5;
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final ValueAnimator animator = ValueAnimator.ofFloat(0f, BALL_COUNT - 1);
    final int size;
    private final float radius;
    private float value;
    private Runnable callback;

    public SwapLoadingRenderer(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        size = (int) (56 * density);
        radius = 3.5f * density;
        paint.setColor(context.getResources().getColor(R.color.primary));
        animator.setDuration(2000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                value = (float) animation.getAnimatedValue();
                if (callback != null) callback.run();
            }
        });
    }

    void setCallback(Runnable callback) {
        this.callback = callback;
    }

    void draw(Canvas canvas, Rect bounds) {
        // The balls rest at 1 to 5 sixths of the width. For example, a width of 120 gives a
        // spacing of 20.
        float spacing = bounds.width() / (BALL_COUNT + 1f);
        float centerY = bounds.exactCenterY();
        // The integer part picks the pair and the fraction times pi gives the angle. Clamping
        // keeps value 4.0 on pair 3 at angle pi, rather than on a fifth pair that does not exist.
        int swap = Math.min((int) value, BALL_COUNT - 2);
        double angle = Math.PI * (value - swap);
        float half = spacing / 2;
        float middle = bounds.left + spacing * (swap + 1) + half;
        for (int i = 0; i < BALL_COUNT; i++) {
            float x = bounds.left + spacing * (i + 1);
            float y = centerY;
            if (i == swap) {
                // The pair turns about its midpoint. At value 1.5 and width 120, ball 1 sits above
                // the midpoint at x 50 and ball 2 below it, each half a spacing from the centre
                // line.
                x = middle - half * (float) Math.cos(angle);
                y = centerY - half * (float) Math.sin(angle);
            } else if (i == swap + 1) {
                x = middle + half * (float) Math.cos(angle);
                y = centerY + half * (float) Math.sin(angle);
            }
            canvas.drawCircle(x, y, radius, paint);
        }
    }
}
