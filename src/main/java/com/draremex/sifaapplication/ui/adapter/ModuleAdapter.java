/*
 * A RecyclerView adapter that shows exam subjects by name. Selected subjects are drawn with the
 * chosen background and white text. Each row view carries its ExamSubject as a tag. The adapter
 * itself is the click listener for every row and passes that tag to the registered
 * ModuleItemClicklistener.
 */
package com.draremex.sifaapplication.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.bean.exam.ExamSubject;

import java.util.ArrayList;

public class ModuleAdapter extends RecyclerView.Adapter<ModuleAdapter.ViewHolder> implements View.OnClickListener {
    private ArrayList<ExamSubject> list = new ArrayList<>();
    private Context mContext;

    public ModuleAdapter(Context context, ArrayList<ExamSubject> subjects) {
        // The caller's list is kept by reference and replaces the empty initial list. Later
        // changes to it show after a notify call.
        this.list = subjects;
        this.mContext = context;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.id_name)
        TextView name;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_module, parent, false);
        // One listener object serves all rows, and the row is identified by the tag set when it is
        // bound.
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.name.setText(list.get(position).getEname());

        // Both branches set the background and the text color, so a recycled view never keeps the
        // look of its previous subject.
        if (list.get(position).isSelected()) {
            holder.name.setBackgroundResource(R.drawable.bg_choosed_module);
            holder.name.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            holder.name.setBackgroundResource(R.drawable.bg_choose_module);
            holder.name.setTextColor(mContext.getResources().getColor(R.color.c_6a7374));
        }

        // The tag is rewritten on every bind, so a recycled view reports the subject it shows now.
        holder.itemView.setTag(list.get(position));
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    private ModuleItemClicklistener moduleClickListener;

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Clicks that come before a listener is registered are ignored.
        if (moduleClickListener != null) {
            moduleClickListener.setItemClickListener(v, (ExamSubject) v.getTag());
        }
    }

    public void setItemClickListener(ModuleItemClicklistener listener) {
        moduleClickListener = listener;
    }

    public interface ModuleItemClicklistener {
        void setItemClickListener(View view, ExamSubject subject);
    }

}
