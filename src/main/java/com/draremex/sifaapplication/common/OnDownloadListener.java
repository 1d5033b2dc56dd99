/*
 * Callbacks DownloadThread calls for progress, removal when finished, and handing off to the next
 * download.
 */
package com.draremex.sifaapplication.common;

import com.draremex.sifaapplication.bean.video.DownloadInfo;

public interface OnDownloadListener {

    void onProgress(DownloadInfo data);

    void onNext(DownloadInfo data);

    void onRemove(DownloadInfo data);

}
