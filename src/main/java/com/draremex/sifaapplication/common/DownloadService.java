/*
 * Holds the app's single DownloadManager in a static field and keeps a started Service running
 * while downloads exist. getDownloadManager creates both lazily on first use.
 */
package com.draremex.sifaapplication.common;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/**
 * Keeps the one DownloadManager of the app; DownloadManager.destory stops this service and clears
 * DOWNLOAD_MANAGER.
 */
public class DownloadService extends Service {
    public static DownloadManager DOWNLOAD_MANAGER;

    /**
     * On the first call it starts this service, then builds the manager with the application
     * context so the manager does not hold on to the calling screen; later calls return the same
     * instance until the field is cleared.
     */
    public static DownloadManager getDownloadManager(Context context) {
        if (DOWNLOAD_MANAGER == null) {
            context.startService(new Intent(context, DownloadService.class));
            DOWNLOAD_MANAGER = new DownloadManager(context.getApplicationContext());
        }
        return DOWNLOAD_MANAGER;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Only started, never bound, so binding yields no interface.
        return null;
    }
}
