/*
 * Binds and releases the views of the goods detail screen for ButterKnife. bind runs each layout
 * id through findRequiredView, casts the view to the type of the matching GoodsDetailActivity
 * field and assigns it. The quoted field name appears in the error message if the id is missing or
 * the cast fails, so one missing view stops binding. unbind sets the same fields back to null so
 * the activity no longer holds the views. The target fields must stay visible to this class;
 * renaming a field or an id means changing both its bind and unbind lines.
 */
package com.draremex.sifaapplication.ui.activity.goods;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.sifaapplication.R;

/**
 * Typed on GoodsDetailActivity or a subclass, so every assigned field is reached directly on
 * target.
 */
public class GoodsDetailActivity$$ViewBinder<T extends GoodsDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair first requires the view to exist, then casts it to the field's declared type; a
    // missing id fails here with the field name in the message.
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titlebar, "field 'titleBar'");
    // Course header: cover image, name, lesson count, subject and the tv_jizhe text.
    view = finder.findRequiredView(source, R.id.iv_course_img, "field 'course_img'");
    target.course_img = finder.castView(view, R.id.iv_course_img, "field 'course_img'");
    view = finder.findRequiredView(source, R.id.tv_course_name, "field 'tv_course_name'");
    target.tv_course_name = finder.castView(view, R.id.tv_course_name, "field 'tv_course_name'");
    view = finder.findRequiredView(source, R.id.tv_course_count, "field 'tv_course_count'");
    target.tv_course_count = finder.castView(view, R.id.tv_course_count, "field 'tv_course_count'");
    view = finder.findRequiredView(source, R.id.tv_subject_name, "field 'tv_subject_name'");
    target.tv_subject_name = finder.castView(view, R.id.tv_subject_name, "field 'tv_subject_name'");
    view = finder.findRequiredView(source, R.id.tv_jizhe, "field 'tv_jizhe'");
    target.tv_jizhe = finder.castView(view, R.id.tv_jizhe, "field 'tv_jizhe'");
    // Field and id names differ in places: tv_people_count is bound to tv_course_people_count, so
    // search by id when tracing a view.
    view = finder.findRequiredView(source, R.id.tv_course_people_count, "field 'tv_people_count'");
    target.tv_people_count = finder.castView(view, R.id.tv_course_people_count, "field 'tv_people_count'");
    // Two price views are bound, one in the header and one at the bottom; tv_bottom_price comes
    // from tv_bottom_course_price.
    view = finder.findRequiredView(source, R.id.tv_course_price, "field 'tv_course_price'");
    target.tv_course_price = finder.castView(view, R.id.tv_course_price, "field 'tv_course_price'");
    view = finder.findRequiredView(source, R.id.tv_bottom_course_price, "field 'tv_bottom_price'");
    target.tv_bottom_price = finder.castView(view, R.id.tv_bottom_course_price, "field 'tv_bottom_price'");
    view = finder.findRequiredView(source, R.id.tv_yuanjia, "field 'tv_yuanjia'");
    target.tv_yuanjia = finder.castView(view, R.id.tv_yuanjia, "field 'tv_yuanjia'");
    // tv_money_flag is bound to id_money_flag.
    view = finder.findRequiredView(source, R.id.id_money_flag, "field 'tv_money_flag'");
    target.tv_money_flag = finder.castView(view, R.id.id_money_flag, "field 'tv_money_flag'");
    view = finder.findRequiredView(source, R.id.id_course_introduce, "field 'tv_course_introduce'");
    target.tv_course_introduce = finder.castView(view, R.id.id_course_introduce, "field 'tv_course_introduce'");
    // cause_layout is bound to id_cause_layout.
    view = finder.findRequiredView(source, R.id.id_cause_layout, "field 'cause_layout'");
    target.cause_layout = finder.castView(view, R.id.id_cause_layout, "field 'cause_layout'");
    // Three separate lists: live sessions, detail entries (field detailList) and exams.
    view = finder.findRequiredView(source, R.id.lv_course_live_list, "field 'course_live_list'");
    target.course_live_list = finder.castView(view, R.id.lv_course_live_list, "field 'course_live_list'");
    view = finder.findRequiredView(source, R.id.lv_course_detail_list, "field 'detailList'");
    target.detailList = finder.castView(view, R.id.lv_course_detail_list, "field 'detailList'");
    view = finder.findRequiredView(source, R.id.lv_course_exam_list, "field 'course_exam_list'");
    target.course_exam_list = finder.castView(view, R.id.lv_course_exam_list, "field 'course_exam_list'");
    // Tab labels for introduction, sheet, teacher and evaluation; each has a matching line view
    // bound below.
    view = finder.findRequiredView(source, R.id.tv_tab_course_name, "field 'tv_tab_course_name'");
    target.tv_tab_course_name = finder.castView(view, R.id.tv_tab_course_name, "field 'tv_tab_course_name'");
    view = finder.findRequiredView(source, R.id.tv_tab_course_sheet, "field 'tv_tab_course_sheet'");
    target.tv_tab_course_sheet = finder.castView(view, R.id.tv_tab_course_sheet, "field 'tv_tab_course_sheet'");
    view = finder.findRequiredView(source, R.id.tv_tab_teacher_introduce, "field 'tv_tab_teacher_introduce'");
    target.tv_tab_teacher_introduce = finder.castView(view, R.id.tv_tab_teacher_introduce, "field 'tv_tab_teacher_introduce'");
    view = finder.findRequiredView(source, R.id.tv_course_evaluate, "field 'mTvCourseEvaluate'");
    target.mTvCourseEvaluate = finder.castView(view, R.id.tv_course_evaluate, "field 'mTvCourseEvaluate'");
    // Underline views under the tabs, one per tab label above.
    view = finder.findRequiredView(source, R.id.line_introduce, "field 'line_introduce'");
    target.line_introduce = finder.castView(view, R.id.line_introduce, "field 'line_introduce'");
    view = finder.findRequiredView(source, R.id.line_sheet, "field 'line_sheet'");
    target.line_sheet = finder.castView(view, R.id.line_sheet, "field 'line_sheet'");
    view = finder.findRequiredView(source, R.id.line_teacher, "field 'line_teacher'");
    target.line_teacher = finder.castView(view, R.id.line_teacher, "field 'line_teacher'");
    view = finder.findRequiredView(source, R.id.line_course_evaluate, "field 'mLineCourseEvaluate'");
    target.mLineCourseEvaluate = finder.castView(view, R.id.line_course_evaluate, "field 'mLineCourseEvaluate'");
    // Content containers for the introduction, sheet and teacher tabs; the evaluation content uses
    // the root and header views bound at the end.
    view = finder.findRequiredView(source, R.id.ll_course_introduce, "field 'introduce_layout'");
    target.introduce_layout = finder.castView(view, R.id.ll_course_introduce, "field 'introduce_layout'");
    view = finder.findRequiredView(source, R.id.ll_course_sheet, "field 'sheet_layout'");
    target.sheet_layout = finder.castView(view, R.id.ll_course_sheet, "field 'sheet_layout'");
    view = finder.findRequiredView(source, R.id.ll_teacher_introduce, "field 'teacher_layout'");
    target.teacher_layout = finder.castView(view, R.id.ll_teacher_introduce, "field 'teacher_layout'");
    // Bottom actions: buy now (field tv_buy) and consult (field mTvCousult, id tv_consult).
    view = finder.findRequiredView(source, R.id.tv_buy_now, "field 'tv_buy'");
    target.tv_buy = finder.castView(view, R.id.tv_buy_now, "field 'tv_buy'");
    view = finder.findRequiredView(source, R.id.tv_consult, "field 'mTvCousult'");
    target.mTvCousult = finder.castView(view, R.id.tv_consult, "field 'mTvCousult'");
    // Free time text plus the live and exam images, from ids with the id_ prefix.
    view = finder.findRequiredView(source, R.id.id_free_time, "field 'tv_free_time'");
    target.tv_free_time = finder.castView(view, R.id.id_free_time, "field 'tv_free_time'");
    view = finder.findRequiredView(source, R.id.id_live_img, "field 'iv_live'");
    target.iv_live = finder.castView(view, R.id.id_live_img, "field 'iv_live'");
    view = finder.findRequiredView(source, R.id.id_exam_img, "field 'iv_exam'");
    target.iv_exam = finder.castView(view, R.id.id_exam_img, "field 'iv_exam'");
    // Evaluation summary: rating bar and score text.
    view = finder.findRequiredView(source, R.id.ratingbar, "field 'mRatingbar'");
    target.mRatingbar = finder.castView(view, R.id.ratingbar, "field 'mRatingbar'");
    view = finder.findRequiredView(source, R.id.tv_evaluate_score, "field 'mTvEvaluateScore'");
    target.mTvEvaluateScore = finder.castView(view, R.id.tv_evaluate_score, "field 'mTvEvaluateScore'");
    // Containers for the evaluation area: the content root, the header and the empty-state layout.
    view = finder.findRequiredView(source, R.id.ll_content_root, "field 'mLlContentRoot'");
    target.mLlContentRoot = finder.castView(view, R.id.ll_content_root, "field 'mLlContentRoot'");
    view = finder.findRequiredView(source, R.id.evaluate_header, "field 'mEvaluateHeader'");
    target.mEvaluateHeader = finder.castView(view, R.id.evaluate_header, "field 'mEvaluateHeader'");
    view = finder.findRequiredView(source, R.id.rl_evaluate_empty_root, "field 'mRlEvaluateEmptyRoot'");
    target.mRlEvaluateEmptyRoot = finder.castView(view, R.id.rl_evaluate_empty_root, "field 'mRlEvaluateEmptyRoot'");
  }

  /**
   * Clears every field bound above and in the same order; a field added to bind without a line
   * here would keep its view after unbind.
   */
  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.course_img = null;
    target.tv_course_name = null;
    target.tv_course_count = null;
    target.tv_subject_name = null;
    target.tv_jizhe = null;
    target.tv_people_count = null;
    target.tv_course_price = null;
    target.tv_bottom_price = null;
    target.tv_yuanjia = null;
    target.tv_money_flag = null;
    target.tv_course_introduce = null;
    target.cause_layout = null;
    target.course_live_list = null;
    target.detailList = null;
    target.course_exam_list = null;
    target.tv_tab_course_name = null;
    target.tv_tab_course_sheet = null;
    target.tv_tab_teacher_introduce = null;
    target.mTvCourseEvaluate = null;
    target.line_introduce = null;
    target.line_sheet = null;
    target.line_teacher = null;
    target.mLineCourseEvaluate = null;
    target.introduce_layout = null;
    target.sheet_layout = null;
    target.teacher_layout = null;
    target.tv_buy = null;
    target.mTvCousult = null;
    target.tv_free_time = null;
    target.iv_live = null;
    target.iv_exam = null;
    target.mRatingbar = null;
    target.mTvEvaluateScore = null;
    target.mLlContentRoot = null;
    target.mEvaluateHeader = null;
    target.mRlEvaluateEmptyRoot = null;
  }
}
