/*
 * Lists a goods item's reviews, one row per review, showing the reviewer's avatar and nickname,
 * how many days they have studied, a star rating and the review text. Unlike the course adapter,
 * it keeps the caller's list by reference. Changes made to that list show up on the next bind, and
 * setData swaps in a new reference and redraws every row.
 */
package com.draremex.sifaapplication.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.bean.goods.GetGoodsAppraiseResponse;
import de.hdodenhof.circleimageview.CircleImageView;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

public class GoodsDetailCourseEvaluateAdapter extends RecyclerView.Adapter<GoodsDetailCourseEvaluateAdapter.ViewHolder> {
    private Context mContext;

    /**
     * The empty start list is replaced by the constructor's argument. If null is passed,
     * getItemCount will throw when the list is laid out.
     */
    private ArrayList<GetGoodsAppraiseResponse.DataBean> mEvaluateBeanList = new ArrayList<>();

    public GoodsDetailCourseEvaluateAdapter(Context context, ArrayList<GetGoodsAppraiseResponse.DataBean> dataList) {
        mContext = context;
        mEvaluateBeanList = dataList;
    }

    public void setData(ArrayList<GetGoodsAppraiseResponse.DataBean> dataList) {
        mEvaluateBeanList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_course_evaluate, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final GetGoodsAppraiseResponse.DataBean dataBean = mEvaluateBeanList.get(position);
        String img_url = dataBean.getCustomer().getAvatar();
        // Glide loads the avatar URL into the round image view and shows the default avatar if the
        // load fails.
        Glide.with(mContext)
                .load(img_url)
                .error(R.drawable.default_avatar)
                .into(holder.mIdStudentImg);

        //昵称需URL解码，为空或解码失败时显示匿名用户
        String name = dataBean.getCustomer().getNickName();
        if (TextUtils.isEmpty(name)) {
            name = "匿名用户";
        } else {
            try {
                // Decodes percent escapes and turns '+' into a space, so "a%20b+c" becomes "a b
                // c". A malformed escape such as "%zz" throws IllegalArgumentException, which the
                // catch below handles.
                name = URLDecoder.decode(name,"UTF-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                e.printStackTrace();
                name = "匿名用户";
            }
        }
        holder.mIdStudentName.setText(name);
        holder.mIdEvaluateContent.setText(dataBean.getAppraises().getContent());
        //将10分制转成5分制
        int rate = (dataBean.getAppraises().getScore() + 1) / 2;
        // The integer division rounds half scores up: a score of 7 gives (7+1)/2 = 4, 10 gives 5,
        // and 0 gives 0.
        holder.mRatingbar.setRating(rate);
        // Shows the study days as "已学N天" (studied N days). For example, 12 days gives "已学12天".
        holder.mIdStudentStudiedTime.setText("已学" + dataBean.getStudyDays() + "天");
    }

    @Override
    public int getItemCount() {
        return mEvaluateBeanList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.id_student_img)
        CircleImageView mIdStudentImg;
        @Bind(R.id.id_student_name)
        TextView mIdStudentName;
        @Bind(R.id.id_student_studied_time)
        TextView mIdStudentStudiedTime;
        @Bind(R.id.ratingbar)
        SimpleRatingBar mRatingbar;
        @Bind(R.id.id_evaluate_content)
        TextView mIdEvaluateContent;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
