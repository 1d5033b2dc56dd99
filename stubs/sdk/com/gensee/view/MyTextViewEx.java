// Stands in for the GenSee rich chat text view (com.gensee.view.MyTextViewEx): a plain TextView.
package com.gensee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyTextViewEx extends TextView {
    public MyTextViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
