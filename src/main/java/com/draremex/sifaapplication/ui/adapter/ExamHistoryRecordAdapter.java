/*
 * Shows a RecyclerView list of past paper results. Each row has a score, a submission date and a
 * link that opens ExamReportActivity for that result. setData replaces the whole list and redraws
 * it, and a null list counts as empty.
 */
package com.draremex.sifaapplication.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.base.BaseExamActivity;
import com.draremex.sifaapplication.bean.exam.PaperRecentHistoryRecord;
import com.draremex.sifaapplication.ui.activity.exam.ExamReportActivity;
import com.draremex.sifaapplication.utils.TimeUtils;

import java.util.ArrayList;

public class ExamHistoryRecordAdapter extends RecyclerView.Adapter<ExamHistoryRecordAdapter.ViewHolder> {
    private Context mContext;
    /**
     * The empty list is replaced by the constructor argument, which may be null. getItemCount
     * guards against that.
     */
    private ArrayList<PaperRecentHistoryRecord.DataBean> mPaperRecentHistoryRecords = new ArrayList<>();
    public ExamHistoryRecordAdapter(Context context, ArrayList<PaperRecentHistoryRecord.DataBean> paperRecentHistoryRecords) {
        this.mContext = context;
        this.mPaperRecentHistoryRecords = paperRecentHistoryRecords;
    }

    public void setData(ArrayList<PaperRecentHistoryRecord.DataBean> paperRecentHistoryRecords) {
        this.mPaperRecentHistoryRecords = paperRecentHistoryRecords;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_paper_recent_history_record, parent, false);
        ViewHolder viewHolder = new ViewHolder(inflate);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final PaperRecentHistoryRecord.DataBean dataBean = mPaperRecentHistoryRecords.get(position);
        holder.mTvScore.setText(dataBean.getScore() + "分");
        // Keeps the first 11 characters of the formatted date. substring throws if the formatted
        // text is shorter than 11.
        holder.mTvDoExamTime.setText(TimeUtils.formatDateYear(dataBean.getSubmitDate()).substring(0, 11));
        // A past result carries only its score and date, which its report shows.
        holder.mTvToExamReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ExamReportActivity.class);
                intent.putExtra(BaseExamActivity.STATUS, BaseExamActivity.DoExamType.DO_HISTORY_TRUE_EXAM);
                // The score is passed as a string. The time extra comes from the displayed text,
                // so it is the trimmed 11-character date rather than the raw submit date.
                intent.putExtra("SCORE", dataBean.getScore() + "");
                intent.putExtra(BaseExamActivity.TIME, holder.mTvDoExamTime.getText().toString());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list reports 0 rows, so onBindViewHolder is never called for it.
        return mPaperRecentHistoryRecords == null ? 0 : mPaperRecentHistoryRecords.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_score)
        TextView mTvScore;
        @Bind(R.id.tv_do_exam_time)
        TextView mTvDoExamTime;
        @Bind(R.id.tv_to_exam_report)
        TextView mTvToExamReport;
        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @Bind fields from the inflated item view, so they are ready before
            // onBindViewHolder runs.
            ButterKnife.bind(this, itemView);
        }
    }
}
