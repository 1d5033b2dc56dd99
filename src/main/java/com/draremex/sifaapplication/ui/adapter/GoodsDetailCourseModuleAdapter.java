/*
 * RecyclerView adapter that shows one row per GoodsModules, with the teacher's avatar and name,
 * the module name, the lesson count, a shortened date range and an optional nested list of live
 * lessons. Whether the nested list shows depends on adapter-wide state set by setChildData and
 * setChildVisible, so it applies to every row bound while that state holds. Neither setter
 * notifies the view, so callers must refresh afterwards. A row click reaches onClick, which reads
 * the GoodsModules stored as the row's tag during binding and forwards it to the registered
 * RecycleModuleClickListener.
 */
package com.draremex.sifaapplication.ui.adapter;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.bean.goods.GoodsModules;
import com.draremex.sifaapplication.bean.goods.NewLiveCourse;
import com.draremex.sifaapplication.bean.goods.UserGoods;
import com.draremex.sifaapplication.widget.MyLinearLayoutManager;

import java.util.ArrayList;

public class GoodsDetailCourseModuleAdapter extends RecyclerView.Adapter<GoodsDetailCourseModuleAdapter.ViewHolder> implements View.OnClickListener {
    private Context mContext;
    private ArrayList<GoodsModules> goodsModules = new ArrayList<>();
    private RecycleModuleClickListener listener;
    /**
     * Lessons for the nested list, shared by all rows rather than kept per module.
     */
    private ArrayList<NewLiveCourse.Lives> liveList = new ArrayList<>();
    /**
     * Together with a non-empty liveList, this decides whether a row is drawn expanded.
     */
    private boolean isSelected = false;
    private UserGoods.DataEntity goods;
    /**
     * When true, each nested lesson adapter gets the goods info and a click listener that marks
     * the tapped lesson.
     */
    private boolean clickable;

    public GoodsDetailCourseModuleAdapter(Context context, ArrayList<GoodsModules> goodsModules, boolean clickable) {
        mContext = context;
        this.goodsModules = goodsModules;
        this.clickable = clickable;
    }

    public void setGoodsInfo(UserGoods.DataEntity goods) {
        this.goods = goods;
    }

    /**
     * Replaces the list reference and redraws every row.
     */
    public void setData(ArrayList<GoodsModules> goodsModules) {
        this.goodsModules = goodsModules;
        this.notifyDataSetChanged();
    }

    /**
     * Takes effect only when rows are next bound, because no notify call is made here.
     */
    public void setChildData(ArrayList<NewLiveCourse.Lives> liveList) {
        this.liveList = liveList;
    }

    public void setChildVisible(boolean isSelected) {
        this.isSelected = isSelected;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(mContext).inflate(R.layout.item_couse_module, parent, false);
        // One listener serves every row; the clicked row is identified later by the tag that
        // onBindViewHolder sets.
        mView.setOnClickListener(this);
        ViewHolder mViewHolder = new ViewHolder(mView);
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final GoodsModules modules = goodsModules.get(position);
        // Stores the adapter position on the model itself, so whoever receives the module on click
        // can tell where it sits.
        modules.setListPosition(position);
        // Holders are recycled, so any pending image load is cancelled and the default avatar
        // restored; otherwise a previous row's picture could appear here or arrive late.
        Glide.clear(holder.teacher_img);
        holder.teacher_img.setImageResource(R.drawable.default_avatar);
        holder.teacher_name.setText("");
        if (modules.getTeacher() != null) {
            // The teacher image is only loaded when an image URL is present.
            if (!TextUtils.isEmpty(modules.getTeacher().getImgUrl())) {
                Glide.with(mContext)
                        .load(modules.getTeacher().getImgUrl())
                        .error(R.drawable.default_avatar)
                        .into(holder.teacher_img);
            }
            holder.teacher_name.setText(modules.getTeacher().getTeacherName());
        }
        holder.module_name.setText(modules.getModuleName());
        holder.course_hours.setText(modules.getLiveTotal() + "课时");
        holder.course_time.setText("");
        if (!TextUtils.isEmpty(modules.getPredictLiveStartDate()) && !TextUtils.isEmpty(modules.getPredictLiveEndDate())) {
            // Both strings must be longer than five characters so each keeps at least one
            // character after the cut. For example, a ten-character value drops its first five
            // characters and keeps its last five.
            if (modules.getPredictLiveStartDate().length() > 5 && modules.getPredictLiveEndDate().length() > 5) {
                holder.course_time.setText(modules.getPredictLiveStartDate().substring(5) + "---" + modules.getPredictLiveEndDate().substring(5));
            }
        }
        // Expands the row only if lessons were supplied and expansion was switched on; otherwise
        // the else branch collapses it.
        if (liveList.size() > 0 && isSelected) {
            holder.listView.setLayoutManager(new MyLinearLayoutManager(mContext));
            holder.listView.setHasFixedSize(false);
            holder.listView.setItemAnimator(new DefaultItemAnimator());
            // A fresh nested adapter is built on each bind, so a marked lesson position does not
            // survive a rebind of the row.
            final GoodsDetailCourseAdapter adapter = new GoodsDetailCourseAdapter(mContext, liveList);
            holder.listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            // Records the expanded state on the model, so it matches what is drawn.
            modules.setSelected(true);
            holder.listView.setVisibility(View.VISIBLE);
            holder.iv_to.setImageResource(R.drawable.zhangjie_pull);
            holder.live_seleted.setVisibility(View.VISIBLE);
            if (clickable) {
                adapter.setGoodsInfo(goods);
                adapter.setLiveItemClickListener(new GoodsDetailCourseAdapter.LiveItemClickListener() {
                    @Override
                    public void setItemClickListener(View view, int position) {
                        // Marks the tapped lesson in the nested adapter and redraws only the
                        // nested list.
                        adapter.setPosition(position);
                        adapter.notifyDataSetChanged();
                    }
                });
            }

        } else {
            // The collapsed state is also written to the model, so a module that was expanded
            // earlier is reset here.
            modules.setSelected(false);
            holder.iv_to.setImageResource(R.drawable.zhangjie_down);
            holder.listView.setVisibility(View.GONE);
            holder.live_seleted.setVisibility(View.GONE);
        }
        // onClick reads this tag, so it must be set on every bind for clicks to report the right
        // module.
        holder.itemView.setTag(modules);
    }

    @Override
    public int getItemCount() {
        return goodsModules.size();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the GrowingIO agent before the listener is called.
        VdsAgent.onClick(this, v);
        if (listener != null) {
            listener.setModuleClick(v, (GoodsModules) v.getTag());
        }

    }

    public void setModuleClickLister(RecycleModuleClickListener listener) {
        this.listener = listener;

    }

    /**
     * Receives the clicked row view together with the module that was bound to it.
     */
    public interface RecycleModuleClickListener {

        void setModuleClick(View view, GoodsModules goodsModules);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.id_teacher_img)
        ImageView teacher_img;
        @Bind(R.id.id_module_name)
        TextView module_name;
        @Bind(R.id.id_teacher_name)
        TextView teacher_name;
        @Bind(R.id.id_course_time)
        TextView course_time;
        @Bind(R.id.id_course_houres)
        TextView course_hours;
        @Bind(R.id.lv_course_live_list)
        RecyclerView listView;
        @Bind(R.id.id_child)
        ImageView iv_to;
        @Bind(R.id.id_selected)
        View live_seleted;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
