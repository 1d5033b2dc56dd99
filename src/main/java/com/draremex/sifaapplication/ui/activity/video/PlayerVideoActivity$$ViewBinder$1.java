package com.draremex.sifaapplication.ui.activity.video;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards taps to tv_video_code_rate_normal; the shared debounce flag drops further clicks until
 * its re-enable runs on the next frame.
 */
class PlayerVideoActivity$$ViewBinder$1 extends DebouncingOnClickListener {
    final PlayerVideoActivity$$ViewBinder binder;
    final PlayerVideoActivity target;

    PlayerVideoActivity$$ViewBinder$1(PlayerVideoActivity$$ViewBinder binder, PlayerVideoActivity target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        this.target.tv_video_code_rate_normal(view);
    }
}
