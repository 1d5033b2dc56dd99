// Stands in for the SimpleRatingBar widget (com.iarcuschin.simpleratingbar): five drawn stars, a 0..5 rating
// set by code or by tapping (whole stars), and the change listener (also told about changes made by code).
package com.iarcuschin.simpleratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SimpleRatingBar extends View {
    public interface OnRatingBarChangeListener {
        void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser);
    }

    private static final int STARS = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private float rating;
    private OnRatingBarChangeListener listener;

    /**
     * Styling attributes in attrs are not read here, unlike the library, so star count, size and
     * colours stay fixed.
     */
    public SimpleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRatingBarChangeListener(OnRatingBarChangeListener listener) {
        this.listener = listener;
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        setRating(rating, false);
    }

    private void setRating(float value, boolean fromUser) {
        rating = Math.max(0, Math.min(STARS, value));
        invalidate();
        if (listener != null) {
            listener.onRatingChanged(this, rating, fromUser);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0) {
            // A tap is rounded up to a whole star. On a 500 px wide bar, a release at x = 230
            // gives ceil(230 * 5 / 500) = ceil(2.3) = 3. A release at x = 0 gives 0.
            setRating((float) Math.ceil(event.getX() * STARS / getWidth()), true);
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size * STARS, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getHeight(), getWidth() / (float) STARS);
        for (int i = 0; i < STARS; i++) {
            star.reset();
            for (int point = 0; point < 10; point++) {
                double angle = Math.PI / 2 + point * Math.PI / 5;
                float radius = size * (point % 2 == 0 ? 0.45f : 0.18f);
                float x = size * (i + 0.5f) + (float) (radius * Math.cos(angle));
                float y = size * 0.5f - (float) (radius * Math.sin(angle));
                if (point == 0) {
                    star.moveTo(x, y);
                } else {
                    star.lineTo(x, y);
                }
            }
            star.close();
            paint.setColor(0xFFDDDDDD);
            canvas.drawPath(star, paint);
            canvas.save();
            canvas.clipRect(size * i, 0, size * (i + Math.max(0, Math.min(1, rating - i))), size);
            paint.setColor(0xFFFFB300);
            canvas.drawPath(star, paint);
            canvas.restore();
        }
    }
}
