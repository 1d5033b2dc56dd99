/*
 * Supplies an AdapterView with one tag view per outline entry, each showing the entry's name
 * styled for the current skin. The list comes from the constructor or setData. SPUtils, obtained
 * through the application context, decides between the default and the night look on every getView
 * call.
 */
package com.draremex.sifaapplication.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.bean.exam.Exam;
import com.draremex.sifaapplication.utils.SPUtils;

import java.util.List;

/**
 * 两列标签适配器
 */
public class TwoColumnTagAdapter extends BaseAdapter {
    private Context mContext;
    private List<Exam.OutlineVosEntity> outlineVos;
    private SPUtils spUtils;

    public TwoColumnTagAdapter(Context context, List<Exam.OutlineVosEntity> outlineVos) {
        mContext = context;
        this.outlineVos = outlineVos;
        spUtils = SPUtils.getInstance(context.getApplicationContext());
    }

    /**
     * Replaces the list reference only; notifyDataSetChanged is not called here.
     */
    public void setData(List<Exam.OutlineVosEntity> outlineVos) {
        this.outlineVos = outlineVos;
    }

    @Override
    public int getCount() {
        // A null list counts as empty and makes getItem return null.
        return outlineVos == null ? 0 : outlineVos.size();
    }

    @Override
    public Object getItem(int i) {
        return outlineVos == null ? null : outlineVos.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are the positions themselves, so they change whenever the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new view is inflated on every call, and the recycled view passed in is not reused.
        view = View.inflate(mContext, R.layout.item_tag_style_report, null);
        TextView textView = (TextView) view.findViewById(R.id.tag);
        textView.setText(outlineVos.get(i).getName());
        // The default skin uses the light selector and the primary text colour; any other skin
        // uses the night selector and primary_dark.
        if (spUtils.isDefaultSkin()) {
            textView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.background_reporter_tag_selector));
            textView.setTextColor(mContext.getResources().getColor(R.color.primary));
        } else {
            textView.setBackgroundResource(R.drawable.background_reporter_tag_selector_night);
            textView.setTextColor(mContext.getResources().getColor(R.color.primary_dark));
        }
        return view;
    }
}
