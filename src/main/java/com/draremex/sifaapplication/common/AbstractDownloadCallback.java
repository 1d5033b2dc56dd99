/*
 * Adapts the download callbacks for screen updates: onStart, onWaiting, onLoading and onCancelled
 * each call onRefreshUI with the DownloadInfo first and then the empty base hook. Success and
 * failure become no-ops, and a userTag of any type is carried along so the caller can tell its
 * targets apart.
 */
package com.draremex.sifaapplication.common;

import com.draremex.sifaapplication.bean.video.DownloadInfo;

public abstract class AbstractDownloadCallback extends AbstractCallback{
	private Object userTag;
	public AbstractDownloadCallback(Object userTag){
		this.userTag = userTag;
	}
	public abstract void onRefreshUI(DownloadInfo info);
	public Object getUserTag() {
		return userTag;
	}

	public void setUserTag(Object userTag) {
		this.userTag = userTag;
	}
	@Override
	public void onSuccess() {
	}

	@Override
	public void onFailure(Exception exception, String errMsg) {
	}
	@Override
	public void onStart(DownloadInfo info) {
		onRefreshUI(info);
		super.onStart(info);
	}
	@Override
	public void onWaiting(DownloadInfo info) {
		onRefreshUI(info);
		super.onWaiting(info);
	}
	@Override
	public void onLoading(DownloadInfo info) {
		onRefreshUI(info);
		super.onLoading(info);
	}

	@Override
	public void onCancelled(DownloadInfo info) {
		onRefreshUI(info);
		super.onCancelled(info);
	}
}
