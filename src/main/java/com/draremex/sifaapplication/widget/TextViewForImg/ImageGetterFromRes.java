/*
 * Treats an Html img source as a numeric drawable resource id and scales that drawable so its
 * height matches the TextView's text size, keeping the aspect ratio. A non-numeric source falls
 * back to the base getter, which returns null.
 */
package com.draremex.sifaapplication.widget.TextViewForImg;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

public class ImageGetterFromRes extends BaseImageGetter {
	private TextView textView;
	
	public ImageGetterFromRes(Context c, TextView textView) {
		super(c);
		this.textView = textView;
	}

	@Override
	public Drawable getDrawable(String source) {
		Drawable drawable = null;
		
		try {
			int id = Integer.valueOf(source);
			drawable = context.getResources().getDrawable(id);
			int w = drawable.getIntrinsicWidth();
			int h = drawable.getIntrinsicHeight();
			
			textView.measure(0, 0);
			int fontSize = (int)textView.getTextSize();
	
			// For example, a 40x20 icon with 30 px text gets bounds of 60x30.
			drawable.setBounds(0, 0, (int)(1.0*w/h*fontSize), fontSize);
			
		} catch (NumberFormatException e) {
			drawable = super.getDrawable(source);
		}

		return drawable;
	
	}
}
