package com.draremex.sifaapplication.ui.activity.video;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PlayerVideoActivity$$ViewBinder$2 extends DebouncingOnClickListener {
    final PlayerVideoActivity$$ViewBinder binder;
    final PlayerVideoActivity target;

    PlayerVideoActivity$$ViewBinder$2(PlayerVideoActivity$$ViewBinder binder, PlayerVideoActivity target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        // Companion of the normal code rate listener; their shared debounce stops both handlers
        // running in one frame.
        this.target.tv_video_code_rate_height(view);
    }
}
