package com.draremex.sifaapplication.ui.activity.video;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PlayerVideoActivity$$ViewBinder$15 extends DebouncingOnClickListener {
    final PlayerVideoActivity$$ViewBinder binder;
    final PlayerVideoActivity target;

    PlayerVideoActivity$$ViewBinder$15(PlayerVideoActivity$$ViewBinder binder, PlayerVideoActivity target) {
        this.binder = binder;
        this.target = target;
    }

    /**
     * setVideoModel runs inside the base onClick after the debounce flag is cleared, so nested
     * clicks are ignored.
     */
    @Override
    public void doClick(View view) {
        this.target.setVideoModel(view);
    }
}
