/*
 * Connects the four views of a history-play row to the fields of a PlayerHolder, and later clears
 * them. bind looks up each required view by id inside source and casts it to the field's widget
 * type. The quoted field name is passed along so a missing or wrongly typed view can be reported.
 * unbind sets the same four fields back to null so the holder no longer refers to the row's views.
 */
package com.draremex.sifaapplication.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.sifaapplication.R;

public class HistoryPlayAdapter$PlayerHolder$$ViewBinder<T extends HistoryPlayAdapter.PlayerHolder> implements ButterKnife.ViewBinder<T> {
    public HistoryPlayAdapter$PlayerHolder$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each line pairs one layout id with one holder field; for example, id_player_descrbe
        // fills player_title.
        target.player_time = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.id_player_time, "field \'player_time\'"), R.id.id_player_time, "field \'player_time\'");
        target.player_title = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.id_player_descrbe, "field \'player_title\'"), R.id.id_player_descrbe, "field \'player_title\'");
        target.img = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.id_img, "field \'img\'"), R.id.id_img, "field \'img\'");
        target.to_player_detail = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.id_player_linearlayout, "field \'to_player_detail\'"), R.id.id_player_linearlayout, "field \'to_player_detail\'");
    }

    @Override
    public void unbind(T target) {
        target.player_time = null;
        target.player_title = null;
        target.img = null;
        target.to_player_detail = null;
    }
}
