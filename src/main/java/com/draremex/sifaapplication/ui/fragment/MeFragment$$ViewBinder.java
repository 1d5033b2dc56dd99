/*
 * Wires MeFragment to its inflated layout. bind looks up each view by resource id inside source,
 * casts it to the type of the matching fragment field and stores it there. For the feedback, about
 * and QQ rows it also attaches a click listener that calls the fragment's handler method. unbind
 * sets the same 23 fields back to null, so the fragment drops its view references, and leaves the
 * listeners on the views. bind has to run after the layout exists, because a missing id makes the
 * lookup fail.
 */
package com.draremex.sifaapplication.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.sifaapplication.R;

/**
 * Typed on T extends MeFragment so the package-visible fields and public handler methods can be
 * assigned and called directly, without reflection.
 */
public class MeFragment$$ViewBinder<T extends MeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the finder searches for views. Each pair of lines looks one view up and
   * then casts it into its field, reusing the single local view variable.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent from source, so every
    // id listed here has to exist in the fragment layout.
    view = finder.findRequiredView(source, R.id.id_phone_num, "field 'tv_phone_num'");
    // castView converts the found View to the field's declared type, here TextView, and reports
    // the same description if the cast does not fit.
    target.tv_phone_num = finder.castView(view, R.id.id_phone_num, "field 'tv_phone_num'");
    view = finder.findRequiredView(source, R.id.id_to_login, "field 'tv_to_login'");
    target.tv_to_login = finder.castView(view, R.id.id_to_login, "field 'tv_to_login'");
    view = finder.findRequiredView(source, R.id.id_sum, "field 'tv_sum'");
    target.tv_sum = finder.castView(view, R.id.id_sum, "field 'tv_sum'");
    view = finder.findRequiredView(source, R.id.id_study_pro, "field 'tv_join_sum'");
    target.tv_join_sum = finder.castView(view, R.id.id_study_pro, "field 'tv_join_sum'");
    view = finder.findRequiredView(source, R.id.id_study_hour, "field 'tv_per_live'");
    target.tv_per_live = finder.castView(view, R.id.id_study_hour, "field 'tv_per_live'");
    view = finder.findRequiredView(source, R.id.id_video_study, "field 'tv_course_sum'");
    target.tv_course_sum = finder.castView(view, R.id.id_video_study, "field 'tv_course_sum'");
    view = finder.findRequiredView(source, R.id.id_study_sum, "field 'tv_watch_time'");
    target.tv_watch_time = finder.castView(view, R.id.id_study_sum, "field 'tv_watch_time'");
    view = finder.findRequiredView(source, R.id.id_to_photo, "field 'to_photo_linearlayout'");
    target.to_photo_linearlayout = finder.castView(view, R.id.id_to_photo, "field 'to_photo_linearlayout'");
    view = finder.findRequiredView(source, R.id.id_video_cache, "field 'tv_video_cache'");
    target.tv_video_cache = finder.castView(view, R.id.id_video_cache, "field 'tv_video_cache'");
    view = finder.findRequiredView(source, R.id.id_local_linearlayout, "field 'local_linearlayout'");
    target.local_linearlayout = finder.castView(view, R.id.id_local_linearlayout, "field 'local_linearlayout'");
    view = finder.findRequiredView(source, R.id.id_bank_linearlayout, "field 'bank_linearlayout'");
    target.bank_linearlayout = finder.castView(view, R.id.id_bank_linearlayout, "field 'bank_linearlayout'");
    view = finder.findRequiredView(source, R.id.id_setting_linearlayout, "field 'setting_linearlayout'");
    target.setting_linearlayout = finder.castView(view, R.id.id_setting_linearlayout, "field 'setting_linearlayout'");
    view = finder.findRequiredView(source, R.id.id_have_tomato_linear, "field 'tomatoLinearlayout'");
    target.tomatoLinearlayout = finder.castView(view, R.id.id_have_tomato_linear, "field 'tomatoLinearlayout'");
    // The description names both the field and the method because this one view serves both. The
    // listener is attached to the view that was just stored.
    view = finder.findRequiredView(source, R.id.id_feedback_linearlayout, "field 'feedback_linearlayout' and method 'setFeedback'");
    target.feedback_linearlayout = finder.castView(view, R.id.id_feedback_linearlayout, "field 'feedback_linearlayout'");
    // The debouncing listener ignores a second click that arrives before the main thread's next
    // pass, so a quick double tap opens the feedback screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        // target is final so the anonymous listener can capture it; the clicked view is passed on
        // unchanged.
        target.setFeedback(clicked);
      }
    });
    // Same pattern as the feedback row: one view fills a field and also gets a click handler,
    // setAbout.
    view = finder.findRequiredView(source, R.id.id_about_linearlayout, "field 'about_linearlayout' and method 'setAbout'");
    target.about_linearlayout = finder.castView(view, R.id.id_about_linearlayout, "field 'about_linearlayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.setAbout(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.id_player_linearlayout, "field 'player_linearlayout'");
    target.player_linearlayout = finder.castView(view, R.id.id_player_linearlayout, "field 'player_linearlayout'");
    view = finder.findRequiredView(source, R.id.ll_order_linearlayout, "field 'mLlOrderLinearLayout'");
    target.mLlOrderLinearLayout = finder.castView(view, R.id.ll_order_linearlayout, "field 'mLlOrderLinearLayout'");
    // to_answer is an ImageView, so castView yields that type here rather than a layout.
    view = finder.findRequiredView(source, R.id.id_answer, "field 'to_answer'");
    target.to_answer = finder.castView(view, R.id.id_answer, "field 'to_answer'");
    // Third and last view with a click handler, toQQ; the rest of bind only fills fields.
    view = finder.findRequiredView(source, R.id.rl_gov_qq, "field 'qq_layout' and method 'toQQ'");
    target.qq_layout = finder.castView(view, R.id.rl_gov_qq, "field 'qq_layout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.toQQ(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.id_live_cache, "field 'tv_live_cache'");
    target.tv_live_cache = finder.castView(view, R.id.id_live_cache, "field 'tv_live_cache'");
    view = finder.findRequiredView(source, R.id.id_test_time, "field 'tv_test_time'");
    target.tv_test_time = finder.castView(view, R.id.id_test_time, "field 'tv_test_time'");
    view = finder.findRequiredView(source, R.id.id_my_class, "field 'tv_my_course'");
    target.tv_my_course = finder.castView(view, R.id.id_my_class, "field 'tv_my_course'");
    view = finder.findRequiredView(source, R.id.id_study_status_layout, "field 'study_status_layout'");
    target.study_status_layout = finder.castView(view, R.id.id_study_status_layout, "field 'study_status_layout'");
  }

  /**
   * Clears the fields in the same order as bind. The fragment should not touch these fields after
   * this call until bind runs again.
   */
  @Override public void unbind(T target) {
    target.tv_phone_num = null;
    target.tv_to_login = null;
    target.tv_sum = null;
    target.tv_join_sum = null;
    target.tv_per_live = null;
    target.tv_course_sum = null;
    target.tv_watch_time = null;
    target.to_photo_linearlayout = null;
    target.tv_video_cache = null;
    target.local_linearlayout = null;
    target.bank_linearlayout = null;
    target.setting_linearlayout = null;
    target.tomatoLinearlayout = null;
    target.feedback_linearlayout = null;
    target.about_linearlayout = null;
    target.player_linearlayout = null;
    target.mLlOrderLinearLayout = null;
    target.to_answer = null;
    target.qq_layout = null;
    target.tv_live_cache = null;
    target.tv_test_time = null;
    target.tv_my_course = null;
    target.study_status_layout = null;
  }
}
