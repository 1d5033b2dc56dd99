/*
 * Binds the ten view fields of TomatoStatisticsActivity to the views with matching ids in the
 * given source, and clears them again on unbind. For each field, bind calls findRequiredView and
 * then castView; per ButterKnife, either call fails with an error that names the field when the
 * view is absent or has the wrong type.
 */
package com.draremex.sifaapplication.ui.activity.userinfo;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.sifaapplication.R;

public class TomatoStatisticsActivity$$ViewBinder<T extends TomatoStatisticsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls fills one field. The quoted description only feeds ButterKnife's error
   * message, so it must name the same field that the line assigns.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titlebar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.calendarView, "field 'widget'");
    target.widget = finder.castView(view, R.id.calendarView, "field 'widget'");
    view = finder.findRequiredView(source, R.id.id_video, "field 'videoTextView'");
    target.videoTextView = finder.castView(view, R.id.id_video, "field 'videoTextView'");
    view = finder.findRequiredView(source, R.id.id_plus, "field 'videoplusTextView'");
    target.videoplusTextView = finder.castView(view, R.id.id_plus, "field 'videoplusTextView'");
    view = finder.findRequiredView(source, R.id.id_exam, "field 'examTextView'");
    target.examTextView = finder.castView(view, R.id.id_exam, "field 'examTextView'");
    view = finder.findRequiredView(source, R.id.id_plus1, "field 'examplusTextview'");
    target.examplusTextview = finder.castView(view, R.id.id_plus1, "field 'examplusTextview'");
    view = finder.findRequiredView(source, R.id.id_plus2, "field 'liveplusTextview'");
    target.liveplusTextview = finder.castView(view, R.id.id_plus2, "field 'liveplusTextview'");
    view = finder.findRequiredView(source, R.id.id_live, "field 'liveTextView'");
    target.liveTextView = finder.castView(view, R.id.id_live, "field 'liveTextView'");
    view = finder.findRequiredView(source, R.id.id_have_tomato, "field 'haveLinearLayout'");
    target.haveLinearLayout = finder.castView(view, R.id.id_have_tomato, "field 'haveLinearLayout'");
    view = finder.findRequiredView(source, R.id.id_no_tomato, "field 'noLinearLayout'");
    target.noLinearLayout = finder.castView(view, R.id.id_no_tomato, "field 'noLinearLayout'");
  }

  /**
   * Sets every field from bind back to null, so the activity stops holding its views after
   * unbinding. This list must stay in step with bind whenever fields are added or removed.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.widget = null;
    target.videoTextView = null;
    target.videoplusTextView = null;
    target.examTextView = null;
    target.examplusTextview = null;
    target.liveplusTextview = null;
    target.liveTextView = null;
    target.haveLinearLayout = null;
    target.noLinearLayout = null;
  }
}
