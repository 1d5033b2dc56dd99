/*
 * Looks up the title bar, the history RecyclerView and the placeholder image by id, casts each and
 * stores it in the activity's package-private fields. findRequiredView fails, naming the field,
 * when an id is missing.
 */
package com.draremex.sifaapplication.ui.activity.player;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.sifaapplication.R;

public class HistoryPlayActivity$$ViewBinder<T extends HistoryPlayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titlebar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.id_history_play_listview, "field 'historyListview'");
    target.historyListview = finder.castView(view, R.id.id_history_play_listview, "field 'historyListview'");
    view = finder.findRequiredView(source, R.id.id_no_player, "field 'no_player_img'");
    target.no_player_img = finder.castView(view, R.id.id_no_player, "field 'no_player_img'");
  }

  /**
   * Clears all three views, so code in the activity that runs later, such as a network callback,
   * must check them for null.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.historyListview = null;
    target.no_player_img = null;
  }
}
