/*
 * Binds a list of Judicial case items to RecyclerView rows, filling each row's text from the item.
 * For purchased items it also queries the application database for that module's watch record, and
 * it shows the exchange controls only for items not yet bought. Each row view carries its Judicial
 * as a tag. The adapter itself is the click listener for every row and forwards the tagged item to
 * the listener given to setOnItemClicklistener. That listener must be set before any row is
 * clicked, because onClick calls it without a null check.
 */
package com.draremex.sifaapplication.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.SiFaApplication;
import com.draremex.sifaapplication.bean.video.Judicial;
import com.draremex.sifaapplication.bean.video.VideoRecord;
import com.litesuits.orm.db.assit.QueryBuilder;

import java.util.ArrayList;

/*
*
* 案例评析
* */
public class CaseExplainAdapter extends RecyclerView.Adapter<CaseExplainAdapter.ViewHolder> implements View.OnClickListener{
    /**
     * Receives the clicked row view and the Judicial read back from its tag.
     */
    public static interface CaseExplainOnItemClickListener{
        void onItemClickListener(View view ,Judicial info);
    }
    private CaseExplainOnItemClickListener caseExplainOnItemClickListener;

    /**
     * The list is kept by reference, not copied, so getItemCount and binding see later changes to
     * it.
     */
    public CaseExplainAdapter(Context context ,ArrayList <Judicial> judicialArrayList){
         this.mContext = context;
         this.judicialArrayList = judicialArrayList ;
    }
    public void setOnItemClicklistener(CaseExplainOnItemClickListener caseExplainOnItemClickListener){
        this.caseExplainOnItemClickListener = caseExplainOnItemClickListener;
    }
    private Context mContext;
    private ArrayList<Judicial> judicialArrayList;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the RecyclerView attach the view and apply
        // the parent's layout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_case_explain,parent,false);
        // A single listener serves all rows, and which item was clicked is recovered from the tag
        // set in onBindViewHolder.
        view.setOnClickListener(this);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
          Judicial judicial = judicialArrayList.get(position);
          holder.caseTitle.setText(judicial.getTitle());
          holder.caseName.setText(judicial.getName());
          holder.caseContent.setText(judicial.getContent());
          holder.caseTime.setText(judicial.getClassHour()+"课时");
          holder.caseSpeak.setText(judicial.getTeacher());
          // Shows the exchange cost with an "x" prefix, e.g. a size of 3 shows "x3".
          holder.tomatosize.setText("x"+judicial.getTomatoSize()+"");
          if(judicial.isBuy()){//已购买：查询观看记录，隐藏兑换相关控件
              // Filters by module id, sorts by duration descending and uses limit(0,1), so the
              // result holds at most one record: the longest duration.
              ArrayList<VideoRecord> videoRecords = SiFaApplication.getDb().query(QueryBuilder.create(VideoRecord.class)
                      .whereEquals("videoId",judicial.getModuleid())
                      .appendOrderDescBy("duration").limit(0,1));
              // A null or empty result means no watch record exists for this module.
              if (videoRecords!=null&&videoRecords.size()>0){
                  Log.v("WATCHTIME:;;",videoRecords.get(0).getDuration()+"");
                  // classHour is parsed as an int; a non-numeric or zero value leaves the text unset.
                  // The percent is duration*100 over the class length in seconds, e.g. a duration
                  // of 5400 with classHour "3" gives 540000/10800 = 50, shown as "已观看50%".
                  int classHour;
                  try {
                      classHour = Integer.parseInt(judicial.getClassHour());
                  } catch (NumberFormatException e) {
                      classHour = 0;
                  }
                  if (classHour > 0) {
                      // The 100L operand makes the product long, so a large duration times 100
                      // cannot overflow int before the division.
                      holder.watchTime.setText("已观看"+videoRecords.get(0).getDuration()*100L/(classHour*60*60)+"%");
                  }
              }else {
                  Log.v("WATCHTIME:;;","无");
              }
              holder.watchTime.setVisibility(View.GONE);
              holder.exchangeTomato.setVisibility(View.GONE);
              holder.tomatoSizeLinearLayout.setVisibility(View.GONE);
          }else {     //未购买：显示兑换按钮和所需数量，隐藏观看时间
              // Unpurchased items show the exchange button and the required count.
              holder.watchTime.setVisibility(View.GONE);
              holder.exchangeTomato.setVisibility(View.VISIBLE);
              holder.tomatoSizeLinearLayout.setVisibility(View.VISIBLE);
          }
          // onClick reads this tag back, so it must be set on every bind or recycled rows would
          // report the previous item.
          holder.itemView.setTag(judicial);
    }
    private ExchangeListener exchangelistener;
    public  interface ExchangeListener{//兑换按钮接口回调
        public void setExchangeListener(int posion);
    }
    public void setExchangeListener(ExchangeListener listener){
         exchangelistener = listener;
    }

    @Override
    public int getItemCount() {
        return judicialArrayList.size();
    }
    @Override
    @Instrumented
    public void onClick(View view) {
        // The instrumentation agent is notified of the click before it is forwarded.
        VdsAgent.onClick(this, view);
        // The cast relies on the tag always being a Judicial, as set in onBindViewHolder.
        caseExplainOnItemClickListener.onItemClickListener(view, (Judicial) view.getTag());
    }
    /**
     * Views are looked up once per holder, and binding then only sets values on them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        public ImageView caseType;
        public TextView caseName;
        public TextView caseTitle;
        public TextView caseSpeak;
        public TextView caseTime;
        public TextView caseContent;
        public TextView watchTime;
        public ImageView tomato;
        public LinearLayout tomatoSizeLinearLayout;
        public TextView tomatosize;
        public RelativeLayout exchangeTomato;
        public ViewHolder(View view) {
            super(view);
            caseType = (ImageView) view.findViewById(R.id.id_case_type);
            caseName = (TextView) view.findViewById(R.id.id_case_name);
            caseTitle = (TextView) view.findViewById(R.id.id_case_title);
            caseContent = (TextView) view.findViewById(R.id.id_case_content);
            caseSpeak = (TextView) view.findViewById(R.id.id_case_speak);
            caseTime = (TextView) view.findViewById(R.id.id_case_time);
            tomatosize = (TextView) view.findViewById(R.id.id_tomato_need);
            watchTime = (TextView) view.findViewById(R.id.id_watch_time);
            exchangeTomato = (RelativeLayout) view.findViewById(R.id.id_exchange_tomato);
            tomatoSizeLinearLayout = (LinearLayout) view.findViewById(R.id.id_tomato_size_linearLayout);
        }

    }

}
