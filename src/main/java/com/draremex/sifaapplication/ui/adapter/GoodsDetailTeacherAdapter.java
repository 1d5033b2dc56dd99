/*
 * RecyclerView adapter listing LiveTeacher entries. Each row shows the teacher's name, avatar and
 * introduction, with the view fields filled by ButterKnife inside ViewHolder. setData swaps the
 * whole list and redraws. Row count always equals the list size, so the list must not be null.
 */
package com.draremex.sifaapplication.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.bean.goods.LiveTeacher;

import java.util.ArrayList;

public class GoodsDetailTeacherAdapter extends RecyclerView.Adapter<GoodsDetailTeacherAdapter.ViewHolder> {
    private Context mContext;
    private ArrayList<LiveTeacher> courseList = new ArrayList<>();

    public GoodsDetailTeacherAdapter(Context context, ArrayList<LiveTeacher> courseList) {
        mContext = context;
        this.courseList = courseList;
    }

    /**
     * Replaces the reference rather than copying it, then redraws every row.
     */
    public void setData(ArrayList<LiveTeacher> courseList) {
        this.courseList = courseList;
        this.notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(mContext).inflate(R.layout.item_course_teacher, parent, false);
        ViewHolder mViewHolder = new ViewHolder(mView);
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.teacher_name.setText(courseList.get(position).getTeacherName());
        // Glide shows default_avatar when the image load fails; the previous image is not cleared
        // first.
        Glide.with(mContext).load(courseList.get(position).getImgUrl()).error(R.drawable.default_avatar).into(holder.teacher_img);
        holder.teacher_info.setText(courseList.get(position).getIntroduction());
    }

    @Override
    public int getItemCount() {
        return courseList.size();
    }


    /**
     * ButterKnife fills the three fields by id in the constructor.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.id_teacher_name)
        TextView teacher_name;
        @Bind(R.id.id_teacher_img)
        ImageView teacher_img;
        @Bind(R.id.id_teacher_info)
        TextView teacher_info;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
