package com.draremex.sifaapplication.ui.activity.video;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced like the other click listeners, so a tap on any other debounced view in the same frame
 * is also ignored.
 */
class PlayerVideoActivity$$ViewBinder$12 extends DebouncingOnClickListener {
    final PlayerVideoActivity$$ViewBinder binder;
    final PlayerVideoActivity target;

    PlayerVideoActivity$$ViewBinder$12(PlayerVideoActivity$$ViewBinder binder, PlayerVideoActivity target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        this.target.iv_full_screen(view);
    }
}
