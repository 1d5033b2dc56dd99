/*
 * A TextView that renders an HTML string with embedded images. setText repairs some badly quoted
 * img sources and picks an image getter for the chosen source, which is HTTP by default. It passes
 * that getter the maximum image width and the no-change flag, then sets the result of
 * Html.fromHtml, adding MyTagHandler when images should be clickable. The setters therefore take
 * effect only on the next setText or reloadData.
 */
package com.draremex.sifaapplication.widget.TextViewForImg;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.TextView;

public class TiikuDataView extends TextView {
    protected static final String TAG = "TiikuDataView";
    private IMAGE_SOURCE source = IMAGE_SOURCE.HTTP;
    private int maxImageWidth = 100;
    private String content = null;
    /**
     * When true, setText passes MyTagHandler so that images can be clicked.
     */
    private boolean img = false;
    private boolean isNotChange = false;
    private Spanned spanned;

    public enum IMAGE_SOURCE {
        SDCARD, ASSERT, HTTP, RES
    }

    public TiikuDataView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TiikuDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TiikuDataView(Context context) {
        super(context);
    }

    public void setImageSource(IMAGE_SOURCE source) {
        this.source = source;
    }

    public void setImageClickable(boolean img) {
        this.img = img;
    }

    public void setMaxImageWidth(int maxImageWidth) {
        this.maxImageWidth = maxImageWidth;
    }

    public void setIsNotChange(boolean isNotChange) {
        this.isNotChange = isNotChange;
    }

    /**
     * Renders the stored HTML again, for example after the image source or width has changed; null
     * or empty content is skipped.
     */
    public void reloadData() {
        if (this.content != null && !this.content.equals(""))
            this.setText(this.content);
    }

    /**
     * This overload takes a String, so it runs only when the argument's static type is String;
     * CharSequence calls go straight to TextView.
     */
    public void setText(String source) {
        // The content is stored before the null check, so a null call also clears what reloadData
        // would show.
        this.content = source;
        if (source == null)
            return;
        // Normalises the quoting around image sources. Curly quotes become straight, src=i gains
        // an opening quote, a full-width dot before png becomes '.', and .png/ gets a closing
        // quote, so src=images/a.png/ ends as src="images/a.png"/.
        String temp = source.replaceAll("png\u201d", "png\"").replaceAll("src=\u201c", "src=\"").replaceAll("src=i", "src=\"i").replace("\uff0epng", ".png").replace(".png/", ".png\"/");

        if (isNotChange) {
            temp = temp.replace("<img", "\n<img");
        }
        BaseImageGetter imgGetter = null;

        switch (this.source) {
            case ASSERT:
                // Asset images sit under images/, so src="image1.png" becomes
                // src="images/image1.png".
                temp = temp.replace("src=\"image", "src=\"images/image");
                imgGetter = new ImageGetterFromAssets(getContext());
                break;
            case HTTP:
                imgGetter = new ImageGetterFromHTTP(getContext(), this);
                break;
            case RES:
                imgGetter = new ImageGetterFromRes(getContext(), this);
                break;
            case SDCARD:
                imgGetter = new ImageGetterFromSDCard(getContext());
                break;
            default:
                break;
        }

        // The getter must hold these settings before fromHtml runs, because fromHtml calls
        // getDrawable for each img while it parses.
        imgGetter.setMaxImageWidth(maxImageWidth);
        imgGetter.setIsNotChange(isNotChange);
        try {
            if (this.img) {
                spanned = Html.fromHtml(temp, imgGetter, new MyTagHandler(getContext()));
            } else {
                spanned = Html.fromHtml(temp, imgGetter, null);
            }
            super.setText(spanned);
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
    }


}
