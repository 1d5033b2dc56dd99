package com.draremex.sifaapplication.widget.calendarview.spans;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.LineBackgroundSpan;

/**
 * Marks a calendar day below its number: with the bitmap centred when there is one, otherwise
 * with a dot of the given radius and colour.
 */
public class DotSpan implements LineBackgroundSpan {
    private final Bitmap bitmap;
    private final float radius;
    private final int color;

    public DotSpan(Bitmap bitmap, float radius, int color) {
        this.bitmap = bitmap;
        this.radius = radius;
        this.color = color;
    }

    @Override
    public void drawBackground(Canvas canvas, Paint paint, int left, int right, int top, int baseline,
                               int bottom, CharSequence text, int start, int end, int lineNum) {
        float centerX = (left + right) / 2f;
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, centerX - bitmap.getWidth() / 2f, bottom, paint);
        } else {
            int oldColor = paint.getColor();
            paint.setColor(color);
            canvas.drawCircle(centerX, bottom + radius, radius, paint);
            paint.setColor(oldColor);
        }
    }
}
