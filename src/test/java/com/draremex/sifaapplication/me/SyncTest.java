/*
 * Signs in, removes the active network, and records a tomato from a rated live and a watched video
 * through SyncManager. It checks that both rows sit unsynced in the local database and that no
 * tomato event has reached the server. It then restores Wi-Fi, broadcasts the connectivity change
 * and idles until no unsynced rows remain. The first test also checks the balance, event count and
 * total watch time the server reports. The two tests differ only in whether a mobile network entry
 * exists alongside Wi-Fi.
 */
package com.draremex.sifaapplication.me;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.draremex.sifaapplication.SiFaApplication;
import com.draremex.sifaapplication.TestSupport;
import com.draremex.sifaapplication.bean.Tomato;
import com.draremex.sifaapplication.bean.video.VideoRecord;
import com.draremex.sifaapplication.common.SyncManager;
import com.draremex.sifaapplication.common.SyncService;
import com.draremex.sifaapplication.url.RequestService;
import com.draremex.sifaapplication.utils.SPUtils;
import com.draremex.sifaapplication.utils.TimeUtils;
import com.litesuits.orm.db.assit.QueryBuilder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

/** What is recorded offline is stored unsynced, and sent and marked synced once the network returns. */
@RunWith(RobolectricTestRunner.class)
public class SyncTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestSupport.setUp();
    }

    /**
     * Counts rows of the given table whose sync column is 1, which these tests treat as not yet
     * sent; zero means every row of that type reached the server.
     */
    private static int unsynced(Class<?> type) {
        return SiFaApplication.getDb().query(QueryBuilder.create(type).where("sync=?", new Object[]{1})).size();
    }

    /** Records a rated live and a watched video offline, then brings Wi-Fi back (on a phone also mobile, unused). */
    private SPUtils recordOfflineThenReconnect(boolean phone) {
        SPUtils sp = TestSupport.signIn();
        ShadowConnectivityManager network = shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE));
        // With a null active network the app sees no connection, so the records made below stay
        // local.
        network.setActiveNetworkInfo(null);
        SyncManager sync = SyncService.getSyncManager(app);
        // The service is created while still offline, so it is already running when the records
        // are made and when the connectivity broadcast arrives later.
        Robolectric.buildService(SyncService.class).create();
        // As LiveEvaluateActivity and PlayerVideoActivity record them.
        sync.syncTomatoSize(MeFlow.liveTomato(sp, TimeUtils.getFormatDateForDay()));
        // The 600 here is the total time the first test later expects the server to report for
        // user 100407.
        VideoRecord record = new VideoRecord(1, 0, 600, 600, System.currentTimeMillis());
        // The id is generated before addVideoRecord stores the row.
        record.genId();
        sync.addVideoRecord(record);
        assertEquals(1, unsynced(Tomato.class));
        assertEquals(1, unsynced(VideoRecord.class));
        // Nothing has been sent while offline: no tomato event exists yet at the server.
        assertEquals(0, TestSupport.tomatoEvents().size());

        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        network.setActiveNetworkInfo(wifi);
        network.setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        // With phone true, a disconnected mobile entry is registered beside Wi-Fi; with false, the
        // mobile lookup returns null, as on a device without mobile data.
        network.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, phone ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED) : null);
        // This broadcast is what the sync side reacts to; the rows stay unsynced until it is sent.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        return sp;
    }

    @Test
    public void offlineRecordsAreSentWhenTheNetworkReturns() {
        SPUtils sp = recordOfflineThenReconnect(true);
        TestSupport.idleUntil(() -> unsynced(Tomato.class) == 0 && unsynced(VideoRecord.class) == 0);
        // 5 is the balance earned by the one rated live, and exactly one tomato event must reach
        // the server, not one per retry.
        assertEquals(5, sp.getTomatoSize());
        assertEquals(1, TestSupport.tomatoEvents().size());
        assertEquals(600, RequestService.createApiService().getUserStatic("100407").toBlocking().first().getData().getTotalTime());
    }

    @Test
    public void aDeviceWithoutMobileDataSyncsOnWifi() {
        recordOfflineThenReconnect(false);
        TestSupport.idleUntil(() -> unsynced(Tomato.class) == 0 && unsynced(VideoRecord.class) == 0);
    }
}
