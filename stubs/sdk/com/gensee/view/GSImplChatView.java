// Stands in for the GenSee built-in chat panel (com.gensee.view.GSImplChatView): an empty FrameLayout.
package com.gensee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class GSImplChatView extends FrameLayout {
    public GSImplChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
