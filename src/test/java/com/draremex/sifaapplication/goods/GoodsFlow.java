package com.draremex.sifaapplication.goods;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** A step of the goods tests: finding a row by the text it shows. */
final class GoodsFlow {
    private GoodsFlow() {}

    /** The first view under root that is a TextView showing text, or null. */
    static View find(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
