/*
 * Saves study records (tomatoes, tomato records, audio times, video watch records) to the LiteOrm
 * database and uploads tomatoes and video records through RequestService. Uploads run on the IO
 * scheduler and their results are handled on the Android main thread. No network, a request error,
 * a reply whose s is not 1, or unparsable JSON saves the record marked unsynced, with setSync(1)
 * for tomatoes and setNotSync() for videos. startSyncTask later queries rows with sync=1 on a new
 * thread: it sends the video records as one blocking batch and passes each tomato back through
 * syncTomatoSize.
 */
package com.draremex.sifaapplication.common;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.draremex.sifaapplication.SiFaApplication;
import com.draremex.sifaapplication.bean.Tomato;
import com.draremex.sifaapplication.bean.TomatoRecord;
import com.draremex.sifaapplication.bean.video.AudioRecord;
import com.draremex.sifaapplication.bean.video.VideoListInfo;
import com.draremex.sifaapplication.bean.video.VideoRecord;
import com.draremex.sifaapplication.url.RequestService;
import com.draremex.sifaapplication.utils.MyLog;
import com.draremex.sifaapplication.utils.NetworkUtils;
import com.draremex.sifaapplication.utils.SPUtils;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.QueryBuilder;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * 同步管理
 */

public class SyncManager {
    /**
     * Shared LiteOrm instance from SiFaApplication.getDb().
     */
    final LiteOrm db;
    final Context context;
    private final SPUtils spUtils;

    public SyncManager(Context context) {
        this.context = context;
        db = SiFaApplication.getDb();
        spUtils = SPUtils.getInstance(context);
    }

    // 同步番茄钟次数
    public void syncTomatoSize(final Tomato tomato) {
        ArrayList<Tomato> tomatos = new ArrayList<>();
        tomatos.add(tomato);
        // Only fields marked @Expose are serialized, and the one-element list means the server
        // receives a JSON array.
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        String tomatoStr = gson.toJson(tomatos);
        // Offline, nothing is sent and the row is saved with sync 1, so startSyncTask picks it up
        // later.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            tomato.setSync(1);
            db.save(tomato);
            return;
        }
        RequestService.createApiService().getTomatoRecord(tomatoStr) //
                .subscribeOn(Schedulers.io()) // 请求在子线程
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        tomato.setSync(1);
                        db.save(tomato);
                    }

                    @Override
                    public void onNext(Object result) {
                        // Only s == 1 counts as success. The server's num then becomes the stored
                        // tomato count and the record is saved with sync 0. A JSON parse error
                        // saves the record with sync 1.
                        try {
                            JSONObject jsonObject = new JSONObject(result.toString());
                            int s = jsonObject.getInt("s");
                            if (s == 1) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                int num = data.getInt("num");
                                SPUtils.getInstance(context).setTomatoSize(num);
                                tomato.setSync(0);
                                db.save(tomato);
                            } else {
                                tomato.setSync(1);
                                db.save(tomato);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            tomato.setSync(1);
                            db.save(tomato);
                        }
                    }
                });
    }

    public void onDestory() {

    }


    /**
     * Saved locally only; nothing is uploaded.
     */
    public void addTomatoRecord(TomatoRecord tomatoRecord) {
        db.save(tomatoRecord);
    }

    public void saveAudioTime(AudioRecord audioRecord) {
        db.save(audioRecord);

    }

    public void addVideoRecord(final VideoRecord videoRecord) {

        ArrayList<VideoRecord> videoRecords = new ArrayList<>();
        // With integer arithmetic this rounds down to a multiple of 1000, for example 12345
        // becomes 12000, before the record is sent or saved.
        videoRecord.setWatchTime(videoRecord.getWatchTime() / 1000 * 1000);
        videoRecords.add(videoRecord);
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        String videoRecordStr = gson.toJson(videoRecords);

        // Offline, the record is saved as unsynced without a request.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            videoRecord.setNotSync();
            db.save(videoRecord);
            return;
        }
        RequestService.createApiService().getVideoRecord(videoRecordStr) //
                .subscribeOn(Schedulers.io()) // 请求在子线程
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        videoRecord.setNotSync();
                        db.save(videoRecord);
                    }

                    @Override
                    public void onNext(Object result) {

                        try {
                            JSONObject jsonObject = new JSONObject(result.toString());
                            int s = jsonObject.getInt("s");
                            if (s == 1) {
                                // On success the record is saved with the sync flag it already
                                // had.
                                db.save(videoRecord);
                            } else {
                                videoRecord.setNotSync();
                                db.save(videoRecord);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            videoRecord.setNotSync();
                            db.save(videoRecord);
                        }
                    }
                });
    }


    /**
     * For each video with a last watch record from the server, a VideoRecord is built, given an id
     * and saved locally; entries without one are skipped.
     */
    public void saveWatchRecord(List<VideoListInfo.DataEntity> data) {
        int size = data.size();
        for (int i = 0; i < size; i++) {
            VideoListInfo.DataEntity dataEntity = data.get(i);
            VideoListInfo.DataEntity.LastWarchRecordEntity lastRecord = dataEntity.getLastWarchRecord();
            if (lastRecord != null) { // 有效的记录
                VideoRecord videoRecord = VideoRecord.from(dataEntity.getVideoId(), lastRecord);
                videoRecord.genId();
                db.save(videoRecord);
                MyLog.d("save network record to db:{}", videoRecord.getVideoId());
            }
        }
    }

    /**
     * 启动同步任务
     */
    public void startSyncTask() {
        // Runs on its own thread because the video upload below blocks on toBlocking().first().
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 查询未同步的视频记录
                ArrayList<VideoRecord> videoRecords = db.query(QueryBuilder.create(VideoRecord.class).where("sync=?", new Object[]{
                        1
                }));
                if (videoRecords != null && videoRecords.size() > 0) {
                    MyLog.d("sync video record:{}", videoRecords.size());
                    // Plain Gson here, not the @Expose-only builder, so every field Gson can
                    // serialize is sent, with all unsynced records in one array.
                    String videoRecordStr = new Gson().toJson(videoRecords);
                    try {
                        // Sent on this thread; once the server has them the records are kept as synced.
                        JSONObject json = new JSONObject(RequestService.createApiService().getVideoRecord(videoRecordStr).toBlocking().first().toString());
                        // Only s == 1 clears the flag; another value or an exception leaves every
                        // record at sync 1 for the next run.
                        if (json.getInt("s") == 1) {
                            for (VideoRecord videoRecord : videoRecords) {
                                videoRecord.setSync(0);
                                db.save(videoRecord);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    MyLog.d("not sync video record");
                }
                // 未同步的番茄事件重新上传
                ArrayList<Tomato> tomatos = db.query(QueryBuilder.create(Tomato.class).where("sync=?", new Object[]{1}));
                for (Tomato tomato : tomatos) {
                    syncTomatoSize(tomato);
                }
            }
        }).start();
    }
}
