package com.draremex.sifaapplication.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows short toasts one at a time: a new toast cancels the one still on screen.
 */
public class ToastAlone {
    private static Toast toast;

    public static void shortToast(Context context, String text) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void shortToast(Context context, int resId) {
        shortToast(context, context.getString(resId));
    }
}
