/*
 * Expandable list adapter in which each group is an exam module and each child is one of its
 * papers (TruePaperInfo). Group rows show the module name, paper and question counts, and, when
 * built as clickable, the summed score and a done or not-done icon. setClickPosition marks one
 * child; only that child gets the highlight colour and its action buttons. These buttons start
 * ExamDetailActivity to take or redo the paper, or ExamHistoryRecordActivity to view its past
 * records, with the paper's id, subject and title passed as extras. Views are recycled through
 * holder objects kept in each row's tag.
 */
package com.draremex.sifaapplication.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.sifaapplication.base.BaseExamActivity;
import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.bean.exam.TruePaperInfo;
import com.draremex.sifaapplication.bean.goods.GoodsModules;
import com.draremex.sifaapplication.ui.activity.exam.ExamDetailActivity;
import com.draremex.sifaapplication.ui.activity.exam.ExamHistoryRecordActivity;

import java.util.ArrayList;

public class GoodsExamExpandListAdapter extends BaseExpandableListAdapter {
    Context mContext;
    private ArrayList<GoodsModules> examModules = new ArrayList<>();
    /**
     * -1 never equals a real position, so by default no child is highlighted.
     */
    private int groupId = -1;
    private int childId = -1;
    /**
     * When false, the group score and status icon are not set in getGroupView.
     */
    private boolean isClickAble = false;

    public GoodsExamExpandListAdapter(Context context, ArrayList<GoodsModules> examModules, boolean isClickAble) {
        mContext = context;
        this.examModules = examModules;
        this.isClickAble = isClickAble;
    }

    public void setData(ArrayList<GoodsModules> examModules) {
        this.examModules = examModules;
        this.notifyDataSetChanged();
    }

    /**
     * Does not notify, so the list must be refreshed for the new highlight to appear.
     */
    public void setClickPosition(int groupId, int childId) {
        this.groupId = groupId;
        this.childId = childId;
    }

    @Override
    public int getGroupCount() {
        return examModules.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A module whose paper list is null has zero children rather than failing.
        return examModules.get(groupPosition).getPapers() != null ? examModules.get(groupPosition).getPapers().size() :0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return examModules.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Called only for child positions below getChildrenCount, which is zero when the paper
        // list is null.
        return examModules.get(groupPosition).getPapers().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions; because hasStableIds returns false, they are not relied on
        // across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder groupHolder;
        final GoodsModules modules = examModules.get(groupPosition);
        // A new row builds its holder once and stores it in the tag; a recycled row reuses it, so
        // every field below must be reset on each call.
        if (convertView == null) {
            groupHolder = new GroupHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_goods_exam_list, null);
            groupHolder.moudle_name = (TextView) convertView.findViewById(R.id.id_module_name);
            groupHolder.exam_size = (TextView) convertView.findViewById(R.id.id_exam_size);
            groupHolder.page_size = (TextView) convertView.findViewById(R.id.id_page_size);
            groupHolder.exam_img = (ImageView) convertView.findViewById(R.id.id_exam_to);
            groupHolder.exam_scroe = (TextView) convertView.findViewById(R.id.id_exam_score);
            groupHolder.exam_status = (ImageView) convertView.findViewById(R.id.id_exam_img);
            groupHolder.exam_seleted = convertView.findViewById(R.id.id_selected);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();

        }
        groupHolder.moudle_name.setText(modules.getModuleName());
        groupHolder.page_size.setText(modules.getPaperNum() + "套试卷");
        groupHolder.exam_size.setText("共" + modules.getExamQuestionNum() + "题");
        // Totals over all papers in the module; papers without statistics add nothing to either
        // total.
        int num = 0;
        double score = 0;
        if (isClickAble) {
            // Sum score and done count over all papers of this module
            if (modules.getPapers() != null && modules.getPapers().size() > 0) {
                for (int i = 0; i < modules.getPapers().size(); i++) {
                    TruePaperInfo papers = modules.getPapers().get(i);
                    if (papers.getPaperStatisticVo() != null) {
                        score += papers.getPaperStatisticVo().getScore();
                        num += papers.getPaperStatisticVo().getiDoneCount();
                    }
                }
            }

            // For example, two papers with done counts 0 and 3 give num 3, so the open icon is
            // shown.
            if (num == 0) {
                groupHolder.exam_status.setImageResource(R.drawable.goods_exam_close);
            } else {
                groupHolder.exam_status.setImageResource(R.drawable.goods_exam_open);
            }
            // A zero total hides the score. Because score is a double, the text includes a
            // decimal: scores of 60 and 20 show as "80.0分".
            if (0 != score) {
                groupHolder.exam_scroe.setText(score + "分");
                groupHolder.exam_scroe.setVisibility(View.VISIBLE);
            } else {

                groupHolder.exam_scroe.setVisibility(View.GONE);

            }
        }
        // The arrow and the selection marker follow the expanded state that the list passes in.
        if (isExpanded) {
            groupHolder.exam_img.setImageResource(R.drawable.zhangjie_pull);
            groupHolder.exam_seleted.setVisibility(View.VISIBLE);
        } else {
            groupHolder.exam_img.setImageResource(R.drawable.zhangjie_down);
            groupHolder.exam_seleted.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final TruePaperInfo info = examModules.get(groupPosition).getPapers().get(childPosition);
        ChildHolder childHolder;
        if (convertView == null) {
            childHolder = new ChildHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_goods_exam_child_list, null);
            childHolder.tv_exam_name = (TextView) convertView.findViewById(R.id.id_exam_name);
            childHolder.tv_exam_size = (TextView) convertView.findViewById(R.id.id_exam_size);
            childHolder.item_layout = (LinearLayout) convertView.findViewById(R.id.id_item_layout);
            childHolder.do_again_layout = (LinearLayout) convertView.findViewById(R.id.id_in_live);
            childHolder.look_history_layout = (LinearLayout) convertView.findViewById(R.id.id_look_sp);
            childHolder.start_exam = (LinearLayout) convertView.findViewById(R.id.id_start_exam);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }
        childHolder.tv_exam_name.setText(info.getTitle());
        childHolder.tv_exam_size.setText("共" + info.getExamquestionSubNum() + "题");
        // Only the child matching both stored positions is highlighted and shows buttons.
        if (groupId == groupPosition && childId == childPosition) {
            childHolder.item_layout.setBackgroundColor(mContext.getResources().getColor(R.color.b5d4fb));
            // The start button shows only when statistics exist and report no completed attempts.
            // Missing statistics fall to the else branch, which shows the redo and history
            // buttons.
            if (info.getPaperStatisticVo()!= null && info.getPaperStatisticVo().getiDoneCount() == 0) {
                childHolder.start_exam.setVisibility(View.VISIBLE);
                childHolder.do_again_layout.setVisibility(View.GONE);
                childHolder.look_history_layout.setVisibility(View.GONE);
            } else {
                childHolder.do_again_layout.setVisibility(View.VISIBLE);
                childHolder.look_history_layout.setVisibility(View.VISIBLE);
                childHolder.start_exam.setVisibility(View.GONE);
            }
        } else {
            // Every other child hides all three buttons, so a recycled view never keeps buttons
            // from a selected row.
            childHolder.item_layout.setBackgroundColor(mContext.getResources().getColor(R.color.f3f7fa));
            childHolder.do_again_layout.setVisibility(View.GONE);
            childHolder.look_history_layout.setVisibility(View.GONE);
            childHolder.start_exam.setVisibility(View.GONE);
        }
        // The listeners are set again on each bind so they capture this row's paper; a recycled
        // view would otherwise open the paper it showed before.
        childHolder.do_again_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                Intent intent = new Intent(mContext, ExamDetailActivity.class);
                // Redo and start send the same four extras, so ExamDetailActivity cannot tell them
                // apart.
                intent.putExtra("STATUS", BaseExamActivity.DoExamType.DO_TRUE_EXAM);
                intent.putExtra("PAPER_ID", info.getPaperId());
                intent.putExtra("SUBJECT_ID", info.getSubjectId());
                intent.putExtra("TITLE", info.getTitle());
                mContext.startActivity(intent);
            }
        });
        childHolder.look_history_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The history screen gets only the paper's title and id.
                Intent intent2 = new Intent(mContext, ExamHistoryRecordActivity.class);
                intent2.putExtra("PAPER_NAME", info.getTitle());
                intent2.putExtra("PAPER_ID", info.getPaperId());
                mContext.startActivity(intent2);
            }
        });
        childHolder.start_exam.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                Intent intent2 = new Intent(mContext, ExamDetailActivity.class);
                intent2.putExtra("STATUS", BaseExamActivity.DoExamType.DO_TRUE_EXAM);
                intent2.putExtra("PAPER_ID", info.getPaperId());
                intent2.putExtra("SUBJECT_ID", info.getSubjectId());
                intent2.putExtra("TITLE", info.getTitle());
                mContext.startActivity(intent2);
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // All children report as selectable.
        return true;
    }


    /**
     * Caches the group row's views so recycled rows skip the findViewById lookups.
     */
    class GroupHolder {
        TextView moudle_name;
        TextView exam_size;
        TextView page_size;
        ImageView exam_img;
        TextView exam_scroe;
        ImageView exam_status;
        View exam_seleted;
    }

    /**
     * Caches the child row's views, including the three action button layouts.
     */
    class ChildHolder {
        TextView tv_exam_name;
        TextView tv_exam_size;
        LinearLayout item_layout;
        LinearLayout do_again_layout;
        LinearLayout look_history_layout;
        LinearLayout start_exam;
    }
}
