/*
 * Makes images in Html-built text clickable. For an img tag, it reads the ImageSpan on the last
 * character of the output and lays a ClickableSpan over that same character. A click on that span
 * opens ImageActivity with the image source as the url extra.
 */
package com.draremex.sifaapplication.widget.TextViewForImg;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.sifaapplication.ui.activity.otherActivity.ImageActivity;

import org.xml.sax.XMLReader;

public class MyTagHandler implements Html.TagHandler {
	private Context context;

	public MyTagHandler(Context context){
		this.context=context;
	}
	@Override
	public void handleTag(boolean opening, String tag, Editable output,
			XMLReader xmlReader) {
		// The tag match ignores case, and the opening flag is not checked, so both the opening and
		// closing calls for img are handled.
		if(tag.toLowerCase().equals("img")){
			int len = output.length();   
			ImageSpan[] images = output.getSpans(len-1, len, ImageSpan.class);    
			String imgURL = images[0].getSource(); 
			System.out.println("imgURL"+imgURL);
			// SPAN_EXCLUSIVE_EXCLUSIVE stops the click span from spreading over text appended
			// later.
			output.setSpan(new ImageClick(context, imgURL), len-1, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  
		}
	}
	
	private class ImageClick extends ClickableSpan{
		private Context context;
		private String url;
		
		public ImageClick(Context context, String url){
			this.context = context;
			this.url = url;
		}

		@Override
		@Instrumented
		public void onClick(View widget) {
			// The click is passed to the GrowingIO agent before the image activity is started.
			VdsAgent.onClick(this, widget);
			Intent intent = new Intent(context, ImageActivity.class);
			intent.putExtra("url", url);
			context.startActivity(intent);
			
		}
		
	}
}
