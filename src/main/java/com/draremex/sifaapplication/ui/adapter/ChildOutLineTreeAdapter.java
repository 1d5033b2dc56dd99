/*
 * Backs an expandable list of outline nodes: each group is a node from the list passed in, and its
 * children come from that node's getChildren(). Group and child rows are inflated once, kept in
 * GroupHolder or ChildHolder through the view tag, and refilled on each bind with the node's name,
 * done and total counts and right rate. The isLastOne flag, set from outside, hides the separator
 * line under the final row. Call setIds before children are bound, because ChildHolder filters its
 * exam query by those ids.
 */
package com.draremex.sifaapplication.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.SiFaApplication;
import com.draremex.sifaapplication.bean.exam.Exam;
import com.draremex.sifaapplication.bean.exam.OutLineTreeNode;
import com.draremex.sifaapplication.utils.MyLog;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.QueryBuilder;

import java.util.ArrayList;

public class ChildOutLineTreeAdapter extends BaseExpandableListAdapter {
	private Context mContext;
	private ArrayList<OutLineTreeNode> childNodes;

	/**
	 * Database handle, taken once from SiFaApplication in the constructor and used by
	 * ChildHolder.update.
	 */
	private LiteOrm orm;
	/**
	 * When true, the last visible row hides its separator. That row is either a collapsed group
	 * row or the last child of a group.
	 */
	private boolean isLastOne;
	/**
	 * Both stay 0 until setIds is called. They become the first two query arguments in
	 * ChildHolder.update.
	 */
	private int categoryId, subjectId;

	public void setIds(int categoryId, int subjectId) {
		this.categoryId = categoryId;
		this.subjectId = subjectId;
	}

	public ChildOutLineTreeAdapter(Context mContext,
			ArrayList<OutLineTreeNode> childNodes) {
		this.mContext = mContext;
		this.childNodes = childNodes;

		orm = SiFaApplication.getDb();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A node with null children counts as having none, so such a group expands to nothing.
		return childNodes.get(groupPosition).getChildren() != null ? childNodes
				.get(groupPosition).getChildren().size() : 0;
	}

	@Override
	public OutLineTreeNode getChild(int groupPosition, int childPosition) {
		// Returns null when the group has no children. For an index past the end of a non-empty
		// list, the list itself throws.
		return childNodes.get(groupPosition).getChildren() != null
				&& childNodes.get(groupPosition).getChildren().size() > 0 ? childNodes
				.get(groupPosition).getChildren().get(childPosition) : null;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are plain positions, which is why hasStableIds reports false.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ChildHolder holder;
		if (null == convertView) {
			// Inflating with a null parent gives the root no layout params from the list. The
			// holder is stored in the tag so recycled rows skip the view lookups.
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_exam_child_child, null);
			holder = new ChildHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ChildHolder) convertView.getTag();
		}
		// The last-child test compares the size with the position plus one. With 3 children,
		// childPosition 2 gives 3 == 3, so that child is last.
		holder.update(childNodes.get(groupPosition).getChildren().size() == childPosition + 1, getChild(groupPosition, childPosition));
		return convertView;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return childNodes != null && childNodes.size() > 0 ? childNodes
				.get(groupPosition) : null;
	}

	@Override
	public int getGroupCount() {
		return null != childNodes ? childNodes.size() : 0;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		final GroupHolder holder;
		if (null == convertView) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_exam_child_group, null);
			holder = new GroupHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (GroupHolder) convertView.getTag();
		}
		holder.update(isExpanded, childNodes.get(groupPosition));
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * 子列表的ViewHolder
	 */
	class ChildHolder {

		private TextView tv_item_title;
		private View view_line;

		private TextView tv_do_exam_progress;
		private TextView tv_do_exam_right_rate;

		public ChildHolder(View view) {
			tv_item_title = (TextView) view.findViewById(R.id.tv_item_title);
			view_line = view.findViewById(R.id.view_line);

			tv_do_exam_progress = (TextView) view
					.findViewById(R.id.tv_do_exam_progress);
			tv_do_exam_right_rate = (TextView) view.findViewById(R.id
					.tv_do_exam_right_rate);
		}

		public void update(boolean isLastChild, OutLineTreeNode bean) {
			tv_item_title.setText("" + bean.getName());
			// Both branches set the visibility because a recycled row may carry the other state.
			if (isLastChild && isLastOne) {
				view_line.setVisibility(View.INVISIBLE);
			}else {
				view_line.setVisibility(View.VISIBLE);
			}
			double rate = (double) (bean.getDoneExamCount()) / (double) (bean.getExamCount()) * 100;
			// The format resource takes the done and total counts. It goes through Html.fromHtml
			// so markup in the string resource is rendered.
			String doProgressString = mContext.getString(R.string.done_progress_outline_tree, bean.getDoneExamCount(), bean.getExamCount());
			tv_do_exam_progress.setText(Html.fromHtml(doProgressString));

            String string1 =  mContext.getString(R.string.done_correct_rate_outline_tree,bean.getRightRate());
            tv_do_exam_right_rate.setText(Html.fromHtml(string1));

			QueryBuilder qb = new QueryBuilder(Exam.class);
			// Limits exams to this adapter's category and subject and to the bound node's id,
			// oldest createAt first.
			qb.where("categoryId=? and subjectId=? and outlineId=?", categoryId, subjectId, bean.getId());
			qb.appendOrderAscBy("createAt");
			orm.query(qb);
			MyLog.d("Q_M::{}--{}--{}",categoryId, subjectId, bean.getId());
		}

	}

	/**
	 * 父列表的ViewHolder
	 */
	class GroupHolder {
		TextView	tv_expand_2_title;
		ImageView	iv_2_expand_btn;
		View		view_line;
		TextView	tv_do_exam_progress, tv_correct;

		public GroupHolder(View view) {
			tv_expand_2_title = (TextView) view
					.findViewById(R.id.tv_expand_2_title);
			iv_2_expand_btn = (ImageView) view.findViewById(R.id.iv_2_expand_btn);
			view_line = view.findViewById(R.id.view_line);
			tv_do_exam_progress = (TextView) view.findViewById(R.id.tv_do_exam_progress);
			tv_correct = (TextView) view.findViewById(R.id.tv_correct);
		}

		public void update(boolean isExpanded, OutLineTreeNode bean) {
			tv_expand_2_title.setText(bean.getName());
			if (isExpanded) {
				iv_2_expand_btn.setImageResource(R.drawable.icon_1_collapse);
			} else {
				iv_2_expand_btn.setImageResource(R.drawable.icon_1_collapse);
			}
			// Reset to visible first, so a recycled row that was once the hidden last row shows
			// its line again.
			view_line.setVisibility(View.VISIBLE);
			// An expanded last group keeps its line, and the separator is then hidden on its final
			// child instead.
			if(isLastOne && !isExpanded){

				view_line.setVisibility(View.INVISIBLE);
			}
			
			double rate = (double) (bean.getDoneExamCount()) / (double) (bean.getExamCount()) * 100;
			String correctRateString = mContext.getString(R.string.done_correct_rate_outline_tree, bean.getRightRate());
			tv_correct.setText(Html.fromHtml(correctRateString));
			// Plain text: 3 done out of 10 gives "3/10".
			tv_do_exam_progress.setText(bean.getDoneExamCount() + "/" + bean.getExamCount());

		}
	}

	public boolean isLastOne() {
		return isLastOne;
	}

	/**
	 * Set this before the list binds rows, or before notifying a change, since the flag is read
	 * only during binding.
	 */
	public void setLastOne(boolean isLastOne) {
		this.isLastOne = isLastOne;
	}

}
