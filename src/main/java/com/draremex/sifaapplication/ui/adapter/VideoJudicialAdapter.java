/*
 * Lists course modules in a RecyclerView, showing each module's subject, name, planned class hours
 * and a learner count. The learner count starts from a fixed per-row base number and grows by 50
 * for each whole day between a fixed start date and today, which getTimeDiff works out with the
 * instance's day-level date format. Each row view carries its GoodsModules as a tag, so onClick
 * can pass the view and the tapped module to the registered listener. setData replaces the list
 * reference and redraws all rows.
 */
package com.draremex.sifaapplication.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.bean.goods.GoodsModules;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class VideoJudicialAdapter extends RecyclerView.Adapter<VideoJudicialAdapter.ViewHolder> implements View.OnClickListener {

    private Context mContext;
    private ArrayList<GoodsModules> judicialsList;
    private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
    /**
     * Used both to write out today's date and to parse the two dates in getTimeDiff, so both sides
     * of the difference have day precision.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-d");
    /**
     * 更新数据
     *
     * @param judicialsList2
     */
    public void setData(ArrayList<GoodsModules> judicialsList2) {
        this.judicialsList = judicialsList2;
        notifyDataSetChanged();
    }

    public VideoJudicialAdapter(Context mContext, ArrayList<GoodsModules> judicialsList) {
        this.mContext = mContext;
        this.judicialsList = judicialsList;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_title;
        public TextView tv_content;
        public TextView tv_hour;
        public TextView tv_person;

        public ViewHolder(View v) {
            super(v);
            tv_title = (TextView) v.findViewById(R.id.id_judicial_type);
            tv_content = (TextView) v.findViewById(R.id.id_judicial_content);
            tv_hour = (TextView) v.findViewById(R.id.id_judicial_time);
            tv_person = (TextView) v.findViewById(R.id.id_judicial_per);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_video_judicial, parent, false);
        // Row clicks reach onClick, which reads the module from the tag set in onBindViewHolder.
        v.setOnClickListener(this);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int pos) {
        GoodsModules judicials = judicialsList.get(pos);
        holder.tv_content.setText(judicials.getModuleName());
        holder.tv_hour.setText(judicials.getPlanClassHour()+"课时");
        // Number of whole days from the fixed start date to today, as a decimal string.
        String daydata = getTimeDiff("2017-06-01",format.format(new Date()));
        // Each base count grows by 50 per elapsed day; for example, with 10 days row 0 shows 1000
        // + 500 = 1500.
        int [] persons={1000,1030,1100,1005,1065,1201,1405,1009};
        for(int i=0;i<8;i++){
            persons[i] = persons[i]+50*Integer.parseInt(daydata);
        }
        // Rows 0 to 7 use their own count, and every row after that reuses index 1.
        holder.tv_person.setText((pos<=7?persons[pos]:persons[1])+"人学习");
        holder.tv_title.setText(judicials.getSubjectName());
        holder.itemView.setTag(judicials);
    }


    @Override
    public int getItemCount() {
        return judicialsList.size();
    }

    @Override
    public void onClick(View v) {
        if (recyclerViewOnItemClickListener != null) {
            recyclerViewOnItemClickListener.setOnItemClickListener(v, (GoodsModules) v.getTag());
        }
    }

    private RecyclerViewOnItemClickListener recyclerViewOnItemClickListener;


    /**
     * Receives the tapped row view together with its module.
     */
    public interface RecyclerViewOnItemClickListener {
        void setOnItemClickListener(View view, GoodsModules data);
    }

    public void setOnItemClickListener(RecyclerViewOnItemClickListener recyclerViewOnItemClickListener) {
        this.recyclerViewOnItemClickListener = recyclerViewOnItemClickListener;
    }

    //获取时间差函数
    public String getTimeDiff(String first,String second){
        String daydata = null;
        try {
            Date d1=format.parse(first);//有可能会报异常所以要try catch一下
            Date d2=format.parse(second);
            Long l=d2.getTime()-d1.getTime();
            Long day=l/(24*60*60*1000);
            Long hour=(l/(60*60*1000)-day*24);
            Long min=((l/(60*1000))-day*24*60-hour*60);
            daydata=day+"";
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return  daydata;
    }
}
