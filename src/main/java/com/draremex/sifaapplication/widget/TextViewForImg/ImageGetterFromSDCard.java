package com.draremex.sifaapplication.widget.TextViewForImg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;

import java.io.File;

public class ImageGetterFromSDCard extends BaseImageGetter {
	private String tag = "ImageGetterFromSDCard";

	public ImageGetterFromSDCard(Context context) {
		super(context);
	}

	@Override
	public Drawable getDrawable(String source) {
		Drawable drawable = null;
		
		if (source.indexOf("file://") >= 0) {
			
			String state = Environment.getExternalStorageState();
			if (state.equals(Environment.MEDIA_MOUNTED)) {
				
				File targetFile=new File(source.replace("file://", ""));

				if(targetFile.exists()) {
					
					Bitmap bitmap = BitmapFactory.decodeFile(source.replace("file://", ""));
					if (bitmap == null) {
						return drawable;
					}
					float scale = context.getResources().getDisplayMetrics().density;
			
					DisplayMetrics metrics = context.getResources().getDisplayMetrics();
					bitmap.setDensity(metrics.densityDpi);
					int bitmapHeight = bitmap.getHeight();
					Log.d(tag, "height = " + bitmapHeight);
					drawable = new BitmapDrawable(bitmap);
					
					if (width != -1) {
						drawable = DrawableZoomer.zoomDrawableByWidth(drawable, width);
					} else {
						
						int width = (int)(bitmap.getWidth() * scale);
						// Because the test is > 0, a maxWidth of 0 counts as no cap here. For
						// example, 150 px at density 3.0 gives 450, which is cut to 400 when
						// maxWidth is 400.
						if (maxWidth > 0 && width > maxWidth) {
							width = maxWidth;
						}
						drawable = DrawableZoomer.zoomDrawableByWidth(drawable, width);
					}

				}
				
			}
		
		}
		
		return drawable;
	}
}
