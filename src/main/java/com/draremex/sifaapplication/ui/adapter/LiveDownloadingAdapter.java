/*
 * A list adapter that shows download entries as ItemLiveDownloadNew rows and reuses a row view
 * when the list passes one back. Each bind fills the row from its DownloadInfo and wires three
 * taps. The checkbox toggles selection, and in edit mode the whole row toggles it too. The
 * controller box stops an active download or restarts a paused or failed one through
 * VodDownLoader. A DownloadingCallback is attached to each bound DownloadInfo, so progress reports
 * refresh that row and redraw the list.
 */
package com.draremex.sifaapplication.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.gensee.download.VodDownLoader;
import com.draremex.sifaapplication.bean.video.DownloadInfo;
import com.draremex.sifaapplication.common.AbstractDownloadCallback;
import com.draremex.sifaapplication.common.DownloadManager;
import com.draremex.sifaapplication.utils.NetworkUtils;
import com.draremex.sifaapplication.utils.SPUtils;
import com.draremex.sifaapplication.widget.ItemLiveDownloadNew;

public class LiveDownloadingAdapter extends CustomBaseAdapter<DownloadInfo> {
	/**
	 * Passed to every row through setModel on each bind, so a change only shows once the list
	 * redraws.
	 */
	private boolean isVideo = true;
	private final DownloadManager downloadManager;
	private final SPUtils spUtils;
	final VodDownLoader mVodDownLoader;
	/**
	 * While true, tapping a row toggles its selection. setEditModel changes it and redraws all
	 * rows at once.
	 */
	boolean isEditModel = false;

	public LiveDownloadingAdapter(Context context, DownloadManager downloadManager, VodDownLoader mVodDownLoader) {
		super(context);
		this.downloadManager = downloadManager;
		this.mVodDownLoader = mVodDownLoader;
		spUtils = SPUtils.getInstance(context);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ItemLiveDownloadNew itemLiveDownloadTemp = null;
			// A reused view is cast without a check, so every view this list hands back must be
			// one made here.
			if (convertView == null) {
				itemLiveDownloadTemp = new ItemLiveDownloadNew(getContext());
			}else {
				itemLiveDownloadTemp = (ItemLiveDownloadNew) convertView;
			}
		final DownloadInfo data = getData(position);
		// A final copy is needed because the anonymous listeners below capture it.
		final ItemLiveDownloadNew itemLiveDownload = itemLiveDownloadTemp;
		itemLiveDownload.setModel(isVideo);
		itemLiveDownload.setPosition(position + 1);
		itemLiveDownload.setData(data);
		itemLiveDownload.showEditModel(isEditModel);
		// The checkbox toggles selection even outside edit mode, then redraws so the new check
		// state is shown.
		itemLiveDownload.tvCheck.setOnClickListener(new View.OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				data.setSelected(!data.isSelected());
				notifyDataSetChanged();
			}
		});
		// Outside edit mode a row tap does nothing here.
		itemLiveDownload.linearLayoutline.setOnClickListener(new View.OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				if (isEditModel) {
					data.setSelected(!data.isSelected());
					notifyDataSetChanged();
				}
			}
		});
		itemLiveDownload.rlControllerBox.setOnClickListener(new View.OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				// The list can shrink after the listener was set. A position that is now out of
				// range is ignored.
				if (position < getDatas().size()) {
					// For example, LOADING stops the download by live id, while PAUSE on mobile
					// data with the setting off only shows a toast.
					switch (data.getStatus()) {
					case WAITING:
					case START:
					case LOADING:
						mVodDownLoader.stop(data.getLiveId());
						break;
					case PAUSE:
					case ERROR:
						// Restarting is allowed on Wi-Fi, or on mobile data when the is234g
						// preference is true.
						if (NetworkUtils.isInWifi(context) || SPUtils.getInstance(context).is234g()) {
							mVodDownLoader.download(data.getLiveId());
						} else {
							Toast toast = Toast.makeText(getContext(), "已设置为2G/3G/4G下不允许下载视频", Toast.LENGTH_SHORT);
							VdsAgent.showToast(toast);
						}
						break;
					default:
						break;
					}
				}

			}
		});
		// A new callback is set on every bind, so the info bound last reports to this row view.
		data.setCallback(new DownloadingCallback(itemLiveDownload));
		return itemLiveDownload;
	}

	public void setModel(boolean isVideo) {
		this.isVideo = isVideo;
	}

	public void setEditModel(boolean isEditModel) {
		this.isEditModel = isEditModel;
		notifyDataSetChanged();
	}

	public boolean isEditModel() {
		return isEditModel;
	}

	/**
	 * Returns false as soon as one item is unselected. For example, [true, false, true] stops at
	 * index 1. A null or empty list returns true.
	 */
	public boolean getIsSelectAll() {
		boolean selected = true;
		if (getDatas() != null && getDatas().size() > 0) {
			for (int i = 0; i < getDatas().size(); i++) {
				selected = selected & getDatas().get(i).isSelected();
				if (selected == false)
					break;
			}
		}
		return selected;
	}

	/**
	 * Gets the row view back through getUserTag and refreshes it when its download reports
	 * progress.
	 */
	class DownloadingCallback extends AbstractDownloadCallback {
		public DownloadingCallback(ItemLiveDownloadNew ildn) {
			super(ildn);
		}

		@Override
		public void onRefreshUI(DownloadInfo downloadInfo) {
			if (getUserTag() == null) {
				return;
			}
			// 下载中
			final ItemLiveDownloadNew ildn = (ItemLiveDownloadNew) getUserTag();
			if (ildn == null)
				return;
			ildn.refresh(downloadInfo);
			// Redraws the whole list as well as the one row, so state held by other rows is
			// rebound too.
			LiveDownloadingAdapter.this.notifyDataSetChanged();
			if (ildn.getDownloadInfo() != null) {
			}
		}
	}
}
