package com.draremex.sifaapplication.ui.activity.video;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PlayerVideoActivity$$ViewBinder$6 extends DebouncingOnClickListener {
    final PlayerVideoActivity$$ViewBinder binder;
    final PlayerVideoActivity target;

    PlayerVideoActivity$$ViewBinder$6(PlayerVideoActivity$$ViewBinder binder, PlayerVideoActivity target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        // Forwards to tv_video_speed_5; repeated taps before the re-enable is posted do not call
        // it again.
        this.target.tv_video_speed_5(view);
    }
}
