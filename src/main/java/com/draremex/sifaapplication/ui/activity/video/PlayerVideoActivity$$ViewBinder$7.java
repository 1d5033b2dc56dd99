package com.draremex.sifaapplication.ui.activity.video;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PlayerVideoActivity$$ViewBinder$7 extends DebouncingOnClickListener {
    final PlayerVideoActivity$$ViewBinder binder;
    final PlayerVideoActivity target;

    PlayerVideoActivity$$ViewBinder$7(PlayerVideoActivity$$ViewBinder binder, PlayerVideoActivity target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        // tv_video_speed receives the tapped view; clicks arriving before the debounce resets are
        // ignored, not deferred.
        this.target.tv_video_speed(view);
    }
}
