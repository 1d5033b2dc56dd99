/*
 * Drives a three-level outline in an ExpandableListView. Each top-level node is a group row
 * showing its title, done/total counts, a percentage and a download icon, and each of its children
 * is drawn as a nested ExpandableListView whose ChildOutLineTreeAdapter holds just that child, so
 * the child's own children form the third level. A click on a third-level item collects the ids,
 * names and right rates of all its siblings and sends them with the clicked node to
 * OnChildTreeViewClickListener, then reports the four indices. expandListView stores indices that
 * getChildView later uses to open one nested group and select an item in it. setIds should precede
 * view building, because its values are copied into each nested adapter as it is made.
 */
package com.draremex.sifaapplication.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.bean.exam.OutLineTreeNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 三层树型目录适配器.
 *
 */

public class ThreeLevelOutLineTreeAdapter extends BaseExpandableListAdapter {

    Context mContext;
    List<OutLineTreeNode> mParentNodes = null;
    OnChildTreeViewClickListener mTreeViewClickListener;
    OnChapterThreeClickListener onChapterClickListener;
    private int categoryId;
    private int subjectId;
    /**
     * Keyed by parent+child, so distinct pairs collide: (0,1) and (1,0) both give key 1, and the
     * later row overwrites the earlier.
     */
    private Map<Integer,ExpandableListView> views=new HashMap<>();
    /**
     * These four indices are set by expandListView; as ints they start at 0, so until it is called
     * the row at parent 0, child 0 opens its group 0 and selects child 0.
     */
    private int groupIndex;
    private int index;
    private int childIndex;
    private int childChildIndex;
    /**
     * Shared across clicks: each third-level click clears and refills these lists, so a listener
     * that keeps the references sees them change on the next click.
     */
    ArrayList id_arrayList=new ArrayList();
    ArrayList title_arrayList=new ArrayList();
    ArrayList rightRate_arrayList=new ArrayList();

    public ThreeLevelOutLineTreeAdapter(Context context) {
        this.mContext = context;
        mParentNodes = new ArrayList<>();
    }

    @Override
    public OutLineTreeNode getChild(int parent, int child) {
        // Only reached for indices below getChildrenCount, which reports 0 when the children list
        // is null.
        return mParentNodes.get(parent).getChildren().get(child);
    }

    @Override
    public long getChildId(int parent, int chile) {
        return chile;
    }

    @Override
    public int getChildrenCount(int parent) {
        int result = mParentNodes.get(parent).getChildren() == null ? 0 :
                mParentNodes.get(parent).getChildren().size();
        return result;
    }

    @Override
    public View getChildView(final int parent, final int child, boolean isLastLine, View view, ViewGroup viewGroup) {
        // The recycled view argument is ignored; every call builds a fresh nested list, adapter
        // and listeners for this row.
        final ExpandableListView expandableListView = getExpandableListView();
        views.put(parent+child, expandableListView);
        final ArrayList<OutLineTreeNode> mChildNodes = new ArrayList<>();
        final OutLineTreeNode parentNode = getChild(parent, child);
        // The nested adapter holds this single second-level node, so
        // mChildNodes.get(groupPosition) in the click listener below resolves to it.
        mChildNodes.add(parentNode);
        //把子node加入到ParentNode中
        ChildOutLineTreeAdapter adapter = new ChildOutLineTreeAdapter(mContext, mChildNodes);
        // Flags the last child of the group: with 3 children, only child 2 gets true.
        adapter.setLastOne(getGroup(parent).getChildren().size() == child + 1);
        adapter.setIds(categoryId,subjectId);
        expandableListView.setAdapter(adapter);

        //设置子中的二级节点的点击事件
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {

                if (mTreeViewClickListener != null) {
                    id_arrayList.clear();
                    title_arrayList.clear();
                    rightRate_arrayList.clear();
                    // Lists every sibling of the clicked item in order, so for a node with 4
                    // children each list gets 4 entries and the clicked one sits at childPosition.
                    for (int i = 0; i < mChildNodes.get(groupPosition).getChildren().size(); i++) {
                        id_arrayList.add(mChildNodes.get(groupPosition).getChildren().get(i).getId());
                        title_arrayList.add(mChildNodes.get(groupPosition).getChildren().get(i).getName());
                        rightRate_arrayList.add(mChildNodes.get(groupPosition).getChildren().get(i).getRightRate());
                    }
                    mTreeViewClickListener.onNodeClick(mChildNodes.get(groupPosition).getChildren().get(childPosition),id_arrayList,title_arrayList,rightRate_arrayList);
                }
                if (mTreeViewClickListener != null) {
                    mTreeViewClickListener.onExpandGroupIndex(parent,child,groupPosition,childPosition);
                }
                // Returning false leaves the click unconsumed, so ExpandableListView carries on
                // with its own handling.
                return false;
            }
        });

        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            @Override
            public void onGroupExpand(int groupPosition) {
                // The nested list has a fixed height, so on expand it grows to the header height
                // d_80 plus d_90 per third-level item, e.g. 3 items give 3×d_90 + d_80.
                AbsListView.LayoutParams params=new AbsListView.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, parentNode.getChildren().size() * (int)mContext.getResources().getDimension(R.dimen.d_90) + (int) mContext.getResources().getDimension(R.dimen.d_80));
                expandableListView.setLayoutParams(params);


            }
        });
        expandableListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
                // On collapse the height returns to the header-only value used when the list was
                // created.
                AbsListView.LayoutParams params=new AbsListView.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, (int) mContext.getResources().getDimension(R.dimen.d_80));
                expandableListView.setLayoutParams(params);
            }
        });

        // The stored indices persist, so each rebuild of the matching row opens the same nested
        // group again.
        if (parent==groupIndex&&child==index){
            //展开指定的二级节点并选中其子节点
            expandableListView.expandGroup(childIndex);
            expandableListView.setSelectedChild(childIndex, childChildIndex, true);
        }

        return expandableListView;
    }

    public ExpandableListView getExpandableListView() {
        ExpandableListView expandableListView = new ExpandableListView(mContext);
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                (int) mContext.getResources().getDimension(R.dimen.d_80));
        expandableListView.setLayoutParams(layoutParams);
        expandableListView.setDividerHeight(0);
        expandableListView.setChildDivider(null);
        expandableListView.setGroupIndicator(null);


        return expandableListView;
    }

    @Override
    public OutLineTreeNode getGroup(int groupPosition) {
        return mParentNodes.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return mParentNodes != null ? mParentNodes.size() : 0;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpand, View view, ViewGroup viewGroup) {
        GroupHolder holder;

        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_exam_parent_group, null);
            holder = new GroupHolder(view);
            view.setTag(holder);
        } else {
            holder = (GroupHolder) view.getTag();
        }
        // The listener is reassigned on every bind, so a reused row downloads the node at its
        // current position; a chapter listener must be registered before the icon is tapped.
        holder.update(isExpand, mParentNodes.get(groupPosition));
        holder.iv_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChapterClickListener.onChapterThreeDownLoad(mParentNodes.get(groupPosition));
            }
        });
        return view;
    }

    /**
     * g and i choose the top-level group and child row, k the nested group to expand and m its
     * item to select; there is no notify, so this only takes effect when that row is next built.
     */
    public void expandListView(int g,int i,int k,int m){
        groupIndex=g;
        index=i;
        childIndex=k;
        childChildIndex=m;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Outer child rows are not selectable; third-level clicks go through the nested list's own
        // listener.
        return false;
    }


    public void setOnChildTreeViewClickListener(OnChildTreeViewClickListener treeViewClickListener) {
        mTreeViewClickListener = treeViewClickListener;
    }

    public void setOnChapterThreeClickListener(OnChapterThreeClickListener treeViewClickListener) {
        onChapterClickListener = treeViewClickListener;
    }

    /**
     * Copies the caller's items into the adapter's own list, so later changes to the caller's list
     * are not seen until the next call.
     */
    public void setDatas(List<OutLineTreeNode> threeLevelOutlineListBeen) {
        mParentNodes.clear();
        mParentNodes.addAll(threeLevelOutlineListBeen);
        notifyDataSetChanged();
    }


    /**
     * Rows already built keep the earlier ids until getChildView builds them again.
     */
    public void setIds(int categoryId,int subjectId){
        this.categoryId=categoryId;
        this.subjectId=subjectId;
    }
    class GroupHolder {
        View view_line;
        TextView tv_expand_1_title;
        ImageView iv_1_expand_btn;
        TextView tv_do_exam_progress;
        TextView tv_correct;
        ImageView iv_down;


        public GroupHolder(View convertView) {
            tv_expand_1_title = (TextView) convertView.findViewById(R.id.tv_expand_1_title);
            iv_1_expand_btn = (ImageView) convertView.findViewById(R.id.iv_1_expand_btn);
            view_line = convertView.findViewById(R.id.view_line);
            tv_do_exam_progress = (TextView) convertView.findViewById(R.id.tv_do_exam_progress);
            tv_correct = (TextView) convertView.findViewById(R.id.tv_correct);
            iv_down= (ImageView) convertView.findViewById(R.id.id_exam_linear_down);
        }

        public void update(boolean isExpand, OutLineTreeNode OutLineTreeNode) {
            tv_expand_1_title.setText(OutLineTreeNode.getName());
            // Only the divider changes with expansion: it is visible when expanded and invisible,
            // though still taking space, when collapsed.
            if (isExpand) {
                view_line.setVisibility(View.VISIBLE);
                iv_1_expand_btn.setImageResource(R.drawable.icon_1_collapse);
            } else {
                view_line.setVisibility(View.INVISIBLE);
                iv_1_expand_btn.setImageResource(R.drawable.icon_1_collapse);
            }
            // Integer division truncates: 7 done of 9 gives 77. A zero exam count shows 0.
            int percent = OutLineTreeNode.getExamCount() == 0 ? 0
                    : OutLineTreeNode.getDoneExamCount() * 100 / OutLineTreeNode.getExamCount();
            // The formatted resource goes through Html.fromHtml so that markup inside it renders
            // styled.
            String correctText = mContext.getString(R.string.done_correct_rate_outline_tree, percent);
            tv_correct.setText(Html.fromHtml(correctText));
            // Shows the raw counts, e.g. "7/9".
            tv_do_exam_progress.setText(OutLineTreeNode.getDoneExamCount() + "/" + OutLineTreeNode.getExamCount());
        }
    }

    //三级目录的下载按钮的点击事件
    public interface OnChapterThreeClickListener {
        void onChapterThreeDownLoad(OutLineTreeNode threeLevelOutlineBean);
    }

    //设置节点点击时，可以调用该接口的方法
    public interface OnChildTreeViewClickListener {
        //参数parentPosition表示根节点ExpandableListView的下标索引
        public void onExpandGroupIndex(int parentPosition,int childPosition,int group,int child);
        /**
         * Receives the clicked third-level node and parallel lists of its siblings' ids, names and
         * right rates, in the same index order.
         */
        public void onNodeClick(OutLineTreeNode childNode,ArrayList<Integer> id_arrayList,ArrayList<Integer> title_arrayList,ArrayList<Integer> rightRate_arrayList);
    }
}
