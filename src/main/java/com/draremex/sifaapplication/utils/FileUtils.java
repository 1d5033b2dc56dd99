package com.draremex.sifaapplication.utils;

import android.content.Context;
import android.os.StatFs;

import com.draremex.sifaapplication.bean.video.DownloadInfo;
import com.draremex.sifaapplication.bean.video.VideoListInfo;

import java.io.File;

/**
 * Free space and the building of download entries for videos, audios and live replays.
 */
public class FileUtils {

    /** Bytes free to the app on the file system holding path. */
    public static long getAvailableSize(String path) {
        return new StatFs(path).getAvailableBytes();
    }

    /** The download entry id of a video; its video and audio entries share it and differ by type. */
    public static int getDownloadId(VideoListInfo.DataEntity video) {
        return video.getVideoId();
    }

    /**
     * A new entry for the video or audio of a module video, stored in the user's download folder.
     * A video is fetched from its encrypted address, with the plain address kept as the real URL
     * to fall back on.
     */
    public static DownloadInfo getDownloadVideoInfo(Context context, VideoListInfo.DataEntity video, String uid,
                                                    String moduleId, String name, String content,
                                                    DownloadInfo.DownloadType type) {
        DownloadInfo info = new DownloadInfo();
        int id = getDownloadId(video);
        info.setId(id);
        info.setVid(video.getVideoId());
        info.setType(type);
        info.setName(video.getVideoName());
        if (type == DownloadInfo.DownloadType.AUDIO) {
            info.setUrl(video.getAudioUrl());
            info.setSize(video.getAudioSize());
        } else {
            info.setUrl(VideoUtils.processVideoURL(video.getVideoUrl(), id, info));
            info.setSize(video.getSize());
        }
        info.setPath(new File(SPUtils.getInstance(context).getUserDownloadRootPath(),
                id + (type == DownloadInfo.DownloadType.AUDIO ? ".mp3" : ".mp4")).getAbsolutePath());
        info.setParentId(Integer.parseInt(moduleId));
        info.setParentName(content);
        info.setSubjectId(Integer.parseInt(moduleId));
        info.setSubjectName(name);
        info.setCategoryId(video.getCategoryId());
        info.setUid(uid);
        info.setcTime(System.currentTimeMillis());
        return info;
    }

    /**
     * A new entry for a live replay; the recording itself is fetched by the live SDK under vodId.
     */
    public static DownloadInfo getDownloadLiveInfo(Context context, String uid, int liveId, String url, int goodsId,
                                                   String goodsName, int subjectId, String subjectName, int year,
                                                   long categoryId, String vodId, String liveName) {
        DownloadInfo info = new DownloadInfo();
        info.setId(liveId);
        info.setVid(liveId);
        info.setParentId(liveId);
        info.setType(DownloadInfo.DownloadType.LIVE);
        info.setUrl(url);
        info.setPath(new File(SPUtils.getInstance(context).getUserDownloadRootPath(), vodId).getAbsolutePath());
        info.setGoodsId(goodsId);
        info.setGoodsName(goodsName);
        info.setSubjectId(subjectId);
        info.setSubjectName(subjectName);
        info.setYear(year);
        info.setCategoryId(categoryId);
        info.setLiveId(vodId);
        info.setName(liveName);
        info.setUid(uid);
        info.setcTime(System.currentTimeMillis());
        return info;
    }
}
