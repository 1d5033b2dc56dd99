package com.draremex.sifaapplication.ui.activity.video;

import android.view.View;
import android.widget.AdapterView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * Item taps are not debounced; each one reaches onVideoListClick.
 */
class PlayerVideoActivity$$ViewBinder$11 implements AdapterView.OnItemClickListener {
    final PlayerVideoActivity$$ViewBinder binder;
    final PlayerVideoActivity target;

    PlayerVideoActivity$$ViewBinder$11(PlayerVideoActivity$$ViewBinder binder, PlayerVideoActivity target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The agent is notified before the handler; only position is forwarded, and parent, view
        // and id are dropped.
        VdsAgent.onItemClick(this, parent, view, position, id);
        this.target.onVideoListClick(position);
    }
}
