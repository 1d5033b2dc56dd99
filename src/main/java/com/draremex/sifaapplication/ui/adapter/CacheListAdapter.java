/*
 * Builds the rows of a cache list from DownloadInfo items, and each row takes one of two layouts.
 * When otherStatus is 1 the row is the download in progress, and its sizes, speed and progress
 * come from the adapter-level DownloadInfo passed to setFirstDownInfo, not from the row's own
 * data. Any other status is a finished subject, whose video and audio counts and total size are
 * queried per bind from the DownloadManager's database. Until setFirstDownInfo supplies a non-null
 * value, the in-progress row hides its progress widgets. Rows are recycled through a
 * ButterKnife-bound ViewHolder stored as the view's tag.
 */
package com.draremex.sifaapplication.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.bean.video.DownloadInfo;
import com.draremex.sifaapplication.common.DownloadManager;
import com.draremex.sifaapplication.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CacheListAdapter extends CustomBaseAdapter<DownloadInfo> {
	public CacheListAdapter(Context context ,DownloadManager downloadManager){
		super(context);
		this.downloadManager= downloadManager;
	}
	/**
	 * Used only by the finished-row branch, to reach the database for per-subject counts and
	 * sizes.
	 */
	private final DownloadManager downloadManager;
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A recycled row already carries the ViewHolder tag set below, so binding is skipped.
		if(convertView != null){
			viewHolder = (ViewHolder) convertView.getTag();
		}else{
			convertView = inflater.inflate(R.layout.item_cache_list, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		}
		DownloadInfo data = getData(position);
		// Any value other than 1 falls to the finished-subject branch.
		if(data.getOtherStatus() == 1){//正在下载的条目
			viewHolder.tvName.setText(R.string.current_download);
			viewHolder.ivIcon.setImageResource(R.drawable.caching_file);
			// Both branches set every widget's visibility explicitly, because a recycled view
			// keeps whatever the previous row left visible.
			viewHolder.ivIconNext.setVisibility(View.GONE);
			viewHolder.tvProgress.setVisibility(View.VISIBLE);
			viewHolder.pbProgress.setVisibility(View.VISIBLE);
			viewHolder.tvDownloadCountInfo.setVisibility(View.VISIBLE);
			viewHolder.tvDownloadSize.setVisibility(View.GONE);
			viewHolder.tvCount.setVisibility(View.VISIBLE);
			viewHolder.sumSize.setVisibility(View.VISIBLE);
			viewHolder.currentSize.setVisibility(View.VISIBLE);
			viewHolder.tvCount.setText("("+data.getDownloadVideoCount()+")");
			// This is the field set by setFirstDownInfo, so the in-progress row shows the current
			// download rather than the row's own data.
			if(downloadInfo!=null){
				// Max and progress are both cast from long to int in the same unit, so the bar
				// fill is progress over size.
				viewHolder.pbProgress.setMax((int) downloadInfo.getSize());
				viewHolder.tvDownloadCountInfo.setText(downloadInfo.getName());
				viewHolder.sumSize.setText("/" + StringUtils.formatFileSize(downloadInfo.getSize()));
				viewHolder.currentSize.setText(StringUtils.formatFileSize(downloadInfo.getProgress()));
				// Speed (bytes per second) is shown in KB with two decimals, e.g. 2560 as 2.5.
				viewHolder.tvProgress.setText( StringUtils.formatDecimal(downloadInfo.getSpeed()/1024f, 2) + "K/S");
				viewHolder.pbProgress.setProgress((int) downloadInfo.getProgress());
			}else{
				// With no current download, only the name, icon and count remain on the
				// in-progress row.
				viewHolder.sumSize.setVisibility(View.GONE);
				viewHolder.currentSize.setVisibility(View.GONE);
				viewHolder.tvDownloadCountInfo.setVisibility(View.GONE);
				viewHolder.tvProgress.setVisibility(View.GONE);
				viewHolder.pbProgress.setVisibility(View.GONE);
			}
		}else{//已下载状态
			// The subject id is checked against these ids only; any id not found here gets the
			// 案例课程 title.
			List<Integer> jingJiangModuleId = new ArrayList<>();
			int []id = {5031,5033,5039,5037,5035,5041,5043,5045};
			for(int i = 0 ; i < id.length ; i++){
				jingJiangModuleId.add(id[i]);
			}
			List<Integer> anLiModuleId = new ArrayList<>();
			int []id2 = {6221,6223,6227,6229,6225,6231,6233};
			for(int i = 0 ; i < id2.length ; i++){
				anLiModuleId.add(id2[i]);
			}
			if(jingJiangModuleId.contains(data.getSubjectId())){
				viewHolder.tvName.setText("2016" + data.getSubjectName() + "精讲课程");
			}else{
				viewHolder.tvName.setText("2016" + data.getSubjectName() + "案例课程");
			}
			viewHolder.ivIcon.setImageResource(R.drawable.down_file);
			viewHolder.sumSize.setVisibility(View.GONE);
			viewHolder.currentSize.setVisibility(View.GONE);
			viewHolder.ivIconNext.setVisibility(View.GONE);
			viewHolder.tvProgress.setVisibility(View.GONE);
			viewHolder.tvCount.setVisibility(View.GONE);
			viewHolder.pbProgress.setVisibility(View.GONE);
			viewHolder.tvDownloadCountInfo.setVisibility(View.VISIBLE);
			viewHolder.tvDownloadSize.setVisibility(View.VISIBLE);
			// There are three queries per bind for the subject: counts of NORMAL and AUDIO
			// downloads, and the real byte size, which is formatted for display.
			long countDownloadedVideoSize = downloadManager.getDb().countDownloadedVideoSize(data.getSubjectId(),DownloadInfo.DownloadType.NORMAL);
			long countDownloadedVideoSize2 = downloadManager.getDb().countDownloadedVideoSize(data.getSubjectId(),DownloadInfo.DownloadType.AUDIO);
			long countDownloadedVideoRealSize = downloadManager.getDb().countDownloadedVideoRealSize(data.getSubjectId());
			viewHolder.tvDownloadCountInfo.setText(countDownloadedVideoSize + "个视频" + "   " + countDownloadedVideoSize2 + "个音频");
			viewHolder.tvDownloadSize.setText(StringUtils.formatFileSize(countDownloadedVideoRealSize));
		}
		return convertView;
	}
	private DownloadInfo downloadInfo;
	/**
	 * Only stores the value; the in-progress row shows it the next time getView runs.
	 */
	public void setFirstDownInfo(DownloadInfo downloadInfo){
		this.downloadInfo = downloadInfo;
	}
	/**
	 * ButterKnife.bind fills the annotated fields from the inflated row once, when the holder is
	 * created.
	 */
	static class ViewHolder {
		@Bind(R.id.iv_icon) ImageView ivIcon;
		@Bind(R.id.tv_name) TextView tvName;
		@Bind(R.id.tv_count) TextView tvCount;
		@Bind(R.id.pb_progress) ProgressBar pbProgress;
		@Bind(R.id.tv_download_count_info) TextView tvDownloadCountInfo;
		@Bind(R.id.tv_download_size) TextView tvDownloadSize;
		@Bind(R.id.tv_progress) TextView tvProgress;
		@Bind(R.id.iv_icon_next) ImageView ivIconNext;
		@Bind(R.id.tv_current_size) TextView currentSize;
		@Bind(R.id.tv_size) TextView sumSize;
		public ViewHolder(View view) {
			ButterKnife.bind(this,view);
		}
	}
}
