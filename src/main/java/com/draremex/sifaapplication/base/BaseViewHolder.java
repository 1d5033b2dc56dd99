/*
 * Binds this holder's annotated fields to children of the given row view.
 */
package com.draremex.sifaapplication.base;

import android.view.View;

import butterknife.ButterKnife;

public class BaseViewHolder {
    public BaseViewHolder(View view) {
        ButterKnife.bind(this,view);
    }
}
