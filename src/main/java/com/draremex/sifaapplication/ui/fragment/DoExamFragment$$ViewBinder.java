/*
 * Connects a DoExamFragment to its inflated layout: bind looks up each view by id in source, casts
 * it into the matching fragment field and attaches debounced click listeners to three views, and
 * unbind nulls the fields again. Every lookup is required, so a layout lacking any of these ids
 * makes bind throw at once instead of leaving a null field. bind has to run after the layout
 * exists and before the fragment reads any of these fields. After unbind they are all null, so
 * anything that runs later, such as a media callback, must not assume they are set.
 */
package com.draremex.sifaapplication.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.sifaapplication.R;

/**
 * Binds the question page's views and its three click handlers (analysis, audio/video, error report).
 */
public class DoExamFragment$$ViewBinder<T extends DoExamFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * finder decides how source is searched (as a View, an Activity or a Dialog); the quoted strings
   * only build the message of the exception thrown when a lookup or cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so a click listener has to be attached before the next
    // lookup replaces it, as is done for the three clickable views.
    View view;
    // Each field takes a findRequiredView and castView pair. Adding a bound view needs three
    // things: the fragment field with a type matching the layout, a pair here, and a null line in
    // unbind.
    view = finder.findRequiredView(source, R.id.ll_answer_exam_hint, "field 'll_answer_exam_hint'");
    // castView casts to the declared type of the target field, so a layout view of another class
    // fails here, naming the field, instead of failing at first use.
    target.ll_answer_exam_hint = finder.castView(view, R.id.ll_answer_exam_hint, "field 'll_answer_exam_hint'");
    view = finder.findRequiredView(source, R.id.et_material_answer_content, "field 'et_material_answer_content'");
    target.et_material_answer_content = finder.castView(view, R.id.et_material_answer_content, "field 'et_material_answer_content'");
    view = finder.findRequiredView(source, R.id.iv_topic, "field 'iv_topic'");
    target.iv_topic = finder.castView(view, R.id.iv_topic, "field 'iv_topic'");
    view = finder.findRequiredView(source, R.id.iv_test, "field 'iv_test'");
    target.iv_test = finder.castView(view, R.id.iv_test, "field 'iv_test'");
    view = finder.findRequiredView(source, R.id.iv_analysis, "field 'iv_analysis'");
    target.iv_analysis = finder.castView(view, R.id.iv_analysis, "field 'iv_analysis'");
    view = finder.findRequiredView(source, R.id.tv_exam_answer_content, "field 'tv_exam_answer_content'");
    target.tv_exam_answer_content = finder.castView(view, R.id.tv_exam_answer_content, "field 'tv_exam_answer_content'");
    view = finder.findRequiredView(source, R.id.sv, "field 'sv'");
    target.sv = finder.castView(view, R.id.sv, "field 'sv'");
    view = finder.findRequiredView(source, R.id.rl_title_header_bg, "field 'rl_title_header_bg'");
    target.rl_title_header_bg = finder.castView(view, R.id.rl_title_header_bg, "field 'rl_title_header_bg'");
    // From here some field names differ from their ids (tv_chapter_name becomes tvChapterName);
    // the message names the field, so that is the name to search for when a lookup fails.
    view = finder.findRequiredView(source, R.id.tv_chapter_name, "field 'tvChapterName'");
    target.tvChapterName = finder.castView(view, R.id.tv_chapter_name, "field 'tvChapterName'");
    view = finder.findRequiredView(source, R.id.tv_exam_count, "field 'tvExamCount'");
    target.tvExamCount = finder.castView(view, R.id.tv_exam_count, "field 'tvExamCount'");
    view = finder.findRequiredView(source, R.id.tv_exam_pos, "field 'tvExamPos'");
    target.tvExamPos = finder.castView(view, R.id.tv_exam_pos, "field 'tvExamPos'");
    view = finder.findRequiredView(source, R.id.tv_exam_title, "field 'tvExamTitle'");
    target.tvExamTitle = finder.castView(view, R.id.tv_exam_title, "field 'tvExamTitle'");
    // The answer, analysis and related boxes are bound as plain fields; showing or hiding them is
    // left to the fragment.
    view = finder.findRequiredView(source, R.id.ll_analyze_box, "field 'll_analyze_box'");
    target.ll_analyze_box = finder.castView(view, R.id.ll_analyze_box, "field 'll_analyze_box'");
    view = finder.findRequiredView(source, R.id.tv_my_answer, "field 'tvMyAnswer'");
    target.tvMyAnswer = finder.castView(view, R.id.tv_my_answer, "field 'tvMyAnswer'");
    view = finder.findRequiredView(source, R.id.tv_right_answer, "field 'tvRightAnswer'");
    target.tvRightAnswer = finder.castView(view, R.id.tv_right_answer, "field 'tvRightAnswer'");
    // This view is both stored and clickable, so its message names the field and the look_answer
    // method; the listener goes on the same object that was just cast into lookAnswer.
    view = finder.findRequiredView(source, R.id.id_look_answer, "field 'lookAnswer' and method 'look_answer'");
    target.lookAnswer = finder.castView(view, R.id.id_look_answer, "field 'lookAnswer'");
    // DebouncingOnClickListener drops a click while an earlier debounced click is still waiting to
    // be re-enabled on the main thread. A fast double tap here, or a tap on another debounced view
    // at the same moment, therefore calls a handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // p0 is the clicked view, which is the lookAnswer view itself.
        target.look_answer(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_me_answer_box, "field 'll_me_answer_box'");
    target.ll_me_answer_box = finder.castView(view, R.id.ll_me_answer_box, "field 'll_me_answer_box'");
    view = finder.findRequiredView(source, R.id.tv_exam_do_info, "field 'tvExamDoInfo'");
    target.tvExamDoInfo = finder.castView(view, R.id.tv_exam_do_info, "field 'tvExamDoInfo'");
    view = finder.findRequiredView(source, R.id.tv_exam_analyze, "field 'tvExamAnalyze'");
    target.tvExamAnalyze = finder.castView(view, R.id.tv_exam_analyze, "field 'tvExamAnalyze'");
    view = finder.findRequiredView(source, R.id.view_line1, "field 'view_line1'");
    target.view_line1 = finder.castView(view, R.id.view_line1, "field 'view_line1'");
    view = finder.findRequiredView(source, R.id.ll_look_answer, "field 'll_look_answer'");
    target.ll_look_answer = finder.castView(view, R.id.ll_look_answer, "field 'll_look_answer'");
    view = finder.findRequiredView(source, R.id.tv_method_type, "field 'tv_method_type'");
    target.tv_method_type = finder.castView(view, R.id.tv_method_type, "field 'tv_method_type'");
    view = finder.findRequiredView(source, R.id.ll_tag_cloud_box, "field 'll_tag_cloud_box'");
    target.ll_tag_cloud_box = finder.castView(view, R.id.ll_tag_cloud_box, "field 'll_tag_cloud_box'");
    view = finder.findRequiredView(source, R.id.ll_related_box, "field 'll_related_box'");
    target.ll_related_box = finder.castView(view, R.id.ll_related_box, "field 'll_related_box'");
    view = finder.findRequiredView(source, R.id.ov_option, "field 'ov_option'");
    target.ov_option = finder.castView(view, R.id.ov_option, "field 'ov_option'");
    view = finder.findRequiredView(source, R.id.rl_method_title_wrapper, "field 'rlMethodTitleWrapper'");
    target.rlMethodTitleWrapper = finder.castView(view, R.id.rl_method_title_wrapper, "field 'rlMethodTitleWrapper'");
    view = finder.findRequiredView(source, R.id.view_line3, "field 'view_line3'");
    target.view_line3 = finder.castView(view, R.id.view_line3, "field 'view_line3'");
    view = finder.findRequiredView(source, R.id.view_line4, "field 'view_line4'");
    target.view_line4 = finder.castView(view, R.id.view_line4, "field 'view_line4'");
    view = finder.findRequiredView(source, R.id.ll_tiku, "field 'll_tiku'");
    target.ll_tiku = finder.castView(view, R.id.ll_tiku, "field 'll_tiku'");
    view = finder.findRequiredView(source, R.id.tv_reference_resolution, "field 'tv_reference_resolution'");
    target.tv_reference_resolution = finder.castView(view, R.id.tv_reference_resolution, "field 'tv_reference_resolution'");
    view = finder.findRequiredView(source, R.id.line_view, "field 'line_view'");
    target.line_view = finder.castView(view, R.id.line_view, "field 'line_view'");
    view = finder.findRequiredView(source, R.id.tv_test_center, "field 'tv_test_center'");
    target.tv_test_center = finder.castView(view, R.id.tv_test_center, "field 'tv_test_center'");
    view = finder.findRequiredView(source, R.id.tv_zg_hint1, "field 'tv_zg_hint1'");
    target.tv_zg_hint1 = finder.castView(view, R.id.tv_zg_hint1, "field 'tv_zg_hint1'");
    view = finder.findRequiredView(source, R.id.tv_method_type1, "field 'tv_method_type1'");
    target.tv_method_type1 = finder.castView(view, R.id.tv_method_type1, "field 'tv_method_type1'");
    // videoView is a required field like the rest; it is only bound here, and starting playback is
    // left to the fragment.
    view = finder.findRequiredView(source, R.id.videoView, "field 'videoView'");
    target.videoView = finder.castView(view, R.id.videoView, "field 'videoView'");
    view = finder.findRequiredView(source, R.id.tv_topic_statistics, "field 'tv_topic_statistics'");
    target.tv_topic_statistics = finder.castView(view, R.id.tv_topic_statistics, "field 'tv_topic_statistics'");
    view = finder.findRequiredView(source, R.id.ll_exam_header_box, "field 'll_exam_header_box'");
    target.ll_exam_header_box = finder.castView(view, R.id.ll_exam_header_box, "field 'll_exam_header_box'");
    // The audio controls (play, the time labels, the seek bar, the popup box and the close view),
    // followed by the matching video controls, are bound one by one. Because every lookup is
    // required, they must exist in the layout even for questions without media.
    view = finder.findRequiredView(source, R.id.id_audio_play, "field 'audio_play'");
    target.audio_play = finder.castView(view, R.id.id_audio_play, "field 'audio_play'");
    view = finder.findRequiredView(source, R.id.id_audio_video, "field 'audio_video'");
    target.audio_video = finder.castView(view, R.id.id_audio_video, "field 'audio_video'");
    view = finder.findRequiredView(source, R.id.id_audio_current_time, "field 'audio_current_time'");
    target.audio_current_time = finder.castView(view, R.id.id_audio_current_time, "field 'audio_current_time'");
    view = finder.findRequiredView(source, R.id.id_audio_time, "field 'audio_time'");
    target.audio_time = finder.castView(view, R.id.id_audio_time, "field 'audio_time'");
    view = finder.findRequiredView(source, R.id.sk, "field 'audio_sk'");
    target.audio_sk = finder.castView(view, R.id.sk, "field 'audio_sk'");
    view = finder.findRequiredView(source, R.id.id_audio_pop, "field 'audio_pop_linearlayout'");
    target.audio_pop_linearlayout = finder.castView(view, R.id.id_audio_pop, "field 'audio_pop_linearlayout'");
    view = finder.findRequiredView(source, R.id.id_audio_x, "field 'audio_x'");
    target.audio_x = finder.castView(view, R.id.id_audio_x, "field 'audio_x'");
    view = finder.findRequiredView(source, R.id.id_video_play, "field 'video_play'");
    target.video_play = finder.castView(view, R.id.id_video_play, "field 'video_play'");
    view = finder.findRequiredView(source, R.id.id_video_current_time, "field 'video_current_time'");
    target.video_current_time = finder.castView(view, R.id.id_video_current_time, "field 'video_current_time'");
    view = finder.findRequiredView(source, R.id.id_video_time, "field 'video_time'");
    target.video_time = finder.castView(view, R.id.id_video_time, "field 'video_time'");
    view = finder.findRequiredView(source, R.id.id_video_sk, "field 'video_sk'");
    target.video_sk = finder.castView(view, R.id.id_video_sk, "field 'video_sk'");
    view = finder.findRequiredView(source, R.id.rl_video_box, "field 'video_relativelayout'");
    target.video_relativelayout = finder.castView(view, R.id.rl_video_box, "field 'video_relativelayout'");
    view = finder.findRequiredView(source, R.id.id_video_x, "field 'video_x'");
    target.video_x = finder.castView(view, R.id.id_video_x, "field 'video_x'");
    // mLlAnalyzeStatistics and mTvReportExamError carry m-prefixed field names while their ids do
    // not; the ids are what the layout must define.
    view = finder.findRequiredView(source, R.id.ll_analyze_statistics, "field 'mLlAnalyzeStatistics'");
    target.mLlAnalyzeStatistics = finder.castView(view, R.id.ll_analyze_statistics, "field 'mLlAnalyzeStatistics'");
    // Here the handler is onClick with no parameter, so unlike the other two listeners this one
    // calls it without passing the view.
    view = finder.findRequiredView(source, R.id.tv_report_exam_error, "field 'mTvReportExamError' and method 'onClick'");
    target.mTvReportExamError = finder.castView(view, R.id.tv_report_exam_error, "field 'mTvReportExamError'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    // ll_like is looked up only to receive clicks. No field keeps it, so unbind has nothing to
    // clear for it, yet it is still a required view.
    view = finder.findRequiredView(source, R.id.ll_like, "method 'lookAudioVideo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // lookAudioVideo receives the ll_like view as p0.
        target.lookAudioVideo(p0);
      }
    });
  }

  /**
   * Nulls every field that bind assigned, in the same order, so the fragment drops its references
   * to the old view tree. The three click listeners are not removed and still call into target if
   * their views are clicked.
   */
  @Override public void unbind(T target) {
    target.ll_answer_exam_hint = null;
    target.et_material_answer_content = null;
    target.iv_topic = null;
    target.iv_test = null;
    target.iv_analysis = null;
    target.tv_exam_answer_content = null;
    target.sv = null;
    target.rl_title_header_bg = null;
    target.tvChapterName = null;
    target.tvExamCount = null;
    target.tvExamPos = null;
    target.tvExamTitle = null;
    target.ll_analyze_box = null;
    target.tvMyAnswer = null;
    target.tvRightAnswer = null;
    target.lookAnswer = null;
    target.ll_me_answer_box = null;
    target.tvExamDoInfo = null;
    target.tvExamAnalyze = null;
    target.view_line1 = null;
    target.ll_look_answer = null;
    target.tv_method_type = null;
    target.ll_tag_cloud_box = null;
    target.ll_related_box = null;
    target.ov_option = null;
    target.rlMethodTitleWrapper = null;
    target.view_line3 = null;
    target.view_line4 = null;
    target.ll_tiku = null;
    target.tv_reference_resolution = null;
    target.line_view = null;
    target.tv_test_center = null;
    target.tv_zg_hint1 = null;
    target.tv_method_type1 = null;
    target.videoView = null;
    target.tv_topic_statistics = null;
    target.ll_exam_header_box = null;
    target.audio_play = null;
    target.audio_video = null;
    target.audio_current_time = null;
    target.audio_time = null;
    target.audio_sk = null;
    target.audio_pop_linearlayout = null;
    target.audio_x = null;
    target.video_play = null;
    target.video_current_time = null;
    target.video_time = null;
    target.video_sk = null;
    target.video_relativelayout = null;
    target.video_x = null;
    target.mLlAnalyzeStatistics = null;
    target.mTvReportExamError = null;
  }
}
