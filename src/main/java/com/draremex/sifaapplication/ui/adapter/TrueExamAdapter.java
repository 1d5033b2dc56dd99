/*
 * Feeds a RecyclerView with past exam papers. Each row shows the year, name and paper number cut
 * from the paper title, the correct rate as a percentage, the question count, and a background
 * marking the paper as done, started or untouched. The caller supplies the list with setData, the
 * database with setOrm and the click callback with setOnItemClickListener. A card click passes the
 * clicked view and row position to that callback. The started state comes from a local query for
 * saved answer records matching the paper and the current user.
 */
package com.draremex.sifaapplication.ui.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.bean.exam.TrueSubjectInfo;
import com.draremex.sifaapplication.bean.exam.UserRecordForLibTrue;
import com.draremex.sifaapplication.utils.SPUtils;
import com.draremex.sifaapplication.utils.StringUtils;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.QueryBuilder;

import java.util.List;

public class TrueExamAdapter extends RecyclerView.Adapter<TrueExamAdapter.RecyclerHolder> {

    private Context context;
    private final LayoutInflater mLayoutInflater;
    private List<TrueSubjectInfo.DataEntity> mList;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Must be set through setOrm before any row with an unfinished paper is bound, because
     * queryLoaclForTrue calls it directly.
     */
    private LiteOrm mOrm;
    /**
     * Scratch values shared by all rows and overwritten on every bind, so they hold only the last
     * bound row's title parts.
     */
    String titleYear;
    String titleName;
    String titleNum;

    public TrueExamAdapter(Context context) {
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Returns null while no list is set; otherwise an out-of-range position throws from List.get.
     */
    public TrueSubjectInfo.DataEntity getItem(int position) {
        return mList == null ? null : mList.get(position);
    }

    public void setOrm(LiteOrm orm) {
        this.mOrm = orm;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Only swaps the list reference; nothing here tells the RecyclerView to redraw.
     */
    public void setData(List<TrueSubjectInfo.DataEntity> list) {
        mList = list;
    }

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerHolder(mLayoutInflater.inflate(R.layout.item_true, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerHolder holder, int position) {
        // The title is split on single spaces. With four or more parts, part 0 is the year, parts
        // 1 and 3 joined form the name, and part 2 is the paper number: the title "A B C D" gives
        // year "A", name "BD" and number "C". Shorter titles fall back to fixed default texts.
        String[] title = mList.get(position).getTitle().split(" ");
        if (title.length >= 4) {
            titleYear = title[0];
            titleName = title[1] + title[3];
            titleNum = title[2];
        } else {
            titleYear = "2017";
            titleName = "司法考试真题";
            titleNum = "试卷一";
        }
        holder.tvYear.setText(titleYear);
        holder.tvNum.setText(titleNum);
        holder.tvTitle.setText(titleName);


        // The rate is read as a fraction: 0.75 becomes 75 after scaling and formatting with no
        // decimals. It is inserted into the HTML string resource, and "%" is appended after
        // parsing.
        double number = mList.get(position).getCorrectRate();
        String message = context.getString(R.string.done_correct_rate_outline_tree,
                StringUtils.formatDecimal(number * 100, 0));

        holder.tvRightRate.setText(TextUtils.concat(Html.fromHtml(message), "%"));

        holder.tvRequestNum.setText(context.getString(R.string.total_num, mList.get(position).getExamquestionSubNum()));

        // A finished paper gets the plain white background. Otherwise a non-empty list of local
        // answer records for this paper marks it as started, and no records mark it as not
        // started.
        boolean hasDone = mList.get(position).isHasDone();
        int paperId = mList.get(position).getPaperId();
        if (hasDone) {
            holder.ivBg.setBackgroundResource(R.drawable.shape_bg_white);
        } else {
            List<UserRecordForLibTrue> userRecordForLibTrueList = queryLoaclForTrue(paperId);
            if (userRecordForLibTrueList != null && userRecordForLibTrueList.size() > 0) {
                holder.ivBg.setBackgroundResource(R.drawable.true_not_complete);
            } else {
                holder.ivBg.setBackgroundResource(R.drawable.true_not_start);
            }
        }
    }

    /**
     * Selects the stored answer records whose paperId and uid match the given paper and the user
     * id read from SPUtils.
     */
    private List<UserRecordForLibTrue> queryLoaclForTrue(int paper_id) {
        QueryBuilder qb = new QueryBuilder(UserRecordForLibTrue.class);
        qb = qb.where("paperId=? and uid=?", new Integer[]{paper_id, (int) SPUtils.getInstance(context).getUid()});
        return mOrm.query(qb);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public interface OnItemClickListener {

        void onItemClick(View view, int position);
    }

    /**
     * 初始化的ViewHolder
     */
    public class RecyclerHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_year)
        TextView tvYear;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_num)
        TextView tvNum;
        @Bind(R.id.tv_request_num)
        TextView tvRequestNum;
        @Bind(R.id.tv_right_rate)
        TextView tvRightRate;
        @Bind(R.id.cv_item)
        CardView cvItem;
        @Bind(R.id.iv_bg)
        ImageView ivBg;

        RecyclerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Forwards card clicks with the holder's current position; nothing happens when no
         * listener is set.
         */
        @OnClick({R.id.cv_item})
        void onItemClick(View view) {
            Log.d("onClick--> position ={}", "" + getPosition());
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(view, getPosition());
            }
        }
    }
}
