/*
 * Backs an ExpandableListView with a two-level outline: each OutLineTreeNode in datas is a group,
 * and its children are the clickable rows. mType picks what the counters show for both groups and
 * children: 1 shows done/total counts, the correct rate and a progress bar; 2 shows the count of
 * wrong questions; 3 shows the count of favorited questions. Data arrive through setDatas, which
 * copies them and refreshes the view. A child click is throttled, fills the id, title and rate
 * lists with the clicked child's siblings, then calls the OnNodeClickListener, so getIdList and
 * getTitleList reflect the group clicked last.
 */
package com.draremex.sifaapplication.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.SiFaApplication;
import com.draremex.sifaapplication.bean.exam.OutLineTreeNode;
import com.draremex.sifaapplication.utils.AvoidDoubleClickUtil;
import com.litesuits.orm.LiteOrm;

import java.util.ArrayList;
import java.util.List;

public class TwoLevelOutLineTreeAdapter extends BaseExpandableListAdapter {

    private final Context context;
    /**
     * Only stored and returned through the accessors and setIds below.
     */
    private int categoryId;
    private int subjectId;
    OnNodeClickListener onNodeClickListener;
    /**
     * Owned by the adapter: setDatas copies entries into this list rather than keeping the
     * caller's list.
     */
    List<OutLineTreeNode> datas = new ArrayList<>();

    /**
     * Snapshots of one group's children, refilled by setGroupLists; index i in each list refers to
     * the same child.
     */
    ArrayList id_arrayList = new ArrayList();
    ArrayList title_arrayList = new ArrayList();
    ArrayList rightRate_arrayList = new ArrayList();



    /**
     * Set only by the first constructor. The second constructor leaves it at 0, for which neither
     * holder fills the counters.
     */
    private int mType;

    private LiteOrm orm;


    public TwoLevelOutLineTreeAdapter(Context context, int type) {
        this.context = context;
        mType = type;
        orm = SiFaApplication.getDb();
    }

    public TwoLevelOutLineTreeAdapter(Context context, int categoryId, int subjectId) {
        this.context = context;
        this.categoryId = categoryId;
        this.subjectId = subjectId;
        orm = SiFaApplication.getDb();
    }

    @Override
    public int getGroupCount() {
        return datas.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group node must have a non-null children list, because counts and lookups call
        // into it directly.
        return datas.get(groupPosition).getChildren().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return datas.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return datas.get(groupPosition).getChildren().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are the product of the two positions, so group 2, child 3 gives 6;
        // hasStableIds reports false.
        return groupPosition * childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        GroupHolder groupHolder = null;
        // Rows are recycled: a newly inflated view gets a GroupHolder stored as its tag, and a
        // reused view returns the holder it was given earlier.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_exam_parent_group, null);
            groupHolder = new GroupHolder(convertView);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }
        // isExpanded comes from the list widget and chooses between the open and closed icons.
        groupHolder.update(isExpanded, datas.get(groupPosition));

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_exam_child_child, null);
            holder = new ChildHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        // True only for the group's last child: with 3 children, child position 2 gives 3 == 3,
        // which hides the divider line.
        boolean update = datas.get(groupPosition).getChildren().size() == childPosition + 1;
        holder.update(update, (OutLineTreeNode) getChild(groupPosition, childPosition));
        // A fresh listener is set on every bind, so a recycled view clicks through to its current
        // group and child positions.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When AvoidDoubleClickUtil reports a repeat within 1000 ms, the click is dropped
                // before any list or callback is touched.
                if (AvoidDoubleClickUtil.isFastDoubleClick(1000)) {
                    return;
                }
                if (onNodeClickListener != null) {

                    // The sibling lists are filled before the callback, so the listener can read
                    // getIdList and getTitleList for the clicked group.
                    setGroupLists(groupPosition);
                    onNodeClickListener.onNodeClick(datas.get(groupPosition).getChildren().get(childPosition), groupPosition, childPosition);
                }

            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * A null argument fails in addAll. Clearing first means no entries from an earlier call
     * remain.
     */
    public void setDatas(List<OutLineTreeNode> datas) {
        this.datas.clear();
        this.datas.addAll(datas);
        this.notifyDataSetChanged();
    }

    public void setOnNodeClickListener(OnNodeClickListener onNodeClickListener) {
        this.onNodeClickListener = onNodeClickListener;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public void setIds(int categoryId, int subjectId) {
        this.categoryId = categoryId;
        this.subjectId = subjectId;
    }

    /**
     * Refills the id, name and right-rate lists with the children of one group only.
     */
    public void setGroupLists(int groupPosition) {
        // Clearing first drops the previous group's entries, so the lists never mix two groups; a
        // group with no children leaves all three lists empty.
        id_arrayList.clear();
        title_arrayList.clear();
        rightRate_arrayList.clear();
        for (int i = 0; i < datas.get(groupPosition).getChildren().size(); i++) {
            id_arrayList.add(datas.get(groupPosition).getChildren().get(i).getId());
            title_arrayList.add(datas.get(groupPosition).getChildren().get(i).getName());
            rightRate_arrayList.add(datas.get(groupPosition).getChildren().get(i).getRightRate());
        }
    }

    public ArrayList getIdList() {
        return id_arrayList;
    }

    public ArrayList getTitleList() {
        return title_arrayList;
    }

    /**
     * Scans groups in order and returns the index of the first group whose children include
     * chapterId. When none matches, it returns 0, the same value as a match in the first group.
     */
    public int getGroupPosition(int chapterId) {
        int groupPosition = 0;
        List<Integer> chapterIdsList;

        for (int i = 0, len1 = datas.size(); i < len1; i++) {
            //构造chapterIds集合
            chapterIdsList = new ArrayList<>();
            List<OutLineTreeNode> outlineVos = datas.get(i).getChildren();
            for (int j = 0, len2 = outlineVos.size(); j < len2; j++) {
                chapterIdsList.add(outlineVos.get(j).getId());
            }
            if (chapterIdsList.size() > 0 && chapterIdsList.contains(chapterId)) {
                groupPosition = i;
                break;
            }
        }
        return groupPosition;
    }

    public interface OnNodeClickListener {
        void onNodeClick(OutLineTreeNode node, int groupPosition, int childPosition);
    }

    /**
     * Caches a group row's views once per inflated row; update rewrites them for whichever node
     * the row now shows.
     */
    class GroupHolder {
        ImageView iv_1_expand_btn;
        ImageView iv_down;
        TextView tv_expand_1_title;
        TextView tv_do_exam_progress;
        TextView tv_correct;
        ProgressBar pb_1_progress;

        public GroupHolder(View convertView) {
            tv_expand_1_title = (TextView) convertView.findViewById(R.id.tv_expand_1_title);
            iv_1_expand_btn = (ImageView) convertView.findViewById(R.id.iv_1_expand_btn);
            iv_down = (ImageView) convertView.findViewById(R.id.id_exam_linear_down);
            pb_1_progress = (ProgressBar) convertView.findViewById(R.id.pb_1_progress);
            tv_correct = (TextView) convertView.findViewById(R.id.tv_correct);
            tv_do_exam_progress = (TextView) convertView.findViewById(R.id.tv_do_exam_progress);
        }

        public void update(boolean isExpand, OutLineTreeNode node) {
            tv_expand_1_title.setText(node.getName());
            if (isExpand) {
                iv_down.setImageResource(R.drawable.zhangjie_down);
                iv_1_expand_btn.setImageResource(R.drawable.group_open);
            } else {
                iv_down.setImageResource(R.drawable.zhangjie_pull);
                iv_1_expand_btn.setImageResource(R.drawable.group_close);
            }
            // For type 1, the bar's maximum is the total question count and its progress is the
            // done count, so 12 of 40 fills 30%. The rate text shows getRightRate as returned,
            // without formatting.
            if (mType == 1) {//做题进度
                tv_do_exam_progress.setText(node.getDoneExamCount() + "/" + node.getExamCount() + "道");
                tv_correct.setText("正确率" + node.getRightRate());
                pb_1_progress.setVisibility(View.VISIBLE);
                pb_1_progress.setMax(node.getExamCount());
                pb_1_progress.setProgress(node.getDoneExamCount());
            } else if (mType == 2) {//错题本
                // Types 2 and 3 hide the rate text and the bar. mType has no setter, so rows from
                // one adapter never switch between the hidden and shown layouts.
                tv_do_exam_progress.setText("共错误" + node.getExamCount() + "道");
                tv_correct.setVisibility(View.GONE);
                pb_1_progress.setVisibility(View.GONE);
            } else if (mType == 3) {//收藏题库
                tv_do_exam_progress.setText("共收藏" + node.getExamCount() + "道");
                tv_correct.setVisibility(View.GONE);
                pb_1_progress.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Plays the same role as GroupHolder for child rows, and adds a divider line that is hidden on
     * the group's last child.
     */
    public class ChildHolder {

        private TextView tv_item_title;
        private View view_line;
        private TextView tv_do_exam_progress;
        private ProgressBar pb_item_progress;
        private TextView tv_do_exam_right_rate;

        public ChildHolder(View convertView) {
            tv_item_title = (TextView) convertView.findViewById(R.id.tv_item_title);
            view_line = convertView.findViewById(R.id.view_line);
            pb_item_progress = (ProgressBar) convertView.findViewById(R.id.pb_item_progress);
            tv_do_exam_progress = (TextView) convertView.findViewById(R.id.tv_do_exam_progress);
            tv_do_exam_right_rate = (TextView) convertView.findViewById(R.id.tv_do_exam_right_rate);
        }

        public void update(boolean isLast, OutLineTreeNode node) {

            // Concatenating "" turns the name into a String, so a null name shows as the text
            // null.
            tv_item_title.setText(node.getName() + "");
            if (isLast) {
                view_line.setVisibility(View.INVISIBLE);
            } else {
                view_line.setVisibility(View.VISIBLE);
            }
            // Counters follow the same mType rules as the group rows, using the child's own
            // counts.
            if (mType == 1) {
                tv_do_exam_progress.setText(node.getDoneExamCount() + "/" + node.getExamCount() + "道");
                tv_do_exam_right_rate.setText("正确率" + node.getRightRate());
                pb_item_progress.setVisibility(View.VISIBLE);
                pb_item_progress.setMax(node.getExamCount());
                pb_item_progress.setProgress(node.getDoneExamCount());
            } else if (mType == 2) {
                tv_do_exam_progress.setText("共错误" + node.getExamCount() + "道");
                tv_do_exam_right_rate.setVisibility(View.GONE);
                pb_item_progress.setVisibility(View.GONE);
            } else if (mType == 3) {
                tv_do_exam_progress.setText("共收藏" + node.getExamCount() + "道");
                tv_do_exam_right_rate.setVisibility(View.GONE);
                pb_item_progress.setVisibility(View.GONE);
            }

        }
    }

}
