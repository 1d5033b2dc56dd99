package com.draremex.sifaapplication.bean.video;

/**
 * Declaration order fixes ordinal(), so reordering the constants changes any ordinal already
 * stored.
 */
public enum DownloadStatus {

	/**
	 * 未下载
	 */
	NOT_DOWNLOAD,
	/**
	 * 开始下载
	 */
	START,
	/**
	 * 等待下载
	 */
	WAITING,
	/**
	 * 下载中
	 */
	LOADING,
	/**
	 * 暂停下载
	 */
	PAUSE,
	/**
	 * 已完成下载
	 */
	DONE,
	/**
	 * 删除下载
	 */
	DELETE,
	/**
	 * 下载出错
	 */
	ERROR
}
