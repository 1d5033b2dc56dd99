/*
 * Draws a text label as a drawable: a grey rounded rectangle of width by height with the text
 * centred on it in bold white. The four-argument constructor sets the size; the two-argument one
 * keeps the default of 100 by 50. One Paint serves both the background and the text, so draw sets
 * its colour before each part.
 */
package com.draremex.sifaapplication.widget.TextViewForImg;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class TextDrawable extends Drawable {
    private final Paint paint;
    private final String text;
    private float fontHeight;
    /**
     * These default sizes are used by the two-argument constructor, and rectF is built from them
     * at construction.
     */
    private int height = 50;
    private int width = 100;
    private RectF rectF;

    public TextDrawable(int width, int height, int textSize, String text) {

        this.text = text;

        this.paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setTextSize(textSize);
        paint.setAntiAlias(true);
        paint.setFakeBoldText(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        
        this.width = width;
        this.height = height;
        // rectF is fixed here; draw uses rectF and the width and height fields, not the drawable's
        // bounds, so setBounds does not move or resize the label.
        this.rectF = new RectF(0, 0, width, height);
    }
    
    public TextDrawable(int textSize, String text){

        this.text = text;

        this.paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setTextSize(textSize);
        paint.setAntiAlias(true);
        paint.setFakeBoldText(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        
        this.rectF = new RectF(0, 0, width, height);
    }

    @Override
    public void draw(Canvas canvas) {
        paint.setColor(0xFFB2B2B2);
        // The corner radius is a fifth of the height in integer division, for example 10 px for
        // the default height of 50.
        canvas.drawRoundRect(rectF, height / 5, height / 5, paint);
       
        // Get the right vertical space of the text
        paint.setColor(Color.WHITE);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        fontHeight = fontMetrics.bottom - fontMetrics.top;
        // This baseline centres the font's full height in the box: with height 50, top -20 and
        // bottom 5, fontHeight is 25 and yPos = 50 - 12.5 - 5 = 32.5.
        float yPos = height - (height - fontHeight) / 2 - fontMetrics.bottom;
        // x is the horizontal centre because the paint aligns text to the centre.
        canvas.drawText(text, width / 2, yPos, paint);
    }

    @Override
    public int getOpacity() {
        // The rounded corners leave transparent pixels, so the drawable reports itself as
        // translucent.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }
}
