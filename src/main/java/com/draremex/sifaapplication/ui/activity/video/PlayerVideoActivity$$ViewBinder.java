package com.draremex.sifaapplication.ui.activity.video;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.draremex.sifaapplication.R;

/**
 * Binder in the shape of the generated ones; the listeners are the committed
 * PlayerVideoActivity$$ViewBinder$1..$19.
 */
public class PlayerVideoActivity$$ViewBinder<T extends PlayerVideoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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
    view.setOnClickListener(new PlayerVideoActivity$$ViewBinder$14(this, target));
    view = finder.findRequiredView(source, R.id.ll_controll, "field 'll_controll'");
    target.ll_controll = finder.castView(view, R.id.ll_controll, "field 'll_controll'");
    view = finder.findRequiredView(source, R.id.iv_play, "field 'iv_play' and method 'iv_play'");
    target.iv_play = finder.castView(view, R.id.iv_play, "field 'iv_play'");
    view.setOnClickListener(new PlayerVideoActivity$$ViewBinder$10(this, target));
    view = finder.findRequiredView(source, R.id.sk, "field 'sk'");
    target.sk = finder.castView(view, R.id.sk, "field 'sk'");
    view = finder.findRequiredView(source, R.id.tv_current_progress, "field 'tv_current_progress'");
    target.tv_current_progress = finder.castView(view, R.id.tv_current_progress, "field 'tv_current_progress'");
    view = finder.findRequiredView(source, R.id.tv_video_speed, "field 'tv_video_speed' and method 'tv_video_speed'");
    target.tv_video_speed = finder.castView(view, R.id.tv_video_speed, "field 'tv_video_speed'");
    view.setOnClickListener(new PlayerVideoActivity$$ViewBinder$7(this, target));
    view = finder.findRequiredView(source, R.id.tv_video_header_height, "field 'tv_video_header_height' and method 'tv_video_header_height'");
    target.tv_video_header_height = finder.castView(view, R.id.tv_video_header_height, "field 'tv_video_header_height'");
    view.setOnClickListener(new PlayerVideoActivity$$ViewBinder$3(this, target));
    view = finder.findRequiredView(source, R.id.ll_speed_box, "field 'll_speed_box'");
    target.ll_speed_box = finder.castView(view, R.id.ll_speed_box, "field 'll_speed_box'");
    view = finder.findRequiredView(source, R.id.ll_code_rate_box, "field 'll_code_rate_box'");
    target.ll_code_rate_box = finder.castView(view, R.id.ll_code_rate_box, "field 'll_code_rate_box'");
    view = finder.findRequiredView(source, R.id.ll_audio_box, "field 'll_audio_box'");
    target.ll_audio_box = finder.castView(view, R.id.ll_audio_box, "field 'll_audio_box'");
    view = finder.findRequiredView(source, R.id.ll_list_box, "field 'll_list_box'");
    target.ll_list_box = finder.castView(view, R.id.ll_list_box, "field 'll_list_box'");
    view = finder.findRequiredView(source, R.id.id_video_model, "field 'video_model' and method 'setVideoModel'");
    target.video_model = finder.castView(view, R.id.id_video_model, "field 'video_model'");
    view.setOnClickListener(new PlayerVideoActivity$$ViewBinder$15(this, target));
    view = finder.findRequiredView(source, R.id.id_audio_model, "field 'audio_model' and method 'setAudioModel'");
    target.audio_model = finder.castView(view, R.id.id_audio_model, "field 'audio_model'");
    view.setOnClickListener(new PlayerVideoActivity$$ViewBinder$16(this, target));
    view = finder.findRequiredView(source, R.id.tv_vertical_speed, "field 'tv_vertical_speed' and method 'setVerticalSpeed'");
    target.tv_vertical_speed = finder.castView(view, R.id.tv_vertical_speed, "field 'tv_vertical_speed'");
    view.setOnClickListener(new PlayerVideoActivity$$ViewBinder$18(this, target));
    view = finder.findRequiredView(source, R.id.lv_video, "field 'lv_video' and method 'onVideoListClick'");
    target.lv_video = finder.castView(view, R.id.lv_video, "field 'lv_video'");
    ((AdapterView<?>) view).setOnItemClickListener(new PlayerVideoActivity$$ViewBinder$11(this, target));
    view = finder.findRequiredView(source, R.id.tv_video_code_rate_normal, "method 'tv_video_code_rate_normal'");
    view.setOnClickListener(new PlayerVideoActivity$$ViewBinder$1(this, target));
    view = finder.findRequiredView(source, R.id.tv_video_code_rate_height, "method 'tv_video_code_rate_height'");
    view.setOnClickListener(new PlayerVideoActivity$$ViewBinder$2(this, target));
    view = finder.findRequiredView(source, R.id.tv_video_speed_normal, "method 'tv_video_speed_normal'");
    view.setOnClickListener(new PlayerVideoActivity$$ViewBinder$4(this, target));
    view = finder.findRequiredView(source, R.id.tv_video_speed_1, "method 'tv_video_speed_1'");
    view.setOnClickListener(new PlayerVideoActivity$$ViewBinder$5(this, target));
    view = finder.findRequiredView(source, R.id.tv_video_speed_5, "method 'tv_video_speed_5'");
    view.setOnClickListener(new PlayerVideoActivity$$ViewBinder$6(this, target));
    view = finder.findRequiredView(source, R.id.tv_video_speed_2, "method 'tv_video_speed_2'");
    view.setOnClickListener(new PlayerVideoActivity$$ViewBinder$8(this, target));
    view = finder.findRequiredView(source, R.id.ll_box_download, "method 'll_box_download'");
    view.setOnClickListener(new PlayerVideoActivity$$ViewBinder$9(this, target));
    view = finder.findRequiredView(source, R.id.iv_full_screen, "method 'iv_full_screen'");
    view.setOnClickListener(new PlayerVideoActivity$$ViewBinder$12(this, target));
    view = finder.findRequiredView(source, R.id.ll_video_mask, "method 'll_video_mask'");
    view.setOnClickListener(new PlayerVideoActivity$$ViewBinder$13(this, target));
    view = finder.findRequiredView(source, R.id.audio_back, "method 'audio_back'");
    view.setOnClickListener(new PlayerVideoActivity$$ViewBinder$17(this, target));
    view = finder.findRequiredView(source, R.id.iv_back, "method 'iv_back'");
    view.setOnClickListener(new PlayerVideoActivity$$ViewBinder$19(this, target));
  }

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
