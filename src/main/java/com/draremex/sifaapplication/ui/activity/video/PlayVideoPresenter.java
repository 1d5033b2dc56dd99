package com.draremex.sifaapplication.ui.activity.video;

import com.draremex.sifaapplication.bean.video.VideoListInfo;
import com.draremex.sifaapplication.url.RequestService;

import rx.a.b.a_2;
import rx.cx;
import rx.h.c;

public class PlayVideoPresenter {

    PlayVideoViewInterface viewListener;

    public PlayVideoPresenter(PlayVideoViewInterface listener){
        this.viewListener = listener;
    }

    public void getVideos(){

        RequestService.createApiService().getVideos(viewListener.getModuleId())
                .d(c.e())
                .a(a_2.a())
                .b(new cx<VideoListInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        viewListener.faild();
                    }

                    @Override
                    public void onNext(VideoListInfo videoListInfo) {
                        viewListener.success(videoListInfo.getData());
                    }
                });
    }
}
