/*
 * Binds the five child views of a review row onto the fields of
 * GoodsDetailCourseEvaluateAdapter.ViewHolder, and clears them again. The ViewHolder constructor
 * reaches bind through ButterKnife.bind. bind finds each view by id and casts it to
 * CircleImageView, SimpleRatingBar or TextView. unbind nulls the same fields.
 */
package com.draremex.sifaapplication.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.sifaapplication.R;
import de.hdodenhof.circleimageview.CircleImageView;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

public class GoodsDetailCourseEvaluateAdapter$ViewHolder$$ViewBinder<T extends GoodsDetailCourseEvaluateAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up as a required view and then cast to its field's type. The quoted field
   * name is used in the error message when the view is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_student_img, "field 'mIdStudentImg'");
    target.mIdStudentImg = finder.<CircleImageView>castView(view, R.id.id_student_img, "field 'mIdStudentImg'");
    view = finder.findRequiredView(source, R.id.id_student_name, "field 'mIdStudentName'");
    target.mIdStudentName = finder.<TextView>castView(view, R.id.id_student_name, "field 'mIdStudentName'");
    view = finder.findRequiredView(source, R.id.id_student_studied_time, "field 'mIdStudentStudiedTime'");
    target.mIdStudentStudiedTime = finder.<TextView>castView(view, R.id.id_student_studied_time, "field 'mIdStudentStudiedTime'");
    view = finder.findRequiredView(source, R.id.ratingbar, "field 'mRatingbar'");
    target.mRatingbar = finder.<SimpleRatingBar>castView(view, R.id.ratingbar, "field 'mRatingbar'");
    view = finder.findRequiredView(source, R.id.id_evaluate_content, "field 'mIdEvaluateContent'");
    target.mIdEvaluateContent = finder.<TextView>castView(view, R.id.id_evaluate_content, "field 'mIdEvaluateContent'");
  }

  /**
   * Nulls exactly the five fields that bind assigned, so the holder drops its references to the
   * row's views.
   */
  @Override public void unbind(T target) {
    target.mIdStudentImg = null;
    target.mIdStudentName = null;
    target.mIdStudentStudiedTime = null;
    target.mRatingbar = null;
    target.mIdEvaluateContent = null;
  }
}
