/*
 * Uses ButterKnife to bind HomeActivity's frame_content field to the R.id.frame_content view,
 * failing with an error naming the field if that view is missing; unbind sets the field back to
 * null.
 */
package com.draremex.sifaapplication.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.draremex.sifaapplication.R;

public class HomeActivity$$ViewBinder<T extends com.draremex.sifaapplication.ui.activity.HomeActivity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    target.frame_content = ((FrameLayout)finder.castView((View)finder.findRequiredView(source, R.id.frame_content, "field 'frame_content'"), R.id.frame_content, "field 'frame_content'"));
  }

  @Override
  public void unbind(T target)
  {
    target.frame_content = null;
  }
}
