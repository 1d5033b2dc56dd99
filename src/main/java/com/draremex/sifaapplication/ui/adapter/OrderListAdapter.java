/*
 * Lists a user's orders in a RecyclerView, one row per OrderResponseNew. Each row shows the first
 * goods entry's name, sale period and class count, plus courier details when present. setData
 * swaps in a new list and redraws every row. onBindViewHolder resets each recycled row before
 * filling it, then wires a tap that opens ExpressActivity with the courier name and waybill code.
 * Rows are held in ButterKnife-bound ViewHolders.
 */
package com.draremex.sifaapplication.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.bean.goods.OrderResponseNew;
import com.draremex.sifaapplication.ui.activity.order.ExpressActivity;
import com.draremex.sifaapplication.utils.StringUtils;
import com.draremex.sifaapplication.utils.TimeUtils;

import java.util.ArrayList;

public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.ViewHolder> {

    /**
     * Replaced by setData; until then the adapter reports zero rows.
     */
    private ArrayList<OrderResponseNew> responses = new ArrayList<>();
    Context mContext;

    public OrderListAdapter(Context context) {
        mContext = context;
    }

    /**
     * When the previous list is a different, non-empty object, it is cleared before being dropped,
     * which also empties it for anyone else holding it. Passing the same list again keeps its
     * contents and only redraws.
     */
    public void setData(ArrayList<OrderResponseNew> list) {
        if (responses != null && responses != list && responses.size() > 0) {
            responses.clear();
        }
        responses = list;
        notifyDataSetChanged();
    }

    @Override
    public OrderListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the row gets layout params suited to
        // the RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_user_order, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OrderListAdapter.ViewHolder holder, int position) {
        OrderResponseNew orn = responses.get(position);
        // Reset first because rows are recycled: an order that returns early below must not show
        // the previous order's text or click action.
        holder.mTvCourseName.setText("");
        holder.mTvCourseTime.setText("");
        holder.mTvCourseCount.setText("");
        holder.mTvOrderLook.setVisibility(View.INVISIBLE);
        holder.mTvOrderNumber.setText(mContext.getString(R.string.order_kuaidi));
        holder.mLlItemOrderRoot.setOnClickListener(null);
        // A null order, or one with no first goods entry, returns with the row's views cleared.
        if (orn == null) return;
        if (orn.orderGoodsInfo.size() <= 0) return;
        if (null == orn.orderGoodsInfo.get(0)) return;
        // Only the first goods entry of an order is shown.
        OrderResponseNew.OrderGoodsInfoVo vo = orn.orderGoodsInfo.get(0);
        final OrderResponseNew.OrderGoodsInfoVo finalVo = vo;
        holder.mTvCourseName.setText(vo.goodsInfo.goodsName);
        // Sale start and stop dates are formatted by TimeUtils and joined by two dashes.
        holder.mTvCourseTime.setText(TimeUtils.getFormatDate(vo.goodsInfo.saleStartDate) + "--" + TimeUtils.getFormatDate(vo.goodsInfo.saleStopDate));
        // Shows the class count followed by the word for class hours; for example, 24 gives 24课时.
        holder.mTvCourseCount.setText(vo.goodsInfo.allClassNum + "课时");
        // Courier details count only when the express sheet exists and both the company name and
        // the sheet code pass isNotNull. In that case the look label appears and the waybill
        // number (运单号) replaces the default text.
        if (vo.expressSheet != null && StringUtils.isNotNull(vo.expressSheet.expressCompanyName) && StringUtils.isNotNull(vo.expressSheet.sheetCode)) {
            holder.mTvOrderLook.setVisibility(View.VISIBLE);
            holder.mTvOrderNumber.setText("运单号：" + vo.expressSheet.sheetCode);
        } else {
            holder.mTvOrderLook.setVisibility(View.INVISIBLE);
            holder.mTvOrderNumber.setText(mContext.getString(R.string.order_kuaidi));
        }

        holder.mLlItemOrderRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Re-checks the same condition at tap time, so rows without full courier details
                // ignore taps.
                if (finalVo.expressSheet != null && StringUtils.isNotNull(finalVo.expressSheet.expressCompanyName) && StringUtils.isNotNull(finalVo.expressSheet.sheetCode)) {
                    Intent intent = new Intent(mContext, ExpressActivity.class);
                    intent.putExtra("EXPRESS_NAME", finalVo.expressSheet.expressCompanyName);
                    intent.putExtra("EXPRESS_CODE", finalVo.expressSheet.sheetCode);
                    mContext.startActivity(intent);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return responses.size();
    }

    /**
     * Static, so it holds no adapter reference; ButterKnife.bind in the constructor fills the
     * annotated fields.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_course_arrows)
        ImageView mIvCourseArrows;
        @Bind(R.id.tv_course_name)
        TextView mTvCourseName;
        @Bind(R.id.tv_course_time)
        TextView mTvCourseTime;
        @Bind(R.id.tv_course_count)
        TextView mTvCourseCount;
        @Bind(R.id.rl_course_time)
        RelativeLayout mRlCourseTime;
        @Bind(R.id.rl_course_info_root)
        RelativeLayout mRlCourseInfoRoot;
        @Bind(R.id.tv_order_number)
        TextView mTvOrderNumber;
        @Bind(R.id.tv_order_look)
        TextView mTvOrderLook;
        @Bind(R.id.ll_order_root)
        LinearLayout mLlOrderRoot;
        @Bind(R.id.ll_item_order_root)
        LinearLayout mLlItemOrderRoot;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
