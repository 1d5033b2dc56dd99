/*
 * Connects each view field of a LiveActivity to the view found under its resource id in source.
 * bind asks finder for every required view, has castView convert it to the field's declared type,
 * and stores it directly in the target's field. unbind later writes null into the same 51 fields,
 * so the activity stops holding those views. bind must run before any code reads these fields. The
 * Handler and Runnable classes beside it null-check several of them because unbind may already
 * have cleared them.
 */
package com.draremex.sifaapplication.ui.activity.live;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.sifaapplication.R;

/**
 * The fields are written directly on target from another class, so every bound field in
 * LiveActivity must be at least package-visible. The type bound on T lets one binder serve
 * LiveActivity and its subclasses.
 */
public class LiveActivity$$ViewBinder<T extends com.draremex.sifaapplication.ui.activity.live.LiveActivity> implements ButterKnife.ViewBinder<T> {

	/**
	 * source is the object the views are searched in, and finder decides how. findRequiredView
	 * throws an IllegalStateException if an id is missing, and castView throws one if the view is
	 * not of the field's type; the quoted 'field ...' text only names the field in those messages.
	 * The lookups run in order, so a failure part way leaves the earlier fields set and the later
	 * ones untouched.
	 */
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {

		// The root container is looked up first, so a layout lacking it fails before any other
		// field is set.
		target.rl_live_root_box = finder.castView((View) finder.findRequiredView(
				source, R.id.rl_live_root_box, "field 'rl_live_root_box'"),
				R.id.rl_live_root_box, "field 'rl_live_root_box'");
		// rl_video_box, mGSVideoView_max and mGlDocView_max are resized together by the
		// RESIZE_VIDEO message. It gives the box LinearLayout params and the two views
		// RelativeLayout params, all with height videoHeight.
		target.rl_video_box = finder.castView((View) finder.findRequiredView(
				source, R.id.rl_video_box, "field 'rl_video_box'"),
				R.id.rl_video_box, "field 'rl_video_box'");
		// The field and id names differ here (mGlDocView_max against playGlDocView_max), so
		// renaming either side means editing the id, the field and the description string.
		target.mGlDocView_max = finder.castView((View) finder.findRequiredView(
				source, R.id.playGlDocView_max, "field 'mGlDocView_max'"),
				R.id.playGlDocView_max, "field 'mGlDocView_max'");
		target.mGSVideoView_max = finder.castView(
				(View) finder.findRequiredView(source, R.id.gsvideoview_max,
						"field 'mGSVideoView_max'"), R.id.gsvideoview_max,
				"field 'mGSVideoView_max'");
		target.llTitle = finder.castView((View) finder.findRequiredView(source,
				R.id.ll_title, "field 'llTitle'"), R.id.ll_title,
				"field 'llTitle'");
		target.llControll = finder.castView((View) finder.findRequiredView(
				source, R.id.ll_controll, "field 'llControll'"),
				R.id.ll_controll, "field 'llControll'");
		target.ivBack = finder.castView((View) finder.findRequiredView(source,
				R.id.iv_back, "field 'ivBack'"), R.id.iv_back, "field 'ivBack'");
		// ivPlay swaps between the play and pause drawables on MSG_PAUSE, MSG_PLAY and
		// MSG_ON_INIT.
		target.ivPlay = finder.castView((View) finder.findRequiredView(source,
				R.id.iv_play, "field 'ivPlay'"), R.id.iv_play, "field 'ivPlay'");
		// MSG_ON_INIT sets sk's maximum, while MSG_ON_SEEK and the timeNow runnable set its
		// progress.
		target.sk = finder.castView(
				(View) finder.findRequiredView(source, R.id.sk, "field 'sk'"),
				R.id.sk, "field 'sk'");
		// This text is rewritten on every seek message and by the timeNow runnable.
		target.tv_current_progress = finder.castView(
				(View) finder.findRequiredView(source,
						R.id.tv_current_progress, "field 'tv_current_progress'"),
				R.id.tv_current_progress, "field 'tv_current_progress'");
		target.tv_ppt = finder.castView((View) finder.findRequiredView(source,
				R.id.tv_ppt, "field 'tv_ppt'"), R.id.tv_ppt, "field 'tv_ppt'");
		// On MSG_ON_INIT, tv_live_time receives '/' followed by TimeUtils.getTime of the duration
		// divided by 1000.
		target.tv_live_time = finder.castView((View) finder.findRequiredView(
				source, R.id.tv_live_time, "field 'tv_live_time'"),
				R.id.tv_live_time, "field 'tv_live_time'");
		target.tvTimeInfo = finder.castView((View) finder.findRequiredView(
				source, R.id.tv_time_info, "field 'tvTimeInfo'"),
				R.id.tv_time_info, "field 'tvTimeInfo'");
		target.llPlayControllBox = finder.castView(
				(View) finder.findRequiredView(source,
						R.id.ll_play_controll_box, "field 'llPlayControllBox'"),
				R.id.ll_play_controll_box, "field 'llPlayControllBox'");
		target.ivFullScreen = finder.castView((View) finder.findRequiredView(
				source, R.id.iv_full_screen, "field 'ivFullScreen'"),
				R.id.iv_full_screen, "field 'ivFullScreen'");
		target.ll_video_mask = finder.castView((View) finder.findRequiredView(
				source, R.id.ll_video_mask, "field 'll_video_mask'"),
				R.id.ll_video_mask, "field 'll_video_mask'");
		// tv_title is bound to tv_video_title, not to an id named after the field.
		target.tv_title = finder.castView((View) finder.findRequiredView(source,
				R.id.tv_video_title, "field 'tv_title'"), R.id.tv_video_title,
				"field 'tv_title'");
		// lv_chat is the list that the scroll runnable moves to its last row.
		target.lv_chat = finder.castView(
				(View) finder.findRequiredView(source, R.id.lv_chat,
						"field 'lv_chat'"), R.id.lv_chat, "field 'lv_chat'");
		target.impchatview = finder.castView((View) finder.findRequiredView(
				source, R.id.impchatview, "field 'impchatview'"),
				R.id.impchatview, "field 'impchatview'");
		target.vod_function_layout = finder.castView(
				(View) finder.findRequiredView(source, R.id.id_vod_function,
						"field 'vod_function_layout'"), R.id.id_vod_function,
				"field 'vod_function_layout'");
		target.speedButton = finder.castView(
				(View) finder.findRequiredView(source, R.id.id_play_speed,
						"field 'speedButton'"), R.id.id_play_speed,
				"field 'speedButton'");
		target.downButton = finder.castView(
				(View) finder.findRequiredView(source, R.id.id_vod_download,
						"field 'downButton'"), R.id.id_vod_download,
				"field 'downButton'");
		// live_unstart_layout and tv_line_way below are toggled as a pair by the unstart runnable:
		// one is shown and the other is gone.
		target.live_unstart_layout = finder.castView((View) finder
				.findRequiredView(source, R.id.rl_live_unstart_remind,
						"field 'live_unstart_layout'"),
				R.id.rl_live_unstart_remind, "field 'live_unstart_layout'");
		target.tv_mimute = finder.castView((View) finder.findRequiredView(
				source, R.id.id_minute, "field 'tv_mimute'"), R.id.id_minute,
				"field 'tv_mimute'");
		target.tv_second = finder.castView((View) finder.findRequiredView(
				source, R.id.id_second, "field 'tv_second'"), R.id.id_second,
				"field 'tv_second'");
		target.iv_switch = finder.castView((View) finder.findRequiredView(
				source, R.id.iv_live_switch, "field 'iv_switch'"),
				R.id.iv_live_switch, "field 'iv_switch'");
		target.tv_chat_list = finder.castView((View) finder.findRequiredView(
				source, R.id.id_live_chat_list, "field 'tv_chat_list'"),
				R.id.id_live_chat_list, "field 'tv_chat_list'");
		target.et_send_msg = finder.castView((View) finder.findRequiredView(
				source, R.id.id_live_send_msg, "field 'et_send_msg'"),
				R.id.id_live_send_msg, "field 'et_send_msg'");
		target.root_chat_layout = finder.castView((View) finder
				.findRequiredView(source, R.id.ll_root_chat_box,
						"field 'root_chat_layout'"), R.id.ll_root_chat_box,
				"field 'root_chat_layout'");
		target.tv_line_way = finder.castView((View) finder.findRequiredView(
				source, R.id.id_line_way, "field 'tv_line_way'"),
				R.id.id_line_way, "field 'tv_line_way'");
		target.live_line_switch_layout = finder.castView((View) finder
				.findRequiredView(source, R.id.rl_live_switch_way,
						"field 'live_line_switch_layout'"),
				R.id.rl_live_switch_way, "field 'live_line_switch_layout'");
		target.tv_live_line_switch = finder.castView((View) finder
				.findRequiredView(source, R.id.tv_change_live_line,
						"field 'tv_live_line_switch'"),
				R.id.tv_change_live_line, "field 'tv_live_line_switch'");
		target.iv_live_to_pc = finder.castView((View) finder.findRequiredView(
				source, R.id.iv_to_pc, "field 'iv_live_to_pc'"), R.id.iv_to_pc,
				"field 'iv_live_to_pc'");
		target.stop_pc_layout = finder.castView((View) finder.findRequiredView(
				source, R.id.id_stop_pc_layout, "field 'stop_pc_layout'"),
				R.id.id_stop_pc_layout, "field 'stop_pc_layout'");
		target.stop_pc_play = finder.castView((View) finder.findRequiredView(
				source, R.id.id_stop_pc_play, "field 'stop_pc_play'"),
				R.id.id_stop_pc_play, "field 'stop_pc_play'");
		// Each of the two 4G groups binds a container plus one text view: continue_4GPlay_layout
		// with tv_continue_play, and open_4G_play_layout with tv_allow_4G_paly. Their ids are
		// named differently from the fields, so search by id when editing the layout.
		target.continue_4GPlay_layout = finder.castView((View) finder
				.findRequiredView(source, R.id.id_234G_playing,
						"field 'continue_4GPlay_layout'"), R.id.id_234G_playing,
				"field 'continue_4GPlay_layout'");
		target.tv_continue_play = finder.castView((View) finder
				.findRequiredView(source, R.id.id_continue_play,
						"field 'tv_continue_play'"), R.id.id_continue_play,
				"field 'tv_continue_play'");
		target.open_4G_play_layout = finder.castView((View) finder
				.findRequiredView(source, R.id.id_open_4G_play,
						"field 'open_4G_play_layout'"), R.id.id_open_4G_play,
				"field 'open_4G_play_layout'");
		target.tv_allow_4G_paly = finder.castView((View) finder
				.findRequiredView(source, R.id.id_allow_4G_play,
						"field 'tv_allow_4G_paly'"), R.id.id_allow_4G_play,
				"field 'tv_allow_4G_paly'");
		target.iv_free_back = finder.castView((View) finder.findRequiredView(
				source, R.id.iv_free_back, "field 'iv_free_back'"),
				R.id.iv_free_back, "field 'iv_free_back'");
		// Several bindings from here down map to ids whose names differ from their fields:
		// tv_free_video_title, id_free_buy, id_how_money, id_free_5_layout,
		// tv_bottom_course_price, tv_buy_now and id_bottom_buy_layout.
		target.tv_free_title = finder
				.castView((View) finder.findRequiredView(source,
						R.id.tv_free_video_title, "field 'tv_free_title'"),
						R.id.tv_free_video_title, "field 'tv_free_title'");
		target.tv_free_buy = finder.castView((View) finder.findRequiredView(
				source, R.id.id_free_buy, "field 'tv_free_buy'"),
				R.id.id_free_buy, "field 'tv_free_buy'");
		target.tv_free_home_money = finder.castView((View) finder
				.findRequiredView(source, R.id.id_how_money,
						"field 'tv_free_home_money'"), R.id.id_how_money,
				"field 'tv_free_home_money'");
		target.free_5_look_layout = finder.castView((View) finder
				.findRequiredView(source, R.id.id_free_5_layout,
						"field 'free_5_look_layout'"), R.id.id_free_5_layout,
				"field 'free_5_look_layout'");
		target.tv_yuanjia = finder.castView((View) finder.findRequiredView(
				source, R.id.tv_yuanjia, "field 'tv_yuanjia'"),
				R.id.tv_yuanjia, "field 'tv_yuanjia'");
		target.tv_jizhe = finder.castView((View) finder.findRequiredView(
				source, R.id.tv_jizhe, "field 'tv_jizhe'"), R.id.tv_jizhe,
				"field 'tv_jizhe'");
		target.tv_bottom_price = finder.castView((View) finder
				.findRequiredView(source, R.id.tv_bottom_course_price,
						"field 'tv_bottom_price'"), R.id.tv_bottom_course_price,
				"field 'tv_bottom_price'");
		target.tv_buy = finder.castView((View) finder.findRequiredView(source,
				R.id.tv_buy_now, "field 'tv_buy'"), R.id.tv_buy_now,
				"field 'tv_buy'");
		target.bottom_buy_layout = finder
				.castView((View) finder.findRequiredView(source,
						R.id.id_bottom_buy_layout, "field 'bottom_buy_layout'"),
						R.id.id_bottom_buy_layout, "field 'bottom_buy_layout'");
		// The Runnable in LiveActivity$15 shows or hides iv_cache and starts or ends
		// objectAnimator along with it.
		target.iv_cache = finder.castView((View) finder.findRequiredView(
				source, R.id.id_cacheing, "field 'iv_cache'"),
				R.id.id_cacheing, "field 'iv_cache'");
		target.mTvCousult = finder.castView((View) finder.findRequiredView(
				source, R.id.tv_consult, "field 'mTvCousult'"),
				R.id.tv_consult, "field 'mTvCousult'");
	}

	/**
	 * Clears every reference that bind stored, in the same order, and only assigns null without
	 * touching the views themselves. Any handler or runnable that runs afterwards sees null in
	 * these fields, which is why several of them check before use. A field added to bind needs a
	 * matching line here, or the activity keeps holding that view.
	 */
	@Override
	public void unbind(T target) {
		target.rl_live_root_box = null;
		target.rl_video_box = null;
		target.mGlDocView_max = null;
		target.mGSVideoView_max = null;
		target.llTitle = null;
		target.llControll = null;
		target.ivBack = null;
		target.ivPlay = null;
		target.sk = null;
		target.tv_current_progress = null;
		target.tv_ppt = null;
		target.tv_live_time = null;
		target.tvTimeInfo = null;
		target.llPlayControllBox = null;
		target.ivFullScreen = null;
		target.ll_video_mask = null;
		target.tv_title = null;
		target.lv_chat = null;
		target.impchatview = null;
		target.vod_function_layout = null;
		target.speedButton = null;
		target.downButton = null;
		target.live_unstart_layout = null;
		target.tv_mimute = null;
		target.tv_second = null;
		target.iv_switch = null;
		target.tv_chat_list = null;
		target.et_send_msg = null;
		target.root_chat_layout = null;
		target.tv_line_way = null;
		target.live_line_switch_layout = null;
		target.tv_live_line_switch = null;
		target.iv_live_to_pc = null;
		target.stop_pc_layout = null;
		target.stop_pc_play = null;
		target.continue_4GPlay_layout = null;
		target.tv_continue_play = null;
		target.open_4G_play_layout = null;
		target.tv_allow_4G_paly = null;
		target.iv_free_back = null;
		target.tv_free_title = null;
		target.tv_free_buy = null;
		target.tv_free_home_money = null;
		target.free_5_look_layout = null;
		target.tv_yuanjia = null;
		target.tv_jizhe = null;
		target.tv_bottom_price = null;
		target.tv_buy = null;
		target.bottom_buy_layout = null;
		target.iv_cache = null;
		target.mTvCousult = null;
	}
}
