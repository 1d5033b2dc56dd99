/*
 * Shows one tile per entry of Common.nameList in a RecyclerView, labelled from that list. A tile's
 * icon is the "open" or "close" variant for its position, depending on whether the subject id at
 * that position matches a direction id in the bean list given to setData. onBindViewHolder stores
 * the matched bean, or null, as the row's tag. onClick reads that tag back and hands it to the
 * registered listener once data is present. Row count and labels come from the static Common
 * lists, while setData only decides which tiles count as matched.
 */
package com.draremex.sifaapplication.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.bean.exam.GetCategoryIdResponse;
import com.draremex.sifaapplication.common.Common;
import com.draremex.sifaapplication.utils.AvoidDoubleClickUtil;

import java.util.ArrayList;

public class SelectExamDirectionRecyclerViewAdapter extends RecyclerView.Adapter<SelectExamDirectionRecyclerViewAdapter.ViewHolder> implements View.OnClickListener {
    private Context context;
    private ArrayList<GetCategoryIdResponse.DataBean> mExamDirectionBeanList = new ArrayList<>();
    private RecyclerViewOnItemClickListener recyclerViewOnItemClickListener;
    /**
     * Compared by identity in onClick, and because RecyclerView recycles rows, the same View may
     * later show a different position.
     */
    private View lastClickedView;

    public SelectExamDirectionRecyclerViewAdapter(Context context) {
        this.context = context;
    }

    /**
     * The old list is emptied only when it is a different, non-empty instance; without the
     * identity check, passing the current list back in would clear the very data being set, and
     * clearing also empties the object an earlier caller passed.
     */
    public void setData(ArrayList<GetCategoryIdResponse.DataBean> mExamDirectionBeanList) {
        if (this.mExamDirectionBeanList != null && this.mExamDirectionBeanList != mExamDirectionBeanList && this.mExamDirectionBeanList.size() > 0) {
            this.mExamDirectionBeanList.clear();
        }
        this.mExamDirectionBeanList = mExamDirectionBeanList;
        notifyDataSetChanged();
    }

    @Override
    public SelectExamDirectionRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_select_exam_direction, viewGroup, false);
        // The adapter is the single listener for every row; which tile was hit is recovered from
        // the view tag set in onBindViewHolder.
        inflate.setOnClickListener(this);
        SelectExamDirectionRecyclerViewAdapter.ViewHolder viewHolder = new SelectExamDirectionRecyclerViewAdapter.ViewHolder(inflate);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(SelectExamDirectionRecyclerViewAdapter.ViewHolder viewHolder, int position) {
        GetCategoryIdResponse.DataBean dataBean=null;
        // Picks the bean whose direction id equals Common.subjectIdList at this position; the size
        // check keeps a nameList longer than subjectIdList from indexing past its end, leaving
        // dataBean null.
        for (GetCategoryIdResponse.DataBean bean : mExamDirectionBeanList) {
            if (position< Common.subjectIdList.size() && Common.subjectIdList.get(position)==bean.getDirectionId()) {
                dataBean=bean;
                break;
            }
        }
        // The label comes from Common.nameList rather than the bean, so a tile shows its name even
        // when nothing matched.
        viewHolder.mTvExamDirectionName.setText(Common.nameList.get(position));
        int drawableId=R.drawable.linchuang_zhiye_open;
        // Matched rows get the open drawable for their position, e.g. position 3 shows
        // zhongyi_zhuli_open when matched and zhongyi_zhuli_close otherwise.
        if (dataBean!=null) {
            switch (position) {
                case 0:
                    drawableId=R.drawable.linchuang_zhiye_open;
                    break;
                case 1:
                    drawableId=R.drawable.linchuang_zhuli_open;
                    break;
                case 2:
                    drawableId=R.drawable.zhongyi_zhiye_open;
                    break;
                case 3:
                    drawableId=R.drawable.zhongyi_zhuli_open;
                    break;
                case 4:
                    drawableId=R.drawable.zhongxi_zhiye_open;
                    break;
                case 5:
                    drawableId=R.drawable.zhongxi_zhuli_open;
                    break;
                case 6:
                    drawableId=R.drawable.kouqiang_zhiye_open;
                    break;
                case 7:
                    drawableId=R.drawable.kouqiang_zhuli_open;
                    break;
                default:
                    drawableId=R.drawable.linchuang_zhiye_open;
                    break;
            }
        }else{
            // Unmatched rows at positions 0 and 1 still show open drawables, positions 2 to 7 show
            // close ones, and positions 8 and above keep the starting value linchuang_zhiye_open.
            switch (position) {
                case 0:
                    drawableId=R.drawable.linchuang_zhiye_open;
                    break;
                case 1:
                    drawableId=R.drawable.linchuang_zhuli_open;
                    break;
                case 2:
                    drawableId=R.drawable.zhongyi_zhiye_close;
                    break;
                case 3:
                    drawableId=R.drawable.zhongyi_zhuli_close;
                    break;
                case 4:
                    drawableId=R.drawable.zhongxi_zhiye_close;
                    break;
                case 5:
                    drawableId=R.drawable.zhongxi_zhuli_close;
                    break;
                case 6:
                    drawableId=R.drawable.kouqiang_zhiye_close;
                    break;
                case 7:
                    drawableId=R.drawable.kouqiang_zhuli_close;
                    break;
            }
        }
        viewHolder.mIvSelectExamDirection.setImageDrawable(context.getResources().getDrawable(drawableId));
        // The tag is the matched bean or null and reaches the listener unchanged, so listeners get
        // null for unmatched tiles.
        viewHolder.itemView.setTag(dataBean);

    }

    @Override
    public int getItemCount() {
        // Independent of setData: the count follows Common.nameList even while the bean list is
        // empty.
        return Common.nameList.size();
    }

    @Override
    public void onClick(View v) {
        // Only a quick repeat on the same tile is dropped; a quick tap on another tile counts.
        if (AvoidDoubleClickUtil.isFastDoubleClick(1000) && v == lastClickedView) {
            return;
        }
        lastClickedView = v;

        // Clicks do nothing until a non-empty list and a listener are both set, yet such a click
        // has already updated lastClickedView above.
        if (mExamDirectionBeanList.size() != 0 && recyclerViewOnItemClickListener != null) {
            GetCategoryIdResponse.DataBean categoryId = (GetCategoryIdResponse.DataBean) v.getTag();
            recyclerViewOnItemClickListener.setOnItemClickListener(v, categoryId);
        }
    }


    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void setOnItemClickListener(RecyclerViewOnItemClickListener recyclerViewOnItemClickListener) {
        this.recyclerViewOnItemClickListener = recyclerViewOnItemClickListener;
    }

    public interface RecyclerViewOnItemClickListener {
        /**
         * Receives the tapped row view and its tagged bean, which is null where no direction
         * matched.
         */
        void setOnItemClickListener(View v, GetCategoryIdResponse.DataBean categoryId);
    }

    /**
     * The fields are filled by ButterKnife.bind in the constructor, through the view binder above.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_select_exam_direction)
        ImageView mIvSelectExamDirection;
        @Bind(R.id.tv_exam_direction_name)
        TextView mTvExamDirectionName;
        @Bind(R.id.item_select_exam_direction)
        LinearLayout mItemSelectExamDirection;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
