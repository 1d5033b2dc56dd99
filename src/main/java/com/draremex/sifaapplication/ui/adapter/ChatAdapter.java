/*
 * Renders live-session ChatMsg items in a single layout that holds both a left and a right chat
 * bubble, showing one and hiding the other. A message whose sender equals "我" is the local user's.
 * It goes on the right with the nickname and avatar URL given to the constructor, the avatar
 * loaded by Glide. Other messages go on the left with the sender's name and a one-character text
 * badge. Content is passed through ChatUtil's convert, and the timestamp is formatted by
 * TimeUtils.getHMSS. Views are cached in a ViewHolder stored as the row's tag.
 */
package com.draremex.sifaapplication.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gensee.entity.ChatMsg;
import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.utils.ChatUtil;
import com.draremex.sifaapplication.utils.TimeUtils;
import de.hdodenhof.circleimageview.CircleImageView;

public class ChatAdapter extends CustomBaseAdapter<ChatMsg> {

	private String nickName; // 我方
	private String headerImg; // 我方
	/**
	 * Overwritten on every getView call and used only within that call.
	 */
	private String liveTime;
	private Context mContext;

	public ChatAdapter(Context context, String nickName, String headerImg) {
		super(context);
		this.nickName = nickName;
		this.headerImg = headerImg;
		mContext = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// On first inflation every child view is looked up once and stored in the holder.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_live_talk, null);
			holder.IvLeftHead = (TextView) convertView.findViewById(R.id._iv_left_head);
			holder.IvRightHead = (CircleImageView) convertView.findViewById(R.id._iv_right_head);
			holder.liveTalkLeft = (RelativeLayout) convertView.findViewById(R.id.live_talk_left);
			holder.liveTalkRight = (RelativeLayout) convertView.findViewById(R.id.live_talk_right);
			holder.tvContent = (TextView) convertView.findViewById(R.id.tv_content);
			holder.tvContentRight = (TextView) convertView
					.findViewById(R.id.tv_content_right);
			holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tvTimeRight = (TextView) convertView
					.findViewById(R.id.tv_time_right);
			holder.tvNameRight = (TextView) convertView.findViewById(R.id.tv_name_right);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ChatMsg data = getData(position);
		// The timestamp is multiplied to milliseconds as a long, e.g. 90 becomes 90000L.
		liveTime = TimeUtils.getHMSS(1000L * data.getTimeStamp());
		// Calling equals on the literal keeps a null sender from throwing, and a null sender falls
		// to the left branch.
		if ("我".equals(data.getSender())) {
			holder.tvNameRight.setText(nickName);
			// Null content skips setText, while empty content clears the text explicitly.
			if (data.getContent() != null) {
				if (data.getContent().length() != 0) {
					holder.tvContentRight.setText(ChatUtil.getInstance(
							getContext()).convert(data.getContent()));
				} else {
					holder.tvContentRight.setText("");
				}
			}
			holder.tvTimeRight.setText(liveTime);
			Glide.with(mContext).load(headerImg).into(holder.IvRightHead);
			// Exactly one bubble is visible per row, and both are reset each time because views
			// are recycled.
			holder.liveTalkLeft.setVisibility(View.GONE);
			holder.liveTalkRight.setVisibility(View.VISIBLE);
		} else {
			holder.tvTime.setText(liveTime);
			holder.tvName.setText(data.getSender());
			if (data.getContent() != null) {
				if (data.getContent().length() != 0) {
					holder.tvContent.setText(ChatUtil.getInstance(getContext())
							.convert(data.getContent()));
				} else {
					holder.tvContent.setText("");
				}
			}
			holder.tvTimeRight.setText(liveTime);
			// Senders whose name contains 班主任 or 讲师 get the badge "师".
			if(data.getSender() != null && (data.getSender().contains("班主任") || data.getSender().contains("讲师"))){
				holder.IvLeftHead.setText("师");
			}else{
				if(data.getSender() != null){
					// Otherwise the badge is the last character of the name, e.g. "abc" shows "c",
					// and a one-character name is shown whole.
					if(data.getSender().length() > 1){
						holder.IvLeftHead.setText(data.getSender().substring(data.getSender().length()-1));
					}else{
						holder.IvLeftHead.setText(data.getSender());
					}
				}
			}
			holder.liveTalkLeft.setVisibility(View.VISIBLE);
			holder.liveTalkRight.setVisibility(View.GONE);
		}
		return convertView;
	}

	public final class ViewHolder {
		public TextView IvLeftHead;
		public CircleImageView IvRightHead;
		public TextView tvContent;
		public TextView tvContentRight;
		public TextView tvName;
		public TextView tvNameRight;
		public TextView tvTime;
		public TextView tvTimeRight;
		public RelativeLayout liveTalkLeft;
		public RelativeLayout liveTalkRight;
	}

	/**
	 * These overrides only delegate to the base adapter.
	 */
	@Override
	public int getCount() {
		return super.getCount();
	}

	@Override
	public long getItemId(int position) {
		return super.getItemId(position);
	}

	@Override
	public Object getItem(int position) {
		return super.getItem(position);
	}

}
