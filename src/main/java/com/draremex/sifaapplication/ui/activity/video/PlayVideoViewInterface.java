/*
 * Callbacks a screen implements to give PlayVideoPresenter a module id and receive the loaded
 * videos or a failure.
 */
package com.draremex.sifaapplication.ui.activity.video;

import com.draremex.sifaapplication.bean.video.VideoListInfo;

import java.util.List;

public interface PlayVideoViewInterface {

    public String getModuleId();

    public void success(List<VideoListInfo.DataEntity> dataEntities);

    public void faild();

}
