/*
 * downloadInBackground starts a plain thread that runs download. Every callback goes through one
 * Handler on the main looper, so the listener gets progress, complete and error in the order they
 * were posted. Connect failures, a non-200 status and copy errors each end in a single error call.
 * A finished copy ends in a single complete call.
 */
package com.draremex.sifaapplication.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.draremex.sifaapplication.common.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the new APK into the app's files folder as Constants.UPDATE_APK_NAME and reports to
 * DownloadProgress on the main thread. It does not install the file.
 */
public class UpdateHelper {
    private final Context context;
    private final DownloadProgress downloadProgress;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface DownloadProgress {
        void progress(int percent);

        void complete();

        void error();
    }

    public UpdateHelper(Context context, DownloadProgress downloadProgress) {
        // Keeps the application context, so the background thread holds no reference to a caller's
        // Activity.
        this.context = context.getApplicationContext();
        this.downloadProgress = downloadProgress;
    }

    public void downloadInBackground(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    download(url);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            downloadProgress.complete();
                        }
                    });
                } catch (Exception e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            downloadProgress.error();
                        }
                    });
                }
            }
        }).start();
    }

    private void download(String url) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(Constants.CONNECT_TIMEOUT);
        try {
            // A non-200 status throws before the file is opened, and the outer finally still
            // disconnects.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IllegalStateException("HTTP " + conn.getResponseCode());
            }
            // getContentLength returns -1 when the server sends no length. In that case percent
            // stays 0 and is reported once.
            long total = conn.getContentLength();
            InputStream in = conn.getInputStream();
            // FileOutputStream without append truncates any earlier download saved under the same
            // name.
            OutputStream out = new FileOutputStream(new File(context.getFilesDir(), Constants.UPDATE_APK_NAME));
            try {
                byte[] buffer = new byte[8192];
                long done = 0;
                int lastPercent = -1;
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    // done is a long, so done * 100 cannot overflow for large files. For example,
                    // 24576 of 1000000 bytes gives 2.
                    final int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    // Only a change in the whole percent is posted. A known length therefore
                    // yields at most 101 progress calls, rather than one call per 8 KB read.
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                downloadProgress.progress(percent);
                            }
                        });
                    }
                }
            } finally {
                out.close();
                in.close();
            }
        } finally {
            conn.disconnect();
        }
    }
}
