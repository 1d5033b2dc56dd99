// Stands in for the Marqueen view (com.gongwen.marqueen.MarqueeView): a ViewFlipper showing a factory's views.
package com.gongwen.marqueen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewFlipper;

public class MarqueeView extends ViewFlipper {
    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimInAndOut(int animIn, int animOut) {
        setInAnimation(getContext(), animIn);
        setOutAnimation(getContext(), animOut);
    }

    /**
     * The factory's current views are copied in only when this is called. A later setData on the
     * factory does not reach this view until setMarqueeFactory is called again.
     */
    public void setMarqueeFactory(MarqueeFactory<? extends View, ?> factory) {
        removeAllViews();
        for (View view : factory.getMarqueeViews()) {
            addView(view);
        }
    }
}
