/*
 * A RecyclerView adapter that shows the user's purchased goods. Each row shows the name, the
 * service date range, the class count, the subjects and up to three teachers with avatars loaded
 * by Glide. setData swaps in a new list and redraws. The adapter is the click listener for every
 * row and passes the row's DataEntity, stored as the view tag, to the registered listener.
 */
package com.draremex.sifaapplication.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.bean.goods.LiveTeacher;
import com.draremex.sifaapplication.bean.goods.UserGoods;
import com.draremex.sifaapplication.utils.TimeUtils;
import de.hdodenhof.circleimageview.CircleImageView;
import com.draremex.sifaapplication.widget.MyGridView;

import java.util.ArrayList;

public class MyGoodsListAdapter extends RecyclerView.Adapter<MyGoodsListAdapter.ViewHolder> implements View.OnClickListener {
    private ArrayList<UserGoods.DataEntity> goodsList = new ArrayList<>();
    private Context context;
    private boolean isShow = true;

    /**
     * The list is kept by reference. getItemCount reads its size, so it must not be null.
     */
    public MyGoodsListAdapter(Context mContext, ArrayList<UserGoods.DataEntity> list) {
        this.context = mContext;
        this.goodsList = list;
    }

    /**
     * The current list, unless it is the one passed in, is emptied before the new one replaces it. Anything else holding the old
     * list sees it empty afterwards, and the new list is kept by reference.
     */
    public void setData(ArrayList<UserGoods.DataEntity> list) {
        // If the same list is passed in, it is not cleared, because clearing it would also empty
        // the data being set.
        if (goodsList != null && goodsList != list && goodsList.size() > 0) {
            goodsList.clear();
        }
        goodsList = list;
        notifyDataSetChanged();
    }

    @Override
    public MyGoodsListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_goods_list, parent, false);
        // A shared click listener, matched to its row through the tag set in onBindViewHolder.
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyGoodsListAdapter.ViewHolder holder, int position) {
        UserGoods.DataEntity entity = goodsList.get(position);
        holder.tv_course_name.setText(entity.getGoodsName());
        // Start and end are formatted separately and joined with "---", giving "start---end".
        holder.tv_time.setText(TimeUtils.getFormatDate(entity.getServiceStartTime()) + "---" +
                TimeUtils.getFormatDate(entity.getServiceEndTime()));
        holder.tv_count.setText(entity.getClassNum() + "课时");
        // Goods covering all subjects show "全科". Otherwise the subject short names are joined with
        // commas. If the subject list is null or empty, the text is cleared.
        if (entity.isAllSubject()) {
            holder.tv_subject_name.setText("全科");
        }else {
            if (entity.getSubject() != null && entity.getSubject().size() > 0) {
                StringBuilder sb = new StringBuilder("");
                for (int i = 0; i < entity.getSubject().size(); i++) {
                    sb.append(entity.getSubject().get(i).getSubjectShortName() + ",");
                }
                // The last comma is cut off. For example, short names A and B build "A,B," and the
                // substring up to the last comma gives "A,B".
                holder.tv_subject_name.setText(sb.toString().substring(0,sb.toString().lastIndexOf(",")));
            } else {
                holder.tv_subject_name.setText("");
            }
        }
        //老师，一个，两个或者三个。
        int size = entity.getTeachers().size();
        // Every branch sets the visibility of all six views. A recycled holder may still show
        // slots from an earlier row with more teachers.
        if (size == 1) {
            LiveTeacher teacher = entity.getTeachers().get(0);
            holder.tv_one.setText(teacher.getName());
            // If the avatar fails to load, Glide shows the default avatar.
            Glide.with(context).load(teacher.getAvatar()).error(R.drawable.default_avatar).into(holder.photo_one);

            holder.tv_one.setVisibility(View.VISIBLE);
            holder.photo_one.setVisibility(View.VISIBLE);
            holder.tv_two.setVisibility(View.GONE);
            holder.photo_two.setVisibility(View.GONE);
            holder.tv_three.setVisibility(View.GONE);
            holder.photo_three.setVisibility(View.GONE);
        } else if (size == 2) {
            LiveTeacher teacher1 = entity.getTeachers().get(0);
            holder.tv_one.setText(teacher1.getName());
            Glide.with(context).load(teacher1.getAvatar()).error(R.drawable.default_avatar).into(holder.photo_one);

            LiveTeacher teacher2 = entity.getTeachers().get(1);
            holder.tv_two.setText(teacher2.getName());
            Glide.with(context).load(teacher2.getAvatar()).error(R.drawable.default_avatar).into(holder.photo_two);

            holder.tv_one.setVisibility(View.VISIBLE);
            holder.photo_one.setVisibility(View.VISIBLE);
            holder.tv_two.setVisibility(View.VISIBLE);
            holder.photo_two.setVisibility(View.VISIBLE);
            holder.tv_three.setVisibility(View.GONE);
            holder.photo_three.setVisibility(View.GONE);
        } else if (size == 3 || size > 3) {
            LiveTeacher teacher1 = entity.getTeachers().get(0);
            holder.tv_one.setText(teacher1.getName());
            Glide.with(context).load(teacher1.getAvatar()).error(R.drawable.default_avatar).into(holder.photo_one);

            LiveTeacher teacher2 = entity.getTeachers().get(1);
            holder.tv_two.setText(teacher2.getName());
            Glide.with(context).load(teacher2.getAvatar()).error(R.drawable.default_avatar).into(holder.photo_two);

            LiveTeacher teacher3 = entity.getTeachers().get(2);
            holder.tv_three.setText(teacher3.getName());
            Glide.with(context).load(teacher3.getAvatar()).error(R.drawable.default_avatar).into(holder.photo_three);

            holder.tv_one.setVisibility(View.VISIBLE);
            holder.photo_one.setVisibility(View.VISIBLE);
            holder.tv_two.setVisibility(View.VISIBLE);
            holder.photo_two.setVisibility(View.VISIBLE);
            holder.tv_three.setVisibility(View.VISIBLE);
            holder.photo_three.setVisibility(View.VISIBLE);
        } else {
            holder.tv_one.setVisibility(View.INVISIBLE);
            holder.photo_one.setVisibility(View.INVISIBLE);
            holder.tv_two.setVisibility(View.INVISIBLE);
            holder.photo_two.setVisibility(View.INVISIBLE);
            holder.tv_three.setVisibility(View.INVISIBLE);
            holder.photo_three.setVisibility(View.INVISIBLE);
        }
        // The tag is reset on each bind, so a click on a recycled view reports the entity it shows
        // now.
        holder.itemView.setTag(entity);
    }


    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    private RecyclerViewOnItemClickListener recyclerViewOnItemClickListener;

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // With no listener set, taps are ignored.
        if (recyclerViewOnItemClickListener != null) {
            recyclerViewOnItemClickListener.setOnItemClickListener(v, (UserGoods.DataEntity) v.getTag());
        }
    }

    public void setOnItemClickListener(RecyclerViewOnItemClickListener listener) {
        recyclerViewOnItemClickListener = listener;
    }

    public interface RecyclerViewOnItemClickListener {
        void setOnItemClickListener(View view, UserGoods.DataEntity entity);
    }

    /**
     * Looks up each row's views by id once, when the holder is created, so binding does not search
     * the layout again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_course_name;
        public TextView tv_subject_name;
        public TextView tv_price;
        public TextView tv_time;
        public TextView tv_count;
        public TextView tv_sale_time;

        public TextView tv_one;
        public TextView tv_two;
        public TextView tv_three;
        public CircleImageView photo_one;
        public CircleImageView photo_two;
        public CircleImageView photo_three;

        public MyGridView gridView;
        public RelativeLayout priceLayout;//金额布局。

        public ViewHolder(View view) {
            super(view);
            tv_course_name = (TextView) view.findViewById(R.id.tv_course_name);
            tv_subject_name = (TextView) view.findViewById(R.id.tv_subject_name);
            // Field names do not always match the ids. For example, tv_time is R.id.tv_course_time
            // and tv_count is R.id.tv_course_count.
            tv_time = (TextView) view.findViewById(R.id.tv_course_time);
            tv_count = (TextView) view.findViewById(R.id.tv_course_count);
            tv_price = (TextView) view.findViewById(R.id.tv_course_price);
            // tv_sale_time is bound to the course start time view, not to a sale time id.
            tv_sale_time = (TextView) view.findViewById(R.id.tv_course_start_time);
            tv_one = (TextView) view.findViewById(R.id.id_teacher_one);
            tv_two = (TextView) view.findViewById(R.id.id_teacher_two);
            tv_three = (TextView) view.findViewById(R.id.id_teacher_three);
            photo_one = (CircleImageView) view.findViewById(R.id.id_photo_one);
            photo_two = (CircleImageView) view.findViewById(R.id.id_photo_two);
            photo_three = (CircleImageView) view.findViewById(R.id.id_photo_three);

            gridView = (MyGridView) view.findViewById(R.id.gv_course_teacher);
            priceLayout = (RelativeLayout) view.findViewById(R.id.rl_course_price_root);
        }

    }
}
