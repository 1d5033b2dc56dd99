// Stands in for the GenSee video surface (com.gensee.view.GSVideoView): a plain View that renders nothing.
package com.gensee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class GSVideoView extends View {
    public enum RenderMode {
        RM_FILL_XY, RM_FILL_CENTER_CROP
    }

    public GSVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRenderMode(RenderMode mode) {
    }

    public void setZOrderOnTop(boolean onTop) {
    }
}
