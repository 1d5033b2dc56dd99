/*
 * Connects MyCourseFragment's view fields and click handler to a view hierarchy. bind looks up
 * each of twenty ids in source with findRequiredView, and castView converts the result to the
 * field's type before it is assigned to target. The two clickable ids get listeners that forward
 * to target.onViewClicked. unbind sets the same twenty fields back to null so target stops holding
 * the views.
 */
package com.draremex.sifaapplication.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.sifaapplication.R;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * T is bounded by MyCourseFragment, so the binder can write the fragment's package-visible fields
 * and call onViewClicked directly.
 */
public class MyCourseFragment$$ViewBinder<T extends MyCourseFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each value is consumed by the cast or listener on the
    // following line before the next id overwrites it.
    View view;
    // findRequiredView throws when the id is absent from source, and the quoted text names the
    // field or method in that error. A layout missing any of these ids therefore fails at bind
    // time instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.rv_goods_list, "field 'mRvGoodsList'");
    // castView casts the found view to the declared field type, here a RecyclerView, and throws
    // with the same description if the layout uses an incompatible widget.
    target.mRvGoodsList = finder.castView(view, R.id.rv_goods_list, "field 'mRvGoodsList'");
    view = finder.findRequiredView(source, R.id.tv_no_net, "field 'mTvNoNet'");
    target.mTvNoNet = finder.castView(view, R.id.tv_no_net, "field 'mTvNoNet'");
    view = finder.findRequiredView(source, R.id.tv_course_name, "field 'mTvCourseName'");
    target.mTvCourseName = finder.castView(view, R.id.tv_course_name, "field 'mTvCourseName'");
    view = finder.findRequiredView(source, R.id.tv_subject_name, "field 'mTvSubjectName'");
    target.mTvSubjectName = finder.castView(view, R.id.tv_subject_name, "field 'mTvSubjectName'");
    view = finder.findRequiredView(source, R.id.tv_course_time, "field 'mTvCourseTime'");
    target.mTvCourseTime = finder.castView(view, R.id.tv_course_time, "field 'mTvCourseTime'");
    view = finder.findRequiredView(source, R.id.tv_course_count, "field 'mTvCourseCount'");
    target.mTvCourseCount = finder.castView(view, R.id.tv_course_count, "field 'mTvCourseCount'");
    view = finder.findRequiredView(source, R.id.id_photo_one, "field 'mIdPhotoOne'");
    target.mIdPhotoOne = finder.castView(view, R.id.id_photo_one, "field 'mIdPhotoOne'");
    view = finder.findRequiredView(source, R.id.id_teacher_one, "field 'mIdTeacherOne'");
    target.mIdTeacherOne = finder.castView(view, R.id.id_teacher_one, "field 'mIdTeacherOne'");
    view = finder.findRequiredView(source, R.id.id_photo_two, "field 'mIdPhotoTwo'");
    target.mIdPhotoTwo = finder.castView(view, R.id.id_photo_two, "field 'mIdPhotoTwo'");
    view = finder.findRequiredView(source, R.id.id_teacher_two, "field 'mIdTeacherTwo'");
    target.mIdTeacherTwo = finder.castView(view, R.id.id_teacher_two, "field 'mIdTeacherTwo'");
    view = finder.findRequiredView(source, R.id.id_photo_three, "field 'mIdPhotoThree'");
    target.mIdPhotoThree = finder.castView(view, R.id.id_photo_three, "field 'mIdPhotoThree'");
    view = finder.findRequiredView(source, R.id.id_teacher_three, "field 'mIdTeacherThree'");
    target.mIdTeacherThree = finder.castView(view, R.id.id_teacher_three, "field 'mIdTeacherThree'");
    view = finder.findRequiredView(source, R.id.tv_course_price, "field 'mTvCoursePrice'");
    target.mTvCoursePrice = finder.castView(view, R.id.tv_course_price, "field 'mTvCoursePrice'");
    view = finder.findRequiredView(source, R.id.tv_course_start_time, "field 'mTvCourseStartTime'");
    target.mTvCourseStartTime = finder.castView(view, R.id.tv_course_start_time, "field 'mTvCourseStartTime'");
    view = finder.findRequiredView(source, R.id.rl_course_price_root, "field 'mRlCoursePriceRoot'");
    target.mRlCoursePriceRoot = finder.castView(view, R.id.rl_course_price_root, "field 'mRlCoursePriceRoot'");
    view = finder.findRequiredView(source, R.id.id_recommend_goods, "field 'mIdRecommendGoods'");
    target.mIdRecommendGoods = finder.castView(view, R.id.id_recommend_goods, "field 'mIdRecommendGoods'");
    view = finder.findRequiredView(source, R.id.id_no_data_layout, "field 'mIdNoDataLayout'");
    target.mIdNoDataLayout = finder.castView(view, R.id.id_no_data_layout, "field 'mIdNoDataLayout'");
    // The binder writes fields by their exact declared names, so renaming any of these three in
    // the fragment means changing them here too.
    view = finder.findRequiredView(source, R.id.tv_yuanjia, "field 'tv_yuanjia'");
    target.tv_yuanjia = finder.castView(view, R.id.tv_yuanjia, "field 'tv_yuanjia'");
    view = finder.findRequiredView(source, R.id.tv_jizhe, "field 'tv_jizhe'");
    target.tv_jizhe = finder.castView(view, R.id.tv_jizhe, "field 'tv_jizhe'");
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'tv_no_data'");
    target.tv_no_data = finder.castView(view, R.id.tv_no_data, "field 'tv_no_data'");
    // Click-only id: it has no field, so the view is looked up only to attach a listener, and
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.id_to_course, "method 'onViewClicked'");
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous one has been
    // handled, then passes the clicked view to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is final so the anonymous listener can capture it; the fragment's switch on the
        // view id tells this click from the other one.
        target.onViewClicked(p0);
      }
    });
    // Second click id, sharing the same fragment method as id_to_course.
    view = finder.findRequiredView(source, R.id.id_good_item, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are reset; the two click listeners set in bind stay on their views.
   */
  @Override
  public void unbind(T target) {
    target.mRvGoodsList = null;
    target.mTvNoNet = null;
    target.mTvCourseName = null;
    target.mTvSubjectName = null;
    target.mTvCourseTime = null;
    target.mTvCourseCount = null;
    target.mIdPhotoOne = null;
    target.mIdTeacherOne = null;
    target.mIdPhotoTwo = null;
    target.mIdTeacherTwo = null;
    target.mIdPhotoThree = null;
    target.mIdTeacherThree = null;
    target.mTvCoursePrice = null;
    target.mTvCourseStartTime = null;
    target.mRlCoursePriceRoot = null;
    target.mIdRecommendGoods = null;
    target.mIdNoDataLayout = null;
    target.tv_yuanjia = null;
    target.tv_jizhe = null;
    target.tv_no_data = null;
  }
}
