/*
 * Wires the views of PlayerVideoActivity's layout to its fields and click handlers. bind looks
 * each id up in source through the ButterKnife Finder and casts it into a field of target. For ids
 * that name a method, it also attaches a listener that calls that method on target. unbind later
 * sets the same twenty fields back to null. Views that only carry a handler are never stored in a
 * field, so unbind has nothing to clear for them: the code-rate and speed choices, the download
 * box, full screen, the mask and the two back controls. The activity's fields are usable only
 * between bind and unbind.
 */
package com.draremex.sifaapplication.ui.activity.video;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import com.draremex.sifaapplication.R;

/**
 * Binder in the shape of the generated ones.
 */
public class PlayerVideoActivity$$ViewBinder<T extends PlayerVideoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: findRequiredView raises an error when the id is missing from source,
   * and the quoted text, naming the field or method that wants the view, goes into that error.
   * castView fails the same way when the view is not of the field's type. target is final so the
   * listeners below can call back into it.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every id, so each setOnClickListener applies to the view found just
    // before it. Moving a lookup between a find and its listener would attach the handler to the
    // wrong view.
    View view;
    view = finder.findRequiredView(source, R.id.rl_video_box, "field 'rl_video_box'");
    target.rl_video_box = finder.castView(view, R.id.rl_video_box, "field 'rl_video_box'");
    view = finder.findRequiredView(source, R.id.video_view, "field 'videoView'");
    target.videoView = finder.castView(view, R.id.video_view, "field 'videoView'");
    view = finder.findRequiredView(source, R.id.ll_title, "field 'll_title'");
    target.ll_title = finder.castView(view, R.id.ll_title, "field 'll_title'");
    view = finder.findRequiredView(source, R.id.tv_video_title, "field 'tv_video_title'");
    target.tv_video_title = finder.castView(view, R.id.tv_video_title, "field 'tv_video_title'");
    view = finder.findRequiredView(source, R.id.iv_to_pc, "field 'iv_to_pc'");
    target.iv_to_pc = finder.castView(view, R.id.iv_to_pc, "field 'iv_to_pc'");
    view = finder.findRequiredView(source, R.id.iv_lock, "field 'iv_lock' and method 'iv_lock'");
    target.iv_lock = finder.castView(view, R.id.iv_lock, "field 'iv_lock'");
    // DebouncingOnClickListener ignores further clicks, on this or any other debounced view, until
    // the main thread has handled the first one. A quick double tap therefore calls iv_lock only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.iv_lock(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_controll, "field 'll_controll'");
    target.ll_controll = finder.castView(view, R.id.ll_controll, "field 'll_controll'");
    view = finder.findRequiredView(source, R.id.iv_play, "field 'iv_play' and method 'iv_play'");
    target.iv_play = finder.castView(view, R.id.iv_play, "field 'iv_play'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.iv_play(view);
      }
    });
    view = finder.findRequiredView(source, R.id.sk, "field 'sk'");
    target.sk = finder.castView(view, R.id.sk, "field 'sk'");
    view = finder.findRequiredView(source, R.id.tv_current_progress, "field 'tv_current_progress'");
    target.tv_current_progress = finder.castView(view, R.id.tv_current_progress, "field 'tv_current_progress'");
    // tv_video_speed is both kept in a field and given a handler, as its quoted text records with
    // "field ... and method ...".
    view = finder.findRequiredView(source, R.id.tv_video_speed, "field 'tv_video_speed' and method 'tv_video_speed'");
    target.tv_video_speed = finder.castView(view, R.id.tv_video_speed, "field 'tv_video_speed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.tv_video_speed(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_video_header_height, "field 'tv_video_header_height' and method 'tv_video_header_height'");
    target.tv_video_header_height = finder.castView(view, R.id.tv_video_header_height, "field 'tv_video_header_height'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.tv_video_header_height(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_speed_box, "field 'll_speed_box'");
    target.ll_speed_box = finder.castView(view, R.id.ll_speed_box, "field 'll_speed_box'");
    view = finder.findRequiredView(source, R.id.ll_code_rate_box, "field 'll_code_rate_box'");
    target.ll_code_rate_box = finder.castView(view, R.id.ll_code_rate_box, "field 'll_code_rate_box'");
    view = finder.findRequiredView(source, R.id.ll_audio_box, "field 'll_audio_box'");
    target.ll_audio_box = finder.castView(view, R.id.ll_audio_box, "field 'll_audio_box'");
    view = finder.findRequiredView(source, R.id.ll_list_box, "field 'll_list_box'");
    target.ll_list_box = finder.castView(view, R.id.ll_list_box, "field 'll_list_box'");
    // Ids and fields differ here: id_video_model fills video_model and id_audio_model fills
    // audio_model. A rename must change the id, the field and the quoted text together.
    view = finder.findRequiredView(source, R.id.id_video_model, "field 'video_model' and method 'setVideoModel'");
    target.video_model = finder.castView(view, R.id.id_video_model, "field 'video_model'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.setVideoModel(view);
      }
    });
    view = finder.findRequiredView(source, R.id.id_audio_model, "field 'audio_model' and method 'setAudioModel'");
    target.audio_model = finder.castView(view, R.id.id_audio_model, "field 'audio_model'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.setAudioModel(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_vertical_speed, "field 'tv_vertical_speed' and method 'setVerticalSpeed'");
    target.tv_vertical_speed = finder.castView(view, R.id.tv_vertical_speed, "field 'tv_vertical_speed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.setVerticalSpeed(view);
      }
    });
    // The list needs an item listener rather than a click listener, so the view is cast to
    // AdapterView. This handler has no debouncing. Each tap goes first to the GrowingIO VdsAgent
    // and then to onVideoListClick, which receives only the row position.
    view = finder.findRequiredView(source, R.id.lv_video, "field 'lv_video' and method 'onVideoListClick'");
    target.lv_video = finder.castView(view, R.id.lv_video, "field 'lv_video'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      @Instrumented
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        target.onVideoListClick(position);
      }
    });
    // From here on, the views only receive handlers and are not stored in fields.
    // tv_video_speed_1, tv_video_speed_5 and tv_video_speed_2 each call their own method on
    // target.
    view = finder.findRequiredView(source, R.id.tv_video_code_rate_normal, "method 'tv_video_code_rate_normal'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.tv_video_code_rate_normal(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_video_code_rate_height, "method 'tv_video_code_rate_height'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.tv_video_code_rate_height(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_video_speed_normal, "method 'tv_video_speed_normal'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.tv_video_speed_normal(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_video_speed_1, "method 'tv_video_speed_1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.tv_video_speed_1(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_video_speed_5, "method 'tv_video_speed_5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.tv_video_speed_5(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_video_speed_2, "method 'tv_video_speed_2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.tv_video_speed_2(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_box_download, "method 'll_box_download'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.ll_box_download(view);
      }
    });
    // These handler-only views are still looked up as required. A layout lacking any of them fails
    // in bind rather than silently losing the handler.
    view = finder.findRequiredView(source, R.id.iv_full_screen, "method 'iv_full_screen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.iv_full_screen(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_video_mask, "method 'll_video_mask'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.ll_video_mask(view);
      }
    });
    view = finder.findRequiredView(source, R.id.audio_back, "method 'audio_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.audio_back(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "method 'iv_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.iv_back(view);
      }
    });
  }

  /**
   * Clears exactly the twenty fields that bind assigned, so the views are no longer held through
   * target. It leaves the listeners on the views and does nothing for the handler-only ids.
   */
  @Override
  public void unbind(T target) {
    target.rl_video_box = null;
    target.videoView = null;
    target.ll_title = null;
    target.tv_video_title = null;
    target.iv_to_pc = null;
    target.iv_lock = null;
    target.ll_controll = null;
    target.iv_play = null;
    target.sk = null;
    target.tv_current_progress = null;
    target.tv_video_speed = null;
    target.tv_video_header_height = null;
    target.ll_speed_box = null;
    target.ll_code_rate_box = null;
    target.ll_audio_box = null;
    target.ll_list_box = null;
    target.video_model = null;
    target.audio_model = null;
    target.tv_vertical_speed = null;
    target.lv_video = null;
  }
}
