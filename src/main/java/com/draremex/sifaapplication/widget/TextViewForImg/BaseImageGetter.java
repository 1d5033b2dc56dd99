/*
 * Holds the sizing settings that the Html image getters share: a context, a width, a height, a
 * maximum width and a no-change flag. Subclasses read these when they build drawables. The base
 * getDrawable returns null.
 */
package com.draremex.sifaapplication.widget.TextViewForImg;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;

public class BaseImageGetter implements Html.ImageGetter {
	protected Context context;
	/**
	 * A value of -1 means no width or maximum width has been set, and subclasses test for it
	 * before scaling.
	 */
	protected int maxWidth = -1;
	protected int width = -1, height = -1;
	protected boolean isNotChange = false;
	
	public Drawable getDrawable(String source) {
		return null;
	}

	public BaseImageGetter(Context context) {
		this.context = context;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setMaxImageWidth(int maxImageWidth) {
		this.maxWidth = maxImageWidth;
	}

	public void setIsNotChange(boolean isNotChange) {
		this.isNotChange = isNotChange;
	}

}
