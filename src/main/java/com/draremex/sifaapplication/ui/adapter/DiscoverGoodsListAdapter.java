/*
 * Shows sale goods as RecyclerView cards. onBindViewHolder turns each SailGoods.DataEntity into a
 * name, a subject list, sale dates, a lesson count, a price with an optional discount, a
 * sale-status line and up to three teacher avatars loaded with Glide. Each row's root view carries
 * its entity as a tag and uses the adapter as its click listener. This lets onClick pass the
 * tapped entity to the listener set through setOnItemClickListener. setIsShowPrice and setData
 * both rebind every row, and the price block follows the shared isShow flag.
 */
package com.draremex.sifaapplication.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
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
import com.draremex.sifaapplication.bean.goods.SailGoods;
import com.draremex.sifaapplication.common.Constants;
import com.draremex.sifaapplication.utils.TimeUtils;
import de.hdodenhof.circleimageview.CircleImageView;
import com.draremex.sifaapplication.widget.MyGridView;

import java.text.NumberFormat;
import java.util.ArrayList;

public class DiscoverGoodsListAdapter extends RecyclerView.Adapter<DiscoverGoodsListAdapter.ViewHolder> implements View.OnClickListener {


    private ArrayList<SailGoods.DataEntity> goodsList = new ArrayList<>();
    private Context context;
    /**
     * Shared by all rows. It is true by default, so prices show until setIsShowPrice(false) is
     * called.
     */
    private boolean isShow = true;

    public void setIsShowPrice(boolean isShow) {
        this.isShow = isShow;
        // A full notify is needed because the flag is read only during binding.
        this.notifyDataSetChanged();
    }

    public DiscoverGoodsListAdapter(Context context, ArrayList<SailGoods.DataEntity> goodsList) {
        this.context = context;
        this.goodsList = goodsList;
    }


    public void setData(ArrayList<SailGoods.DataEntity> goodsList2) {
        // Keeps a reference to the caller's list. A null list makes getItemCount return 0.
        this.goodsList = goodsList2;
        notifyDataSetChanged();

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_goods_list, viewGroup, false);
        // The adapter itself handles clicks on each row root. The entity comes from the tag set at
        // the end of onBindViewHolder.
        view.setOnClickListener(this);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {

        SailGoods.DataEntity bean = goodsList.get(position);


        viewHolder.tv_course_name.setText(bean.getGoodsName());

        String string = "";


        // All-subject goods show a fixed label. Otherwise the short subject names are joined, and
        // with no subjects the text stays empty.
        if (bean.isAllSubject()) {

            string = "全科";

        } else {

            if (bean.getSubjects() != null && bean.getSubjects().size() > 0) {
                StringBuilder buffer = new StringBuilder("");
                for (int j = 0, m = bean.getSubjects().size(); j < m; j++) {
                    buffer.append(bean.getSubjects().get(j).getSubjectShortName() + ",");
                }
                // Each name is followed by a comma, so cutting at the last comma drops the
                // trailing one: "A,B," becomes "A,B".
                string = buffer.toString().substring(0, buffer.toString().lastIndexOf(","));
            }
        }


        viewHolder.tv_subject_name.setText(string);
        viewHolder.tv_time.setText(TimeUtils.getFormatDate(bean.getSaleStartDate()) + "--" + TimeUtils.getFormatDate(bean.getSaleStopDate()));
        viewHolder.tv_count.setText(bean.getClassNum() + "课时");
        viewHolder.tv_price.setText(bean.getAmount() + "");
        // Equal amounts mean there is no discount, so the discount tag and the struck-through
        // original price are hidden.
        if (bean.getAmount() == bean.getAmountReal()) {
            viewHolder.tv_jizhe.setVisibility(View.GONE);
            viewHolder.tv_yuanjia.setVisibility(View.GONE);
        } else {
            viewHolder.tv_jizhe.setVisibility(View.VISIBLE);
            viewHolder.tv_yuanjia.setVisibility(View.VISIBLE);
            viewHolder.tv_yuanjia.setText(bean.getAmountReal() + "");
            // The strike-through marks the real amount as the old price next to the current
            // amount.
            viewHolder.tv_yuanjia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            double order = bean.getAmount() / bean.getAmountReal();

            NumberFormat formater = NumberFormat.getNumberInstance();
            // Allows at most one decimal. A ratio of 0.85 times 10 shows as "8.5" in the
            // limited-time discount text, and 0.8333 shows as "8.3".
            formater.setMaximumFractionDigits(1);

            viewHolder.tv_jizhe.setText("限时"+formater.format(order * 10)+"折");
        }
        viewHolder.tv_price_icon.setVisibility(View.VISIBLE);
        // The free good overrides the price display set above. Only "限时免费" and the struck-through
        // original price with a ￥ sign remain.
        if(bean.getGoodsId()==Constants.FREE_GOOD_ID){
            viewHolder.tv_jizhe.setVisibility(View.GONE);
            viewHolder.tv_yuanjia.setVisibility(View.GONE);
            viewHolder.tv_price_icon.setVisibility(View.GONE);
            viewHolder.tv_price.setText("限时免费");
            viewHolder.tv_yuanjia.setText("￥"+bean.getAmountReal());
            viewHolder.tv_yuanjia.setVisibility(View.VISIBLE);
            viewHolder.tv_yuanjia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }


        // There are three cases, by the current time. Before the sale starts, the row shows the
        // start date. During the sale, it shows the time and seats left. After the stop date, the
        // text is cleared so a recycled row keeps no old status.
        if (bean.getSaleStartDate() > System.currentTimeMillis()) {
            // A students limit of 0 means no seat count is shown.
            if (bean.getStudentsLimit() == 0) {

                viewHolder.tv_time_start.setText(TimeUtils.getFormatDate(bean.getSaleStartDate()) + "起售");

            } else {
                viewHolder.tv_time_start.setText("限招" + bean.getStudentsLimit() + "名,  " + TimeUtils.getFormatDate(bean.getSaleStartDate()) + "起售");
            }
        } else if (bean.getSaleStopDate() > System.currentTimeMillis()) {

            // The day count is taken between the formatted current date and the formatted stop
            // date. When it is not positive, the stop moment is shown through getHMSS instead.
            long day = TimeUtils.getTimeDiff(TimeUtils.formatDateYear(System.currentTimeMillis()), TimeUtils.formatDateYear(bean.getSaleStopDate()));
            if (day > 0) {

                if (bean.getStudentsLimit() == 0) {
                    viewHolder.tv_time_start.setText(day + "天后停售");
                } else {
                    // Seats left are the limit minus the number sold, so a limit of 50 with 48
                    // sold gives "剩余2名". Zero or fewer seats shows sold out instead.
                    if ((bean.getStudentsLimit() - bean.getSoldNum()) > 0) {
                        viewHolder.tv_time_start.setText("剩余" + (bean.getStudentsLimit() - bean.getSoldNum()) + "名,  " + day + "天后停售");
                    } else {
                        viewHolder.tv_time_start.setText("已售罄");
                    }
                }
            } else {
                if (bean.getStudentsLimit() == 0) {
                    viewHolder.tv_time_start.setText(TimeUtils.getHMSS(bean.getSaleStopDate()) + "后停售");
                } else {
                    if ((bean.getStudentsLimit() - bean.getSoldNum()) > 0) {
                        viewHolder.tv_time_start.setText("剩余" + (bean.getStudentsLimit() - bean.getSoldNum()) + "名," + TimeUtils.getHMSS(bean.getSaleStopDate()) + "后停售");
                    } else {
                        viewHolder.tv_time_start.setText("已售罄");
                    }
                }
            }

        } else {
            viewHolder.tv_time_start.setText("");
        }


        // getTeachers() must not be null here. Only the first three teachers are shown, and any
        // beyond the third are skipped.
        int teacherSize = bean.getTeachers().size();
        if (teacherSize == 1) {
            LiveTeacher one = bean.getTeachers().get(0);
            viewHolder.tv_one.setText(one.getTeacherName());
            // Glide falls back to the default avatar when loading fails.
            Glide.with(context)
                    .load(one.getImgUrl())
                    .error(R.drawable.default_avatar)
                    .into(viewHolder.photo_one);

            viewHolder.tv_one.setVisibility(View.VISIBLE);
            viewHolder.photo_one.setVisibility(View.VISIBLE);
            viewHolder.tv_two.setVisibility(View.GONE);
            viewHolder.photo_two.setVisibility(View.GONE);
            viewHolder.tv_three.setVisibility(View.GONE);
            viewHolder.photo_three.setVisibility(View.GONE);
        } else if (teacherSize == 2) {
            LiveTeacher one = bean.getTeachers().get(0);
            viewHolder.tv_one.setText(one.getTeacherName());
            Glide.with(context)
                    .load(one.getImgUrl())
                    .error(R.drawable.default_avatar)
                    .into(viewHolder.photo_one);

            LiveTeacher two = bean.getTeachers().get(1);
            viewHolder.tv_two.setText(two.getTeacherName());
            Glide.with(context)
                    .load(two.getImgUrl())
                    .error(R.drawable.default_avatar)
                    .into(viewHolder.photo_two);


            viewHolder.tv_one.setVisibility(View.VISIBLE);
            viewHolder.photo_one.setVisibility(View.VISIBLE);
            viewHolder.tv_two.setVisibility(View.VISIBLE);
            viewHolder.photo_two.setVisibility(View.VISIBLE);
            viewHolder.tv_three.setVisibility(View.GONE);
            viewHolder.photo_three.setVisibility(View.GONE);

        } else if (teacherSize == 3 || teacherSize > 3) {


            LiveTeacher one = bean.getTeachers().get(0);
            viewHolder.tv_one.setText(one.getTeacherName());
            Glide.with(context)
                    .load(one.getImgUrl())
                    .error(R.drawable.default_avatar)
                    .into(viewHolder.photo_one);

            LiveTeacher two = bean.getTeachers().get(1);
            viewHolder.tv_two.setText(two.getTeacherName());
            Glide.with(context)
                    .load(two.getImgUrl())
                    .error(R.drawable.default_avatar)
                    .into(viewHolder.photo_two);

            LiveTeacher three = bean.getTeachers().get(2);
            viewHolder.tv_three.setText(three.getTeacherName());
            Glide.with(context)
                    .load(three.getImgUrl())
                    .error(R.drawable.default_avatar)
                    .into(viewHolder.photo_three);


            viewHolder.tv_one.setVisibility(View.VISIBLE);
            viewHolder.photo_one.setVisibility(View.VISIBLE);
            viewHolder.tv_two.setVisibility(View.VISIBLE);
            viewHolder.photo_two.setVisibility(View.VISIBLE);
            viewHolder.tv_three.setVisibility(View.VISIBLE);
            viewHolder.photo_three.setVisibility(View.VISIBLE);

        } else {

            // With no teachers, all slots become invisible rather than gone, so they keep their
            // layout space.
            viewHolder.tv_one.setVisibility(View.INVISIBLE);
            viewHolder.photo_one.setVisibility(View.INVISIBLE);
            viewHolder.tv_two.setVisibility(View.INVISIBLE);
            viewHolder.photo_two.setVisibility(View.INVISIBLE);
            viewHolder.tv_three.setVisibility(View.INVISIBLE);
            viewHolder.photo_three.setVisibility(View.INVISIBLE);

        }


        // Applies the adapter-wide isShow flag to this row's price block.
        if (isShow) {
            viewHolder.priceLayout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.priceLayout.setVisibility(View.GONE);
        }

        // Tagging the root with the entity lets onClick hand it back without looking up the
        // position.
        viewHolder.itemView.setTag(goodsList.get(position));
    }

    @Override
    public int getItemCount() {
        // Guards against setData or the constructor receiving null.
        return goodsList == null ? 0 : goodsList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_course_name;
        public TextView tv_subject_name;
        public TextView tv_time;
        public TextView tv_count;
        public TextView tv_price;
        public TextView tv_time_start;
        //老师信息
        public TextView tv_one;
        public TextView tv_two;
        public TextView tv_three;

        public CircleImageView photo_one;
        public CircleImageView photo_two;
        public CircleImageView photo_three;


        public MyGridView gridView;

        public RelativeLayout priceLayout;
        public TextView tv_yuanjia;
        public TextView tv_jizhe;
        public TextView tv_price_icon;

        public ViewHolder(View view) {
            // All lookups run once per inflated row, and rebinding only reuses these references.
            super(view);
            tv_course_name = (TextView) view.findViewById(R.id.tv_course_name);
            tv_subject_name = (TextView) view.findViewById(R.id.tv_subject_name);
            tv_time = (TextView) view.findViewById(R.id.tv_course_time);
            tv_count = (TextView) view.findViewById(R.id.tv_course_count);
            tv_price = (TextView) view.findViewById(R.id.tv_course_price);
            tv_time_start = (TextView) view.findViewById(R.id.tv_course_start_time);

            tv_one = (TextView) view.findViewById(R.id.id_teacher_one);
            tv_two = (TextView) view.findViewById(R.id.id_teacher_two);
            tv_three = (TextView) view.findViewById(R.id.id_teacher_three);

            photo_one = (CircleImageView) view.findViewById(R.id.id_photo_one);
            photo_two = (CircleImageView) view.findViewById(R.id.id_photo_two);
            photo_three = (CircleImageView) view.findViewById(R.id.id_photo_three);

            gridView = (MyGridView) view.findViewById(R.id.gv_course_teacher);

            priceLayout = (RelativeLayout) view.findViewById(R.id.rl_course_price_root);
            tv_yuanjia = (TextView) view.findViewById(R.id.tv_yuanjia);
            tv_jizhe = (TextView) view.findViewById(R.id.tv_jizhe);
            tv_price_icon = (TextView) view.findViewById(R.id.id_y);

        }
    }


    /**
     * 回调接口
     */
    public interface RecyclerViewOnItemClickListener {
        /**
         * Receives the tapped row view and the entity bound to it.
         */
        void setOnItemClickListener(View view, SailGoods.DataEntity goods);
    }

    private RecyclerViewOnItemClickListener recyclerViewOnItemClickListener;

    @Override
    @Instrumented
    public void onClick(View v) {
        // Passes the click to the GrowingIO VdsAgent before the callback runs.
        VdsAgent.onClick(this, v);
        // Clicks are dropped until setOnItemClickListener has been called.
        if (recyclerViewOnItemClickListener != null) {
            recyclerViewOnItemClickListener.setOnItemClickListener(v, (SailGoods.DataEntity) v.getTag());
        }
    }

    /**
     * Replaces any earlier listener. Passing null turns the callbacks off.
     */
    public void setOnItemClickListener(RecyclerViewOnItemClickListener listener) {
        this.recyclerViewOnItemClickListener = listener;
    }

}
