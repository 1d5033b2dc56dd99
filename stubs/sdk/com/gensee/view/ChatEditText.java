// Stands in for the GenSee chat input (com.gensee.view.ChatEditText): a plain EditText.
package com.gensee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class ChatEditText extends EditText {
    public ChatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
