/*
 * Base callback for downloads: the five progress hooks do nothing by default, so subclasses
 * override only what they need, while onSuccess and onFailure must be implemented.
 */
package com.draremex.sifaapplication.common;

import com.draremex.sifaapplication.bean.video.DownloadInfo;

import java.io.Serializable;

public abstract class AbstractCallback implements Serializable{
	public  void onStart(DownloadInfo info){}
	public  void onWaiting(DownloadInfo info){}
	public  void onLoading(DownloadInfo info){}
	public  void onCancelled(DownloadInfo info){}
	public  void onRemoved(DownloadInfo info){}
	public abstract void onSuccess();
	public abstract void onFailure(Exception exception, String errMsg);
}
