/*
 * Loads the image that an Html img source names from the app's assets, decodes it and scales it to
 * a width. If the asset cannot be opened and the source holds square brackets, it instead returns
 * a rounded label drawn by TextDrawable that shows the bracketed text.
 */
package com.draremex.sifaapplication.widget.TextViewForImg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import com.draremex.sifaapplication.R;

import java.io.IOException;
import java.io.InputStream;

public class ImageGetterFromAssets extends BaseImageGetter {
	private boolean isFull = false;

	public ImageGetterFromAssets(Context context) {
		super(context);
	}
	
	@Override
	public Drawable getDrawable(String source) {
		try {
			// For a missing asset, open throws IOException, and control moves to the bracket-label
			// fallback below.
			InputStream in = context.getResources().getAssets().open(source);

			if (in != null) {

				Bitmap bitmap;
				try {
					bitmap = BitmapFactory.decodeStream(in);
				} finally {
					// The stream is closed in finally, so it is released even when decoding
					// throws.
					in.close();
				}
				if (bitmap == null) {
					return null;
				}

				float scale = context.getResources().getDisplayMetrics().density;

				DisplayMetrics metrics = context.getResources().getDisplayMetrics();
				bitmap.setDensity(metrics.densityDpi);
				int bitmapHeight = bitmap.getHeight();

				Drawable d = new BitmapDrawable(bitmap);
				// An explicit width wins; otherwise the bitmap width is multiplied by screen
				// density and capped at maxWidth, so 200 px at density 2.0 gives 400, cut to 300
				// if maxWidth is 300.
				if (width != -1) {
					d = DrawableZoomer.zoomDrawableByWidth(d, width);
				} else {

					int width = (int) (bitmap.getWidth() * scale);
					if (maxWidth > -1 && width > maxWidth) {
						width = maxWidth;
					}
					d = DrawableZoomer.zoomDrawableByWidth(d, width);
				}

				return d;
			} 
		} catch (IOException e) {
			e.printStackTrace();
		}
		 Drawable drawable = null;
		// For a source such as "x[A]y" the label text is "A", taken between the first '[' and the
		// first ']'; a source without both brackets returns null.
		if(source.contains("[") && source.contains("]")){
			int height = context.getResources().getDimensionPixelSize(R.dimen.tiiku_category_height);
	        int width = context.getResources().getDimensionPixelSize(R.dimen.tiiku_category_width);
	        drawable = new TextDrawable(width, height, context.getResources().getDimensionPixelSize(R.dimen.tiiku_category_text_size), source.substring(source.indexOf("[") + 1, source.indexOf("]")));
	        if(drawable!=null){
	        drawable.setBounds(0, 0, width, height);
	        }
		}	        
		return drawable;
	}
}
