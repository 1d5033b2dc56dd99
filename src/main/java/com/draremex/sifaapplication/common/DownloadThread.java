/*
 * Downloads one DownloadInfo over HTTP into a file on its own thread, resuming from the stored
 * progress with a Range request and writing at that offset through a RandomAccessFile. Each pass
 * of the run loop connects, streams the body to disk, and saves progress to the DBController and
 * reports it to the OnDownloadListener about once a second. pause() and stopTask() only change the
 * status on the shared DownloadInfo, and the loop turns that status into PauseException or
 * DeleteException at its next checkPause. A status other than 200 or 206 starts another pass, a
 * final status is saved and reported, and onNext follows unless the task was paused.
 */
package com.draremex.sifaapplication.common;

import com.draremex.sifaapplication.bean.video.DownloadInfo;
import com.draremex.sifaapplication.bean.video.DownloadStatus;
import com.draremex.sifaapplication.common.exception.DeleteException;
import com.draremex.sifaapplication.common.exception.PauseException;
import com.draremex.sifaapplication.db.DBController;
import com.draremex.sifaapplication.utils.VideoUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

/**
 * 下载线程
 */
public class DownloadThread extends Thread {

    private static final String TAG = DownloadThread.class.getSimpleName();
    private DBController db;
    private DownloadInfo data;
    /**
     * Ends the run loop once set: on completion, on any caught exception, on pause or delete, or
     * when retries are used up.
     */
    private boolean isStop;
    private OnDownloadListener listener;
    /**
     * Counts only passes that got a status other than 200 or 206, and is checked against
     * Constants.MAX_RETRY_DOWNLOAD_SIZE.
     */
    private int retryCount = 0;
    /**
     * Byte offset where the current pass started, so progress is lastProgress plus the bytes read
     * in this pass.
     */
    private long lastProgress;
    /**
     * Bytes of the current pass at the last speed sample, so the next sample measures only what
     * arrived since then.
     */
    private int lastLen = 0;
    public static String customerId;

    public DownloadThread(DownloadInfo data, OnDownloadListener listener, DBController db) {
        super();
        this.data = data;
        this.db = db;
        this.listener = listener;
        lastProgress = data.getProgress();
        // 最大优先级
        setPriority(Thread.MAX_PRIORITY);
    }

    @Override
    public void run() {
        while (!isStop) {
            RandomAccessFile raf = null;
            HttpURLConnection conn = null;
            InputStream inputStream = null;
            try {
                // A task paused or deleted before this pass starts ends here without opening the
                // file or connecting.
                checkPause();
                // Progress is read again on every pass so that a retry resumes from what is on
                // disk.
                lastProgress = data.getProgress();
                File parentDir = new File(data.getPath()).getParentFile();
                if (parentDir != null && !parentDir.exists()) {
                    parentDir.mkdirs();
                }
                // "rw" mode creates the file if it is missing and keeps existing bytes, which
                // resuming depends on.
                raf = new RandomAccessFile(data.getPath(), "rw");
                // For example, progress 1000 and size 5000 request "bytes=1000-5000", and an
                // unknown size of 0 or -1 requests "bytes=1000-".
                conn = getHttpUrlConnection(true, data.getUrl(), lastProgress, data.getSize());
                // 打开网络
                conn.connect();
                int status = conn.getResponseCode();
                // 检测状态
                checkPause();
                // 200或206
                if (status == HttpURLConnection.HTTP_OK || status == HttpURLConnection.HTTP_PARTIAL) {
                    // A 200 reply to a ranged request means the server sent the whole file, so
                    // progress and the file are reset to zero; otherwise the full body would be
                    // written after the old bytes.
                    if (status == HttpURLConnection.HTTP_OK && lastProgress > 0) {
                        lastProgress = 0;
                        data.setProgress(0);
                        raf.setLength(0);
                    }
                    // 保存长度
                    if (data.getSize() == -1 || data.getSize() == 0 || data.getSize() < 50) {
                        int contentLenght = conn.getContentLength();
                        if (contentLenght > 60) {
                            data.setSize(status == HttpURLConnection.HTTP_PARTIAL ? lastProgress + contentLenght : contentLenght);
                            db.newOrUpdate(data);
                        }
                    }
                    checkPause();
                    File file = new File(data.getPath());
                    if (!file.exists()) {
                        File parent = file.getParentFile();
                        if (!parent.exists()) {
                            if (parent.mkdirs()) {
                                file.createNewFile();
                            }
                        } else {
                            file.createNewFile();
                        }
                    }
                    checkPause();
                    inputStream = conn.getInputStream();
                    checkPause();
                    byte[] buffer = new byte[8 * 1024];
                    int len;
                    int currentLen = 0;
                    long lastTime = System.currentTimeMillis();
                    data.setStatus(DownloadStatus.LOADING);
                    // Writing starts at the offset where the returned body begins, so the body
                    // lands where it belongs in the file.
                    raf.seek(data.getProgress());
                    while ((len = inputStream.read(buffer)) != -1) {
                        // Checking before and after each chunk lets a pause or delete take effect
                        // within one 8 KiB read, and the exception closes the stream and file in
                        // finally.
                        checkPause();
                        long time = System.currentTimeMillis();
                        raf.write(buffer, 0, len);
                        currentLen += len;
                        data.setProgress(lastProgress + currentLen);
                        // Speed, the database write and onProgress are throttled to once a second:
                        // 524288 new bytes over 1500 ms give 349525 bytes per second.
                        if (time - lastTime > 1000) {
                            data.setSpeed((float) (currentLen - lastLen) / ((time - lastTime) / 1000f));
                            db.newOrUpdate(data);
                            listener.onProgress(data);
                            lastTime = time;
                            lastLen = currentLen;
                        }
                        checkPause();
                    }

                    // 文件下载完毕
                    processCustom();
                    data.setStatus(DownloadStatus.DONE);
                    db.newOrUpdate(data);
                    listener.onProgress(data);
                    listener.onRemove(data);
                    raf.close();
                    inputStream.close();
                    isStop = true;
                    checkFileExists("download done");
                } else {
                    // Up to three retries, switching to the real URL when one is set. After that
                    // the download fails with ERROR, and onNext starts the next one.
                    if (retryCount < Constants.MAX_RETRY_DOWNLOAD_SIZE) {
                        String realUrl = data.getRealUrl();
                        if (realUrl != null) {
                            data.setUrl(realUrl);
                            db.newOrUpdate(data);
                        }
                        retryCount += 1;
                        isStop = false;
                    } else {
                        // ERROR is saved by the write after the try block, and onNext then runs
                        // after the loop.
                        isStop = true;
                        raf.close();
                        // 下载错误
                        data.setStatus(DownloadStatus.ERROR);
                    }
                }
            } catch (DeleteException e) {
                // stopTask already set DELETE; the catch ends the loop, and the write after the
                // try block saves that status.
                data.setStatus(DownloadStatus.DELETE);
                isStop = true;
                setException(e);
            } catch (PauseException e) {
                data.setStatus(DownloadStatus.PAUSE);
                isStop = true;
                setException(e);
            } catch (MalformedURLException e) {
                // Every other failure is stored as ERROR (see setErrorException) with the exception
                // attached, and onNext starts the next download at the end of run.
                isStop = true;
                e.printStackTrace();
                setErrorException(e);
            } catch (ProtocolException e) {
                isStop = true;
                e.printStackTrace();
                setErrorException(e);
            } catch (IOException e) {
                isStop = true;
                e.printStackTrace();
                setErrorException(e);
            } catch (Exception e) {
                isStop = true;
                e.printStackTrace();
                setErrorException(e);
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (conn != null) {
                    conn.disconnect();
                }
                if (raf != null) {
                    try {
                        raf.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Every pass saves and reports its final state, including retries, pause and delete.
            db.newOrUpdate(data);
            listener.onProgress(data);
            super.run();
        }
        // DONE, DELETE and ERROR reach onNext; a pause does not.
        if (!isPause()) {
            listener.onNext(data);
        }
    }

    /**
     * Only the URL's extension is checked, case-insensitively, not the downloaded file.
     */
    private void processCustom() {
        String old = data.getUrl();
        if (old.toLowerCase().endsWith(".mp4")) {
            VideoUtils.encodeVideo(data.getPath());
        }

    }

    private void checkFileExists(String tips) {
        File file = new File(data.getPath());
        if (!file.exists()) {
        }
    }

    private boolean isPause() {
        return data.getStatus() == DownloadStatus.PAUSE;
    }

    /**
     * A pause or delete of the user that came first is kept.
     */
    private void setErrorException(Exception exception) {
        if (!isPause() && data.getStatus() != DownloadStatus.DELETE) {
            data.setStatus(DownloadStatus.ERROR);
        }
        data.setException(exception);
        checkFileExists("setErrorException");
    }

    /**
     * Unlike setErrorException, the status set by the caller is kept.
     */
    private void setException(Exception exception) {
        data.setException(exception);
        checkFileExists("setException");
    }

    /**
     * Only DELETE and PAUSE stop the pass; LOADING, DONE and ERROR let it continue.
     */
    private void checkPause() throws PauseException, DeleteException {
        if (data.getStatus() == DownloadStatus.DELETE) {
            throw new DeleteException();
        }
        if (data.getStatus() == DownloadStatus.PAUSE) {
            throw new PauseException();
        }
    }

    /**
     * Connect timeout is 10 s and the read timeout 300000 * 10 = 3,000,000 ms, which is 50
     * minutes; with range false no Range header is sent.
     */
    private HttpURLConnection getHttpUrlConnection(boolean range, String urlString, long start, long end)
            throws MalformedURLException, IOException, ProtocolException {
        URL url = new URL(urlString);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setRequestMethod("GET");
        conn.setDoInput(true);
        conn.setUseCaches(false);
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(300000 * 10);
        if (range) {
            if (end > 0) {
                conn.addRequestProperty("Range", "bytes=" + start + "-" + end);
            } else {
                conn.addRequestProperty("Range", "bytes=" + start + "-");
            }
        }
        return conn;
    }

    /**
     * 根据视频的类型，如果是*_phone.m3u8的格式，将真实地址返回
     */
    private String processVideoURL(String url) {
        int pos = url.lastIndexOf("_phone.m3u8");
        if (pos != -1) {
            // 真实地址
            String temp = url.substring(0, url.lastIndexOf("_phone/"));
            temp = temp + ".mp4";
            return temp;
        } else {
            return url;
        }
    }

    /**
     * 暂停下载
     */
    public void pause() {
        // A finished download keeps DONE; any other status becomes PAUSE, which the thread acts on
        // at its next checkPause.
        if (data.getStatus() != DownloadStatus.DONE) {
            data.setStatus(DownloadStatus.PAUSE);
        }
    }

    /**
     * Overwrites any status, DONE included; a running pass throws DeleteException at its next
     * check.
     */
    public void stopTask() {
        data.setStatus(DownloadStatus.DELETE);
    }
}
