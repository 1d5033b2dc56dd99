/*
 * Binds the holder's name field to the required R.id.id_name view, cast to its field type, and
 * clears the field to null on unbind.
 */
package com.draremex.sifaapplication.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.sifaapplication.R;

public class ModuleAdapter$ViewHolder$$ViewBinder<T extends ModuleAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_name, "field 'name'");
    target.name = finder.castView(view, R.id.id_name, "field 'name'");
  }

  @Override public void unbind(T target) {
    target.name = null;
  }
}
