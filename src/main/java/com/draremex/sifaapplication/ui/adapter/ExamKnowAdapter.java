/*
 * Lists the per-topic results of an exam report in a ListView. Each row shows the entry's name,
 * total count, right count and right rate, plus a badge that changes background, text and color at
 * an 80 percent right rate. Rows reuse a ViewHolder kept in the view tag, so the views are looked
 * up only when a row is first inflated.
 */
package com.draremex.sifaapplication.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.bean.exam.ExamReportInfo;
import com.draremex.sifaapplication.utils.SPUtils;
import com.draremex.sifaapplication.utils.StringUtils;

import java.util.List;

public class ExamKnowAdapter extends BaseAdapter {

    private List<ExamReportInfo.DataEntity> list;
    private Context mContext;
    private SPUtils spUtils;
    private boolean isChangeSkin;

    public ExamKnowAdapter(Context context, List<ExamReportInfo.DataEntity> list) {
        this.mContext = context;
        this.list = list;
        spUtils = SPUtils.getInstance(context.getApplicationContext());
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // A null list gives null here, matching the 0 count returned by getCount.
        return list == null ? null : list.get(position);

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;

        // Both colors are read on every call. pressColor is used for rates of 80 or more,
        // natureColor for lower rates.
        int pressColor = mContext.getResources().getColor(R.color.primary);
        int natureColor = mContext.getResources().getColor(R.color.b6becc);

        // A new row is inflated and its holder stored as the tag only when there is no view to
        // recycle. Otherwise the stored holder is reused.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_report, null);

            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The rate is rightnum times 100 divided by totalnum, formatted by
        // StringUtils.formatDecimal with 2. For example, 8 right of 10 gives 80.
        String rightAvg = StringUtils.formatDecimal(list.get(position).rightnum * 100 / list.get(position).totalnum, 2);
        viewHolder.tvName.setText(list.get(position).name);
        viewHolder.tvTotalnum.setText(mContext.getString(R.string.total_num, list.get(position).totalnum));
        viewHolder.tvRightnum.setText(mContext.getString(R.string.right_num, list.get(position).rightnum));
        viewHolder.tvRightave.setText(mContext.getString(R.string.right_rate, rightAvg));


        // The formatted rate is parsed back to compare it. A rate of exactly 80 takes the
        // export_do badge.
        if (Float.parseFloat(rightAvg) >= 80) {
            viewHolder.tvShow.setBackgroundResource(R.drawable.know_reported);
            viewHolder.tvShow.setText(R.string.export_do);
            viewHolder.tvShow.setTextColor(pressColor);
        } else {
            viewHolder.tvShow.setBackgroundResource(R.drawable.know_report);
            viewHolder.tvShow.setText(R.string.export_undo);
            viewHolder.tvShow.setTextColor(natureColor);
        }

        return convertView;
    }

    /**
     * Created once per inflated row. ButterKnife.bind fills its fields from that row view.
     */
    static class ViewHolder {
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_show)
        TextView tvShow;
        @Bind(R.id.tv_totalnum)
        TextView tvTotalnum;
        @Bind(R.id.tv_rightnum)
        TextView tvRightnum;
        @Bind(R.id.tv_rightave)
        TextView tvRightave;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
