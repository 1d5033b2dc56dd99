/*
 * Fills a course screen with a marquee of today's live courses, an ad banner, a goods list with a
 * subject filter, and a free-replay entry. onResume drives loading: getTodayLive and getAd run
 * only for a logged-in user, and getGoodsList always runs. Each request runs on an io thread, and
 * its result arrives on the main thread, where it toggles the list, the empty-state text and the
 * banner. A non-empty goods result goes through setTodayRecommend, getLiveCause and
 * setTodayRecommendView, which store liveCourses, usergoods and liveGoodsInfo for setLiveCouse to
 * put into the LiveActivity intent. Several UI steps reach the activity through
 * getParentFragment(), so this fragment must sit inside a parent fragment.
 */
package com.draremex.sifaapplication.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.gongwen.marqueen.MarqueeFactory;
import com.gongwen.marqueen.MarqueeView;
import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.base.BaseFragment;
import com.draremex.sifaapplication.bean.AdInfo;
import com.draremex.sifaapplication.bean.goods.LiveCourse;
import com.draremex.sifaapplication.bean.goods.NewLiveCourse;
import com.draremex.sifaapplication.bean.goods.SailGoods;
import com.draremex.sifaapplication.bean.goods.SingleLive;
import com.draremex.sifaapplication.bean.goods.TodayLive;
import com.draremex.sifaapplication.bean.goods.UserGoods;
import com.draremex.sifaapplication.ui.activity.goods.GoodsDetailActivity;
import com.draremex.sifaapplication.ui.activity.live.LiveActivity;
import com.draremex.sifaapplication.ui.activity.loginAndRegister.LoginActivity;
import com.draremex.sifaapplication.ui.activity.video.VideoListActivity;
import com.draremex.sifaapplication.ui.adapter.DiscoverGoodsListAdapter;
import com.draremex.sifaapplication.url.RequestService;
import com.draremex.sifaapplication.utils.AlarmUtils;
import com.draremex.sifaapplication.utils.NetworkUtils;
import com.draremex.sifaapplication.utils.SPUtils;
import com.draremex.sifaapplication.utils.TimeUtils;
import com.draremex.sifaapplication.widget.FilterModuleView;
import com.draremex.sifaapplication.widget.MyLinearLayoutManager;
import com.draremex.sifaapplication.widget.PaoMaDeng.ComplexViewMF;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * 新录播课
 */

public class NewVideoFragment extends BaseFragment implements BGABanner.Adapter<ImageView, String>, BGABanner.Delegate<ImageView, String> {

    /**
     * These view fields are assigned by NewVideoFragment$$ViewBinder.bind and set to null by
     * unbind. Network callbacks can arrive after unbind, so most callbacks test them for null
     * first.
     */
    @Bind(R.id.marqueeView)
    MarqueeView mMarqueeView;
    @Bind(R.id.id_today_live)
    LinearLayout mIdTodayLive;
    @Bind(R.id.banner_discover)
    BGABanner mBannerDiscover;
    @Bind(R.id.id_goods_list)
    RecyclerView mIdGoodsList;        //商品列表
    @Bind(R.id.id_no_data)
    TextView mIdNoData;
    @Bind(R.id.tv_no)
    TextView mTvNo;
    /**
     * Stays hidden unless setTodayRecommendView finds a replay for a hot-sale goods. Its clicks go
     * to setLiveCouse.
     */
    @Bind(R.id.id_free_live)
    LinearLayout free_live_layout;
    @Bind(R.id.id_live_name)
    TextView tv_live_name;

   /**
    * Replaced with a new ComplexViewMF on every setLive call, so listeners from an earlier
    * response are dropped along with the old factory.
    */
   MarqueeFactory<RelativeLayout, LiveCourse> marqueeFactory;

    DiscoverGoodsListAdapter adapter;

    /**
     * Holds the full, unfiltered goods list from the last non-empty server response. The subject
     * filter reads it but never changes it, so each filter starts again from all goods.
     */
    ArrayList<SailGoods.DataEntity> goodsList = new ArrayList<>();
    /**
     * Indexed by banner position in onBannerItemClick. setAdView builds the banner images in this
     * list's order, so the two line up.
     */
    ArrayList<AdInfo.DataEntity> adList = new ArrayList<>();
    /**
     * liveCourses, usergoods and liveGoodsInfo are set together by setTodayRecommendView and read
     * by setLiveCouse. They are null until that method has run once.
     */
    private LiveCourse liveCourses;
    private UserGoods.DataEntity usergoods;

    private SailGoods.DataEntity liveGoodsInfo;


    /**
     * Inflates with attachToRoot false, so the layout root comes back unattached to container.
     */
    @Override
    protected View setLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_new_video,container,false);
    }

    /**
     * Sets up the goods RecyclerView with an adapter over goodsList, and makes this fragment both
     * the banner's content adapter (fillBannerItem) and its click delegate (onBannerItemClick). It
     * relies on the bound view fields already being set.
     */
    @Override
    protected void initData() {
        super.initData();
        mIdGoodsList.setLayoutManager(new MyLinearLayoutManager(getActivity()));
        mIdGoodsList.setHasFixedSize(false);
        mIdGoodsList.setItemAnimator(new DefaultItemAnimator());
        adapter = new DiscoverGoodsListAdapter(getActivity(),goodsList);
        mIdGoodsList.setAdapter(adapter);
        adapter.setOnItemClickListener(new DiscoverGoodsListAdapter.RecyclerViewOnItemClickListener() {

            @Override
            public void setOnItemClickListener(View view, SailGoods.DataEntity goods) {
                Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
                // The numeric goods id is sent as a String extra, so id 42 becomes "42".
                intent.putExtra("goodsId",""+goods.getGoodsId());
                startActivity(intent);
            }
        });

        mBannerDiscover.setDelegate(this);
        mBannerDiscover.setAdapter(this);
    }

    /**
     * Reloads on every resume. For a logged-out user, the today-live block is hidden and no ad
     * request is made, so the banner keeps whatever visibility it had. The goods list loads
     * whether or not a user is logged in.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(spUtils.getUser() != null){
            getTodayLive();
            getAd();
        }else{
            mIdTodayLive.setVisibility(View.GONE);
        }
        getGoodsList();

    }

    /**
     * Stops the marquee. It starts flipping again only when a later getTodayLive response reaches
     * setLive with more than one course.
     */
    @Override
    public void onPause() {
        super.onPause();
        if(mMarqueeView != null){
            mMarqueeView.stopFlipping();
        }
    }

    /**
     * Requests today's live courses for the stored category, passing three literal 1 arguments and
     * the day's start and end times from TimeUtils.
     */
    private void getTodayLive() {
        RequestService.createApiService()
                      .getTodayLive(spUtils.getCategoryId(),1,1,1, TimeUtils.getTodayStartTime(), TimeUtils.getTodayEndTime())
                      .subscribeOn(Schedulers.io())
                      .observeOn(AndroidSchedulers.mainThread())
                      .subscribe(new Subscriber<TodayLive>() {
                          @Override
                          public void onCompleted() {

                          }

                          // Failures are only logged, so the today-live block keeps its current
                          // visibility.
                          @Override
                          public void onError(Throwable e) {
                              e.printStackTrace();
                          }

                          @Override
                          public void onNext(TodayLive todayLive) {

                              // A response with null data changes nothing. An empty live list
                              // hides the block, and a non-empty one fills the marquee and shows
                              // the block.
                              if(todayLive.getData() != null ){
                                  if(todayLive.getData().getLiveList().size() > 0 ){
                                      setLive(todayLive);
                                      // The response can arrive after unbind has cleared the view
                                      // fields, hence the null check.
                                      if(mIdTodayLive != null){
                                          mIdTodayLive.setVisibility(View.VISIBLE);
                                      }
                                  }else{
                                      if(mIdTodayLive != null){
                                          mIdTodayLive.setVisibility(View.GONE);
                                      }
                                  }

                              }
                          }
                      });
    }

    /**
     * Posts its work to the UI thread through the parent fragment's activity, and returns without
     * doing anything if that activity is gone. It builds a new ComplexViewMF over the live list,
     * sets the in and out animations, and attaches two handlers. A course click opens LiveActivity
     * in live mode, but only when a user is logged in and the network is up; otherwise it shows a
     * short toast. A click on the remind button toggles that course's alarm.
     */
    final void setLive(final TodayLive todayLive) {
        FragmentActivity ac = getParentFragment().getActivity();
        if (null == ac) return;
        ac.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ArrayList<LiveCourse> lists = todayLive.getData().getLiveList();
                marqueeFactory = new ComplexViewMF(getActivity());
                marqueeFactory.setData(lists);
                mMarqueeView.setAnimInAndOut(R.anim.top_in,R.anim.bottom_out);
                mMarqueeView.setMarqueeFactory(marqueeFactory);
                // getTodayLive calls this only with a non-empty list, so in practice flipping
                // starts only with two or more courses. A single course stays on screen without
                // rotating.
                if(lists.size() != 1){
                    mMarqueeView.startFlipping();
                }

                // The clicked holder's LiveCourse is passed as the "todayLive" extra, with
                // "isLive" set to true.
                marqueeFactory.setOnItemClickListener(new MarqueeFactory.OnItemClickListener<RelativeLayout, LiveCourse>() {
                    @Override
                    public void onItemClickListener(MarqueeFactory.ViewHolder<RelativeLayout, LiveCourse> holder) {
                        if(spUtils.getUser() != null){
                            if(NetworkUtils.isNetworkAvailable(getActivity())){
                                Intent intent = new Intent(getActivity(), LiveActivity.class);
                                intent.putExtra("isLive",true);
                                intent.putExtra("todayLive",holder.data);
                                startActivity(intent);
                            }else{
                                Toast.makeText(getActivity(),"请检查网络", Toast.LENGTH_SHORT).show();
                            }
                        }else{
                            Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                ((ComplexViewMF) marqueeFactory).setRemindClickListener(new ComplexViewMF.RemindListener() {

                    // The stored alert flag is keyed by live name. If it is already set, the alarm
                    // for the start time is closed. Otherwise the start time is saved and an alarm
                    // opens that triggers 5 minutes (300000 ms) before the start, so a 10:00:00
                    // start rings at 09:55:00.
                    @Override
                    public void remindClickListener(View view, LiveCourse liveCourse) {
                        if (spUtils.isAlertLive(liveCourse.getLiveName())) {
                            AlarmUtils.closeAlarm(getActivity(), liveCourse.getStartTime());
                        } else {
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTimeInMillis(System.currentTimeMillis() + 1000 * 120);// 两分钟后
                            spUtils.setAlarmTime(liveCourse.getStartTime());
                            AlarmUtils.openAlarm(getActivity(), liveCourse.getStartTime() - 1000 * 60 * 5, liveCourse.getStartTime(), liveCourse.getLiveName());
                        }
                        // The flag is toggled only after the branch above has read the old state.
                        // The button text is then set from the new state: "已预约" after booking and
                        // "预约直播" after cancelling.
                        changeAlermStatus(new ImageView(getActivity()), liveCourse.getLiveName());
                        ((TextView)view).setText( spUtils.isAlertLive(liveCourse.getLiveName()) ? "已预约":"预约直播");
                    }
                });
            }
        });
    }
    /**
     * Flips the stored alert flag for liveName, so calling it twice restores the original value.
     * The view argument does not affect the result.
     */
    final void changeAlermStatus(ImageView view, String liveName) {
        // here to save alert status info.
        spUtils.setAlertLive(!spUtils.isAlertLive(liveName), liveName);
    }


    /**
     * When offline, no request is made: mTvNo is hidden if goods from an earlier load are still
     * held, and shown if none are. When online, mTvNo is hidden and goods are requested by
     * category and child category, with three empty strings for the remaining arguments.
     */
    private void getGoodsList() {
        if(!NetworkUtils.isNetworkAvailable(getActivity())){
            if(goodsList.size() > 0){
                if(mTvNo != null){
                    mTvNo.setVisibility(View.GONE);
                }
            }
            else{
                if(mTvNo != null){
                    mTvNo.setVisibility(View.VISIBLE);
                }
            }

        }else{

        mTvNo.setVisibility(View.GONE);
        RequestService.createNewApiService()
                      .getGoodsList(spUtils.getCategoryId(),spUtils.getCategoryChildId(),"","","")
                      .subscribeOn(Schedulers.io())
                      .observeOn(AndroidSchedulers.mainThread())
                      .subscribe(new Subscriber<SailGoods>() {
                          @Override
                          public void onCompleted() {
                          }

                          // On failure the empty-state text replaces the list, even if goodsList
                          // still holds goods from an earlier load.
                          @Override
                          public void onError(Throwable e) {
                              e.printStackTrace();
                              if(mIdNoData != null){
                                  mIdNoData.setVisibility(View.VISIBLE);
                              }
                              if(mIdGoodsList != null){
                                  mIdGoodsList.setVisibility(View.GONE);
                              }

                          }

                          @Override
                          public void onNext(SailGoods sailGoods) {
                              // goodsList must be replaced before setTodayRecommend runs, because
                              // that method scans the field for hot-sale goods.
                              if(sailGoods.getData() != null){
                                  if(sailGoods.getData().size() > 0 ){

                                      goodsList = sailGoods.getData();
                                      adapter.setData(sailGoods.getData());
                                      setTodayRecommend();
                                      if(mIdNoData != null){
                                          mIdNoData.setVisibility(View.GONE);
                                      }
                                      if(mIdGoodsList != null){
                                          mIdGoodsList.setVisibility(View.VISIBLE);
                                      }
                                  }else{
                                      // An empty list switches to the empty state. A null data
                                      // field leaves both views as they were.
                                      if(mIdNoData != null){
                                          mIdNoData.setVisibility(View.VISIBLE);
                                      }
                                      if(mIdGoodsList != null){
                                          mIdGoodsList.setVisibility(View.GONE);
                                      }
                                  }
                              }
                          }
                      });
        }
    }

    /**
     * Makes a request only when the network is available. Offline, the banner keeps its current
     * state. The ad list is requested for the stored category with "1" as the second argument.
     */
    private void getAd() {
        if(NetworkUtils.isNetworkAvailable(getActivity())){
            RequestService.createNewApiService()
                    .getADList(spUtils.getCategoryId(),"1")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<AdInfo>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            if(mBannerDiscover != null) {
                                mBannerDiscover.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onNext(AdInfo adInfo) {
                            // Only s == 1 is handled. Any other value leaves the banner unchanged.
                            if(1 == adInfo.getS() ){
                                if(adInfo.getData() != null && adInfo.getData().size() >0){
                                    // adList is set before setAdView because both setAdView and
                                    // onBannerItemClick read this field.
                                    adList = adInfo.getData();
                                    setAdView();
                                    if(mBannerDiscover != null){
                                        mBannerDiscover.setVisibility(View.VISIBLE);
                                    }
                                }else{
                                    if(mBannerDiscover != null) {
                                        mBannerDiscover.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                    });
        }

    }

    /**
     * Converts adList into image URLs in the same order, so banner position i shows adList entry
     * i. With several ads, the banner auto-plays and user scrolling is turned off. With exactly
     * one ad, auto-play is turned off and the scroll setting is left as it was. An empty adList
     * changes nothing.
     */
    final void setAdView() {
        FragmentActivity ac = getParentFragment().getActivity();
        if (null == ac) return;
        ac.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(adList.size() > 1){
                    ArrayList<String> bannerList = new ArrayList();
                    for (AdInfo.DataEntity entity:adList){
                        bannerList.add(entity.getImgUrl());
                    }
                    // The second list is empty, so no tip text goes with any image.
                    mBannerDiscover.setData(bannerList,new ArrayList<String>());
                    mBannerDiscover.setAutoPlayAble(true);
                    mBannerDiscover.setAllowUserScrollable(false);      //不允许滑动
                }
                else if(adList.size() == 1){
                    ArrayList<String> bannerList = new ArrayList();
                    for (AdInfo.DataEntity entity:adList){
                        bannerList.add(entity.getImgUrl());
                    }
                    mBannerDiscover.setData(bannerList, new ArrayList<String>());
                    mBannerDiscover.setAutoPlayAble(false);
                }
            }
        });
    }

    /**
     * Loads the image URL into the banner item with Glide, center-cropped without a fade. The
     * me_bg drawable is shown while loading and again if the load fails.
     */
    @Override
    public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
        Glide.with(getActivity())
                .load(model)
                .placeholder(R.drawable.me_bg)
                .error(R.drawable.me_bg)
                .centerCrop()
                .dontAnimate()
                .into(itemView);
    }

    /**
     * position indexes adList, whose order matches the banner images. Type 0 opens contentUrl in
     * an ACTION_VIEW intent, type 1 reads liveId from the JSON in param and fetches that live, and
     * types 2 and 4 read goodsId from param and open GoodsDetailActivity. Other types are ignored.
     * A missing key makes getString throw a JSONException, which is caught and logged, so nothing
     * opens.
     */
    @Override
    public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
        if (adList.size() > 0) {
            AdInfo.DataEntity adInfo = adList.get(position);
            switch (adInfo.getType()) {
                case 0:
                    if (!TextUtils.isEmpty(adInfo.getContentUrl())) {
                        Uri uri = Uri.parse(adInfo.getContentUrl());
                        startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    }
                    break;
                case 1:     //跳直播
                    String param = adInfo.getParam();
                    if (!TextUtils.isEmpty(param)) {
                        try {
                            JSONObject object = new JSONObject(param);
                            if (!TextUtils.isEmpty(object.getString("liveId"))) {
                                // getLiveInfoAndOpenLive parses this value with Long.parseLong, so
                                // it must be a decimal number string.
                                getLiveInfoAndOpenLive(object.getString("liveId"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                // Case 2 has no break, so it shares case 4's goodsId handling. For example, param
                // {"goodsId":"15"} opens goods 15.
                case 2:     //跳商品详情
                    //商品ID
                case 4://另一种商品ID协议
                    String p = adInfo.getParam();
                    if (!TextUtils.isEmpty(p)) {
                        try {
                            JSONObject object = new JSONObject(p);
                            if (!TextUtils.isEmpty(object.getString("goodsId"))) {
                                Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
                                intent.putExtra("goodsId", object.getString("goodsId"));
                                startActivity(intent);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Fetches a single live by id. Errors are ignored silently. A response with s == 1 and
     * non-null data goes to setRecommendView with fixed goods and subject labels.
     */
    private void getLiveInfoAndOpenLive(String liveId) {
        RequestService.createNewApiService()
                .getLiveById(Long.parseLong(liveId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SingleLive>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(SingleLive singleLive) {
                        if (1 == singleLive.getS()
                                && null != singleLive.getData()) {
                            // The id is the numeric sum of the two values, not a concatenation:
                            // liveId 100 and subjectId 7 give 107.
                            setRecommendView(singleLive.getData().getLiveId() + singleLive.getData().getSubjectId(),
                                    "免费商品", singleLive.getData(),"免费模块");

                        }
                    }
                });
    }


    /**
     * Returns early if the parent fragment's activity is gone. It builds a goods entity from id
     * and goodsName, plus a LiveCourse copied from lives, where both start and end time take
     * getLiveStartTime. The intent and extras then depend on whether the live has replay items and
     * on its status.
     */
    final void setRecommendView(final long id, final String goodsName, final NewLiveCourse.Lives lives, final String subjectName) {
        FragmentActivity ac = getParentFragment().getActivity();
        if (null == ac) return;
                UserGoods userGoods = new UserGoods();
                // DataEntity and PlayBack are inner classes, so each instance is created through
                // an enclosing instance.
                UserGoods.DataEntity entity = userGoods.new DataEntity();
                entity.setId(id);
                entity.setGoodsName(goodsName);

                LiveCourse liveinfo = new LiveCourse();


                liveinfo.setLiveId(lives.getLiveId());
                liveinfo.setLiveName(lives.getLiveName());
                liveinfo.setSubjectId(lives.getSubjectId());
                liveinfo.setSubjectName(subjectName);
                liveinfo.setStartTime(lives.getLiveStartTime());
                liveinfo.setEndTime(lives.getLiveStartTime());
                liveinfo.setWebcastId(lives.getWebcast().getGenseeId());
                liveinfo.setToken(lives.getWebcast().getStudentToken());
                liveinfo.setHasPlayBack(lives.getWebcast().getPlayBack());

                LiveCourse lc = new LiveCourse();
                LiveCourse.PlayBack playBack = lc.new PlayBack();
        // When replay items exist, only the first one's token and URL id are used. The live opens
        // in replay mode (isLive false) with the LiveInfo and goods extras.
        if (  lives.getWebcast().getPlaybackItems() != null && lives.getWebcast().getPlaybackItems().size() > 0 ) {
                playBack.setToken(lives.getWebcast().getPlaybackItems().get(0).getPlaybackToken());
                playBack.setWebcastId(lives.getWebcast().getPlaybackItems().get(0).getPlaybackUrlId());                      //回放ID

                ArrayList<LiveCourse.PlayBack> list = new ArrayList<>();
                list.add(playBack);
                liveinfo.setPlayBackList(list);
                Intent intent = new Intent(getParentFragment().getActivity(), LiveActivity.class);
                intent.putExtra("isLive", false);
                intent.putExtra("LiveInfo", liveinfo);
                intent.putExtra("goods", entity);
                ac.startActivity(intent);
            } else {
                // Without replays, status 0 opens the course as a live stream under the
                // "todayLive" extra. Any other status only shows a long toast.
                if (lives.getStatus() == 0) {
                    Intent intent = new Intent(getParentFragment().getActivity(), LiveActivity.class);
                    intent.putExtra("isLive", true);
                    intent.putExtra("todayLive", liveinfo);
                    ac.startActivity(intent);
                } else {
                    String msg = "直播已结束";
                    Toast toast;
                    toast = Toast.makeText(ac.getApplicationContext(), msg, Toast.LENGTH_LONG);
                    toast.show();
                }
            }
    }


//todayLive 模块
    final void setTodayRecommend() {
        // Collects goods whose getIsSeasonHotSale() is 1, keeping list order. For a logged-in
        // user, only the first unpurchased one is passed to getLiveCause, labelled "全科" when it
        // covers all subjects or has no subjects, and otherwise with its first subject's short
        // name. If every hot-sale goods is purchased, or there are none, nothing changes. For a
        // logged-out user, free_live_layout is hidden on the UI thread.
        ArrayList<SailGoods.DataEntity> hot_list = new ArrayList<>();
        for(int i = 0 ; i < goodsList.size(); i++){
            if(goodsList.get(i).getIsSeasonHotSale() == 1){
                hot_list.add(goodsList.get(i));
            }
        }
        if(SPUtils.getInstance(getActivity()).getUser()!= null){
            for(int i = 0 ; i<hot_list.size();i++){
                // Each branch returns, so only one request is made. In a hot list [A purchased, B
                // unpurchased, C unpurchased], only B is used.
                if(!hot_list.get(i).isPurchased()){
                    if(hot_list.get(i).isAllSubject()){
                        getLiveCause(hot_list.get(i).getGoodsId(),hot_list.get(i).getGoodsName(),"全科",hot_list.get(i));
                        return;
                    }else if(hot_list.get(i).getSubjects() != null && hot_list.get(i).getSubjects().size() > 0 ){
                        getLiveCause(hot_list.get(i).getGoodsId(),hot_list.get(i).getGoodsName(),hot_list.get(i).getSubjects().get(0).getSubjectShortName(),hot_list.get(i));
                    return;
                    }else{
                        getLiveCause(hot_list.get(i).getGoodsId(),hot_list.get(i).getGoodsName(),"全科",hot_list.get(i));
                        return;
                    }

                }
            }

            }else{
            FragmentActivity ac = getParentFragment().getActivity();
            if (null == ac) return;
            ac.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(free_live_layout !=null){
                    free_live_layout.setVisibility(View.GONE);
                        }
                }
            });
        }
    }

    /**
     * Posts to the UI thread and, if the network is up, requests the live courses of goods id. It
     * keeps lives whose webcast has getPlayBack() == 1 and at least one playback item, then passes
     * the last one kept to setTodayRecommendView. For lives L1 (replay), L2 (no replay) and L3
     * (replay), L3 is chosen. Errors, or no matching lives, leave the screen unchanged.
     */
    private void getLiveCause(final long id, final String goodsName, final String subject_name , final SailGoods.DataEntity goodsInfo) {
        FragmentActivity ac = getParentFragment().getActivity();
        if (null == ac) return;
        ac.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    RequestService.createNewApiService()
                            .getLiveCause(id)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<NewLiveCourse>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    e.printStackTrace();
                                }

                                @Override
                                public void onNext(NewLiveCourse newLiveCourse) {
                                    if (newLiveCourse.getData().getLives() != null && newLiveCourse.getData().getLives().size() > 0) {
                                        ArrayList<NewLiveCourse.Lives> list = new ArrayList<>();
                                        int livesCount = newLiveCourse.getData().getLives().size();
                                        for (int i = 0; i < livesCount; i++) {
                                            if (newLiveCourse.getData().getLives().get(i).getWebcast().getPlayBack() == 1 && newLiveCourse.getData().getLives().get(i).getWebcast().getPlaybackItems() != null && newLiveCourse.getData().getLives().get(i).getWebcast().getPlaybackItems().size() > 0) {
                                                list.add(newLiveCourse.getData().getLives().get(i));
                                            }
                                        }
                                        if (list.size() > 0) {
                                            int playbackCount = list.size();
                                            // playbackCount - 1 is the last index, so the last
                                            // matching live in server order is used.
                                            setTodayRecommendView(id,goodsName, list.get(playbackCount - 1),subject_name,goodsInfo);
                                        }
                                    }
                                }
                            });

                }
            }
        });
    }

    /**
     * Stores liveGoodsInfo, usergoods and liveCourses for setLiveCouse before checking for the
     * activity, so the fields are set even when it has gone. It then shows free_live_layout with
     * the live's name on the UI thread.
     */
    final void setTodayRecommendView(final long id, final String goodsName, final NewLiveCourse.Lives lives , final String subject_name,final SailGoods.DataEntity goodsInfo) {
        this.liveGoodsInfo = goodsInfo;
        UserGoods userGoods = new UserGoods();
        UserGoods.DataEntity entity = userGoods.new DataEntity();
        entity.setId(id);
        entity.setGoodsName(goodsName);
        this.usergoods = entity;

        LiveCourse liveinfo = new LiveCourse();


        liveinfo.setLiveId(lives.getLiveId());
        liveinfo.setLiveName(lives.getLiveName());
        liveinfo.setSubjectId(lives.getSubjectId());
        liveinfo.setSubjectName(subject_name);
        liveinfo.setStartTime(lives.getLiveStartTime());
        liveinfo.setEndTime(lives.getLiveStartTime());
        liveinfo.setWebcastId(lives.getWebcast().getGenseeId());
        liveinfo.setToken(lives.getWebcast().getStudentToken());
        liveinfo.setHasPlayBack(lives.getWebcast().getPlayBack());

        LiveCourse lc = new LiveCourse();
        LiveCourse.PlayBack playBack = lc.new PlayBack();


        // Index 0 exists because getLiveCause only passes lives with at least one playback item.
        playBack.setToken(lives.getWebcast().getPlaybackItems().get(0).getPlaybackToken());
        playBack.setWebcastId(lives.getWebcast().getPlaybackItems().get(0).getPlaybackUrlId());                      //回放ID

        ArrayList<LiveCourse.PlayBack> list = new ArrayList<>();

        list.add(playBack);
        liveinfo.setPlayBackList(list);
        this.liveCourses = liveinfo;


        FragmentActivity ac = getParentFragment().getActivity();
        if (null == ac) return;
        ac.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(free_live_layout !=null && tv_live_name != null){
                    free_live_layout.setVisibility(View.VISIBLE);
                    tv_live_name.setText(lives.getLiveName());
                }
            }
        });
    }

    /**
     * Opens LiveActivity in replay mode with the fields stored by setTodayRecommendView, and with
     * "freeLook5M" set to true. free_live_layout is made visible only in setTodayRecommendView,
     * after those fields are filled.
     */
    @OnClick(R.id.id_free_live)
    public void setLiveCouse(View view){
        FragmentActivity ac = getParentFragment().getActivity();
        if (null == ac) return;
            Intent intent = new Intent(getParentFragment().getActivity(), LiveActivity.class);
            intent.putExtra("isLive", false);
            intent.putExtra("LiveInfo", this.liveCourses);
            intent.putExtra("goods", this.usergoods);
            intent.putExtra("freeLook5M", true);
            intent.putExtra("goodsInfo",this.liveGoodsInfo);
          // 免费观看真录播
            ac.startActivity(intent);
    }

    /**
     * Tells the two click sources apart by view id. The free-class button opens VideoListActivity
     * only if toLogin did not redirect to login. The goods-choose button opens the subject filter
     * dialog.
     */
    @OnClick({R.id.iv_free_class,R.id.id_goods_choose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_free_class:
                if(!toLogin()){
                    Intent intent = new Intent(getActivity(), VideoListActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.id_goods_choose:
                showModuleChooseView();
                break;
        }
    }

    /**
     * Returns true after starting LoginActivity when no user is stored, and false when a user
     * exists. A true result tells the caller to stop.
     */
    private boolean toLogin(){
        boolean isLogin = false;
        if(spUtils.getUser()==null){
            Intent intent = new Intent(getActivity(),LoginActivity.class);
            startActivity(intent);
            isLogin = true;
        }
        return isLogin;
    }

    /**
     * Shows the subject filter dialog, which closes on an outside touch. Its listener does nothing
     * if goodsList is empty, restores the full list when no subject is chosen, and otherwise keeps
     * all-subject goods plus goods with any subject id equal to a chosen one. For chosen
     * ["3","5"], goods with subjects [2,5] stay and goods with [4] are dropped. goodsList itself
     * is never changed.
     */
    private void showModuleChooseView() {
        FilterModuleView filterModuleView = new FilterModuleView(getActivity());
        filterModuleView.setCanceledOnTouchOutside(true);
        filterModuleView.show();
        filterModuleView.setFilterListener(new FilterModuleView.FilterModuleClickListener() {
            @Override
            public void chooseListener(ArrayList<String> chooseModuleList) {
                ArrayList<SailGoods.DataEntity> listData = new ArrayList<SailGoods.DataEntity>();
                if (goodsList.size() != 0) {
                    if (chooseModuleList.size() == 0) {
                        adapter.setData(goodsList);
                        showGoodsList();
                    } else {
                        for (int i = 0; i < goodsList.size(); i++) {
                            if (goodsList.get(i).isAllSubject()) {
                                listData.add(goodsList.get(i));
                            } else {
                                if (goodsList.get(i).getSubjects() != null && goodsList.get(i).getSubjects().size() > 0) {
                                    // The labelled break leaves both inner loops after the first
                                    // match, so goods with several matching subjects are added
                                    // only once.
                                    subjects:
                                    for (int k = 0; k < goodsList.get(i).getSubjects().size(); k++) {
                                        for (int j = 0; j < chooseModuleList.size(); j++) {
                                            // Chosen ids are compared as longs, so each entry in
                                            // chooseModuleList must be a decimal number string.
                                            if (goodsList.get(i).getSubjects().get(k).getSubjectId() == Long.parseLong(chooseModuleList.get(j))) {
                                                listData.add(goodsList.get(i));
                                                break subjects;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // When nothing matches, the empty-state text replaces the list.
                        // showGoodsList reverses this on the next successful filter.
                        if (listData.size() > 0) {
                            adapter.setData(listData);
                            showGoodsList();
                        } else {
                            if (mIdNoData != null) {
                                mIdNoData.setVisibility(View.VISIBLE);
                            }
                            if (mIdGoodsList != null) {
                                mIdGoodsList.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        });
    }

    // Undoes the empty state left by an earlier filter without matches
    private void showGoodsList() {
        if (mIdNoData != null) {
            mIdNoData.setVisibility(View.GONE);
        }
        if (mIdGoodsList != null) {
            mIdGoodsList.setVisibility(View.VISIBLE);
        }
    }
}
