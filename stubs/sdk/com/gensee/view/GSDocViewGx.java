// Stands in for the GenSee document (slides) view (com.gensee.view.GSDocViewGx): an empty FrameLayout.
package com.gensee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class GSDocViewGx extends FrameLayout {
    public GSDocViewGx(Context context) {
        super(context);
    }

    public GSDocViewGx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GSDocViewGx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showFillView() {
    }

    public void setZOrderOnTop(boolean onTop) {
    }
}
