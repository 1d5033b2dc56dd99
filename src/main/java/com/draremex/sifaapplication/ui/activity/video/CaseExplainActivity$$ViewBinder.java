/*
 * Copies the title bar, case list and icon views from the layout into the activity's fields. It
 * fails with a message naming the field if an id is missing or the view has the wrong type.
 */
package com.draremex.sifaapplication.ui.activity.video;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.widget.TitleBar;

public class CaseExplainActivity$$ViewBinder<T extends CaseExplainActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.titlebar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.titlebar, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.id_case_explain_list, "field 'caseListView'");
        target.caseListView = finder.castView(view, R.id.id_case_explain_list, "field 'caseListView'");
        view = finder.findRequiredView(source, R.id.iv_xiaoneng_video, "field 'mXiaonengVideo'");
        target.mXiaonengVideo = finder.castView(view, R.id.iv_xiaoneng_video, "field 'mXiaonengVideo'");
    }

    /**
     * Drops all three view references. Code that can run later, such as the server answer in
     * getShareOrBuy, must check these fields for null before use.
     */
    @Override
    public void unbind(T target) {
        target.titleBar = null;
        target.caseListView = null;
        target.mXiaonengVideo = null;
    }
}
