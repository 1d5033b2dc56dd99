/*
 * Shows a URL and a viewing code for watching a video or a live lecture on a PC. The constructor
 * inflates video_pc_info, fills the three bound fields through ButterKnife and makes the stop icon
 * dismiss the dialog. The caller then invokes setParams for a video or setLiveParams for a
 * lecture. Each checks connectivity, requests a PCVideoInfo on an IO thread and handles the reply
 * on the main thread. A status of 1 writes the URL and code into the text views, while any other
 * status, an error or no network shows a toast and leaves the current text in place.
 */
package com.draremex.sifaapplication.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.bean.video.PCVideoInfo;
import com.draremex.sifaapplication.url.RequestService;
import com.draremex.sifaapplication.utils.NetworkUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class WatchVideoOnPCDialog extends Dialog {

    /**
     * Used for the connectivity check and as the context for every toast.
     */
    Context mContext;
    @Bind(R.id.id_pc_url)
    TextView tv_url;

    @Bind(R.id.id_pc_video_code)
    TextView tv_video_code;

    @Bind(R.id.id_stop_pc_play)
    ImageView stopPlay;

    public WatchVideoOnPCDialog(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    private void initView() {

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.video_pc_info);

        // Must follow setContentView, because binding searches the dialog's content views and a
        // required view that is not yet there raises an error.
        ButterKnife.bind(this);

        getWindow().setBackgroundDrawable(new BitmapDrawable());

        stopPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


    }


    /**
     * 设置视频信息
     *
     * @param videoId
     * @param redId
     * @param bookId
     */
    public void setParams(long videoId, long redId, int bookId) {
        // Without a network no request is made, and only the net_error toast appears.
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            RequestService
                    .createApiService()
                    .getPCVideoCode(videoId, redId, 1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<PCVideoInfo>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Errors are printed and a net_error toast is shown; the dialog keeps
                            // whatever text it already shows.
                            e.printStackTrace();
                            Toast.makeText(mContext, R.string.net_error, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onNext(PCVideoInfo pcVideoInfo) {


                            // Only status 1 is treated as success. Any other value shows the
                            // server's message from getM instead.
                            if (pcVideoInfo.getS() == 1) {
                                PCVideoInfo.DataInfo dataInfo = pcVideoInfo.getData();
                                String videoCode = dataInfo.getViewCode();
                                String url = dataInfo.getViewUrl();
                                tv_url.setText(url);
                                tv_video_code.setText(videoCode);

                            } else {
                                Toast.makeText(mContext, pcVideoInfo.getM(), Toast.LENGTH_SHORT).show();
                            }



                        }
                    });
        } else {
            Toast.makeText(mContext, R.string.net_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Set Live Params
     * @param lectureId
     */
    public void setLiveParams(long lectureId) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            // Uses the other API service factory. The reply is handled exactly like the video case
            // in setParams.
            RequestService
                    .createNewApiService()
                    .getLiveCodeOnPC(2, 1, lectureId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<PCVideoInfo>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            Toast.makeText(mContext, R.string.net_error, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onNext(PCVideoInfo pcVideoInfo) {


                            // Same rule as for videos: only status 1 fills the URL and code, and
                            // anything else shows getM as a toast.
                            if (pcVideoInfo.getS() == 1) {
                                PCVideoInfo.DataInfo dataInfo = pcVideoInfo.getData();
                                String videoCode = dataInfo.getViewCode();
                                String url = dataInfo.getViewUrl();
                                tv_url.setText(url);
                                tv_video_code.setText(videoCode);

                            } else {
                                Toast.makeText(mContext, pcVideoInfo.getM(), Toast.LENGTH_SHORT).show();
                            }



                        }
                    });
        } else {
            Toast.makeText(mContext, R.string.net_error, Toast.LENGTH_SHORT).show();
        }
    }

}
