package com.draremex.sifaapplication.ui.activity.video;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PlayerVideoActivity$$ViewBinder$5 extends DebouncingOnClickListener {
    final PlayerVideoActivity$$ViewBinder binder;
    final PlayerVideoActivity target;

    PlayerVideoActivity$$ViewBinder$5(PlayerVideoActivity$$ViewBinder binder, PlayerVideoActivity target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        // A tap on another speed option in the same frame is dropped, so only tv_video_speed_1
        // runs.
        this.target.tv_video_speed_1(view);
    }
}
