/*
 * Loads the video list for the module id that the view supplies. The request runs on an IO thread,
 * and on the main thread the view gets the result's data through success, or faild on any error.
 * The presenter keeps only this view reference.
 */
package com.draremex.sifaapplication.ui.activity.video;

import com.draremex.sifaapplication.bean.video.VideoListInfo;
import com.draremex.sifaapplication.url.RequestService;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class PlayVideoPresenter {

    PlayVideoViewInterface viewListener;

    public PlayVideoPresenter(PlayVideoViewInterface listener){
        this.viewListener = listener;
    }

    public void getVideos(){

        RequestService.createApiService().getVideos(viewListener.getModuleId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<VideoListInfo>() {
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
