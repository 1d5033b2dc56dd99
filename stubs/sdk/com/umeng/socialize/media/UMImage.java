// Stands in for Umeng share's image holder (com.umeng.socialize.media.UMImage): keeps nothing.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public UMImage(Context context, int drawableId) {
    }
}
