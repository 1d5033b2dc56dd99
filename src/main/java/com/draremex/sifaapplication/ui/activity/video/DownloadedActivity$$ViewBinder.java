/*
 * Wires the downloaded-media screen's layout to its activity: `bind` finds each required view by
 * id in `source`, casts it to the field's type and stores it on the target, then attaches
 * debounced click handlers for the select-all and delete buttons. `unbind` clears those same view
 * fields afterwards. The quoted strings name the field or method being bound, so a missing or
 * wrongly typed view can be reported against it.
 */
package com.draremex.sifaapplication.ui.activity.video;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.widget.TitleBar;

public class DownloadedActivity$$ViewBinder<T extends DownloadedActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is a find-then-cast pair; the cast checks that the view found under that id really
   * is the field's declared widget type before the field is assigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The title bar is bound first; the activity's `initTitlebar` and `initData` both write to it.
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titleBar'");
    target.titleBar = finder.<TitleBar>castView(view, R.id.titlebar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.rl_edit_menu, "field 'rlEditMenu'");
    target.rlEditMenu = finder.<LinearLayout>castView(view, R.id.rl_edit_menu, "field 'rlEditMenu'");
    view = finder.findRequiredView(source, R.id.id_video_list_down, "field 'listView'");
    target.listView = finder.<RecyclerView>castView(view, R.id.id_video_list_down, "field 'listView'");
    view = finder.findRequiredView(source, R.id.id_none_linearlayout, "field 'noneLinearlayout'");
    target.noneLinearlayout = finder.<LinearLayout>castView(view, R.id.id_none_linearlayout, "field 'noneLinearlayout'");
    view = finder.findRequiredView(source, R.id.id_video_model, "field 'video_model'");
    target.video_model = finder.<TextView>castView(view, R.id.id_video_model, "field 'video_model'");
    view = finder.findRequiredView(source, R.id.id_audio_model, "field 'audio_model'");
    target.audio_model = finder.<TextView>castView(view, R.id.id_audio_model, "field 'audio_model'");
    view = finder.findRequiredView(source, R.id.id_audio_sk, "field 'audio_sk'");
    target.audio_sk = finder.<SeekBar>castView(view, R.id.id_audio_sk, "field 'audio_sk'");
    view = finder.findRequiredView(source, R.id.id_audio_play, "field 'audio_play'");
    target.audio_play = finder.<ImageView>castView(view, R.id.id_audio_play, "field 'audio_play'");
    view = finder.findRequiredView(source, R.id.id_audio_preview, "field 'audio_preview'");
    target.audio_preview = finder.<ImageView>castView(view, R.id.id_audio_preview, "field 'audio_preview'");
    view = finder.findRequiredView(source, R.id.id_audio_next, "field 'audio_next'");
    target.audio_next = finder.<ImageView>castView(view, R.id.id_audio_next, "field 'audio_next'");
    view = finder.findRequiredView(source, R.id.id_audio_current_time, "field 'audio_current_time'");
    target.audio_current_time = finder.<TextView>castView(view, R.id.id_audio_current_time, "field 'audio_current_time'");
    view = finder.findRequiredView(source, R.id.id_audio_time, "field 'audio_time'");
    target.audio_time = finder.<TextView>castView(view, R.id.id_audio_time, "field 'audio_time'");
    view = finder.findRequiredView(source, R.id.id_audio_speed, "field 'audio_speed'");
    target.audio_speed = finder.<TextView>castView(view, R.id.id_audio_speed, "field 'audio_speed'");
    view = finder.findRequiredView(source, R.id.id_audio_linearlayout, "field 'audio_linearlayout'");
    target.audio_linearlayout = finder.<LinearLayout>castView(view, R.id.id_audio_linearlayout, "field 'audio_linearlayout'");
    // The root layout is the last field bound; after this line only the two click targets remain,
    // and they are not stored as fields.
    view = finder.findRequiredView(source, R.id.id_down_layout, "field 'rootview_layout'");
    target.rootview_layout = finder.<RelativeLayout>castView(view, R.id.id_down_layout, "field 'rootview_layout'");
    // The select-all button is looked up only to attach a listener; the view itself is never kept
    // on the target.
    view = finder.findRequiredView(source, R.id.tv_all_select, "method 'tv_all_select'");
    // `DebouncingOnClickListener` drops a second tap that arrives in the same burst, so a quick
    // double tap cannot run select-all twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.tv_all_select(p0);
      }
    });
    // Delete uses the same debounced pattern as select-all, so one fast double tap produces only
    // one delete pass.
    view = finder.findRequiredView(source, R.id.tv_delete, "method 'tv_delete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.tv_delete(p0);
      }
    });
  }

  /**
   * Unbinding nulls every view field set in `bind`. The two click listeners stay attached to their
   * views and are not cleared here.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.rlEditMenu = null;
    target.listView = null;
    target.noneLinearlayout = null;
    target.video_model = null;
    target.audio_model = null;
    target.audio_sk = null;
    target.audio_play = null;
    target.audio_preview = null;
    target.audio_next = null;
    target.audio_current_time = null;
    target.audio_time = null;
    target.audio_speed = null;
    target.audio_linearlayout = null;
    target.rootview_layout = null;
  }
}
