/*
 * Resizes a drawable to a target width or height by setting its bounds so that its intrinsic
 * aspect ratio is kept; the same drawable is changed and returned.
 */
package com.draremex.sifaapplication.widget.TextViewForImg;

import android.graphics.drawable.Drawable;

public class DrawableZoomer {
	/**
	 * 按宽度缩放图片
	 */
	public static Drawable zoomDrawableByWidth(Drawable drawable, int w) {
		int oldw = drawable.getIntrinsicWidth();
		int oldh = drawable.getIntrinsicHeight();

		// The height follows the ratio, so a 200x100 drawable zoomed to width 300 gets bounds of
		// 300x150.
		drawable.setBounds(0, 0, w, (int) (oldh * w * 1.0f / oldw));
		return drawable;
	}

	/**
	 * 按高度缩放图片
	 */
	public static Drawable zoomDrawableByHeight(Drawable drawable, int h) {
		int oldw = drawable.getIntrinsicWidth();
		int oldh = drawable.getIntrinsicHeight();

		drawable.setBounds(0, 0, (int) (oldw * h * 1.0f / oldh), h);
		return drawable;
	}

}
