/*
 * Fetches download sizes for queued video entries, one after another, through QueueTaskAbstract.
 * For each DataEntity it requests the processed video URL and the audio URL, and only when both
 * lengths come back does it store them and mark the entry queried. It then takes the next task
 * from the queue and handles it by calling itself again.
 */
package com.draremex.sifaapplication.bean.video;

import com.draremex.sifaapplication.ui.adapter.QueueTaskAbstract;
import com.draremex.sifaapplication.utils.VideoUtils;
import com.litesuits.orm.LiteOrm;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class VideoSizeQueueTask extends QueueTaskAbstract<VideoListInfo.DataEntity> {

    private final LiteOrm db;

    public VideoSizeQueueTask(LiteOrm db) {

        this.db = db;
    }

    @Override
    protected void processTask(VideoListInfo.DataEntity task) {
        super.processTask(task);
        // A null task ends the chain, because the recursive call for the next task sits inside
        // this check.
        if(task != null){

            long size = VideoSizeQueueTask.getFileSize(VideoUtils
                    .processVideoURL(task.getVideoUrl(),task.getVideoId()));
            long audioSize = VideoSizeQueueTask.getFileSize(task.getAudioUrl());
            // If either request fails, the entity keeps its old sizes and is not marked as
            // queried.
            if(size != -1 && audioSize != -1){
                task.setSize(size);
                task.setAudioSize(audioSize);
                task.setQuery(true);
            }

            // Calls itself directly for the next queued item, so the whole queue is handled in one
            // call stack on the current thread.
            processTask(getNextTask());
        }
    }

    /**
     * 请求网络大小
     */
    public static long getFileSize(String url){

        // Issues a GET; on status 200 it aborts the request so the body is not downloaded and
        // returns the Content-Length header value. Any other status or an exception gives -1, and
        // the connection manager is shut down in every case.
        HttpClient client = new DefaultHttpClient();
        try {
            HttpGet get = new HttpGet(url);
            HttpResponse response = client.execute(get);
            if (response.getStatusLine().getStatusCode() == 200) {
                get.abort();
                return response.getEntity().getContentLength();
            }
        } catch (Exception e) {

            e.printStackTrace();
        } finally {
            client.getConnectionManager().shutdown();
        }
        return -1;
    }
}
