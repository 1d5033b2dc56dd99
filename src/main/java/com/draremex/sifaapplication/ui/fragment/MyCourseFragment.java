/*
 * Shows the current user's goods in a list and, above it, one recommended sale item taken from a
 * separate goods request. Each onResume starts the sale-goods request and, when spUtils reports a
 * user, the user-goods request. Both requests run on the io scheduler, deliver on the main thread,
 * and are cancelled in onPause through the two stored Subscriptions. A non-empty sale response
 * replaces goodsList and triggers setDataForUser, which fills the recommendation card from its
 * first entry. onViewClicked reads the same goodsList to open a detail screen or a filtered list
 * screen.
 */
package com.draremex.sifaapplication.ui.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.base.BaseFragment;
import com.draremex.sifaapplication.bean.goods.LiveTeacher;
import com.draremex.sifaapplication.bean.goods.SailGoods;
import com.draremex.sifaapplication.bean.goods.UserGoods;
import com.draremex.sifaapplication.ui.activity.goods.GoodsDetailActivity;
import com.draremex.sifaapplication.ui.activity.goods.MyModuleActivity;
import com.draremex.sifaapplication.ui.activity.goods.SpecialGoodsActivity;
import com.draremex.sifaapplication.ui.adapter.MyGoodsListAdapter;
import com.draremex.sifaapplication.url.RequestService;
import com.draremex.sifaapplication.utils.NetworkUtils;
import com.draremex.sifaapplication.utils.TimeUtils;
import de.hdodenhof.circleimageview.CircleImageView;
import com.draremex.sifaapplication.widget.MyLinearLayoutManager;

import java.text.NumberFormat;
import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class MyCourseFragment extends BaseFragment {
    @Bind(R.id.rv_goods_list)
    RecyclerView mRvGoodsList;
    @Bind(R.id.tv_no_net)
    TextView mTvNoNet;
    @Bind(R.id.tv_course_name)
    TextView mTvCourseName;
    @Bind(R.id.tv_subject_name)
    TextView mTvSubjectName;
    @Bind(R.id.tv_course_time)
    TextView mTvCourseTime;
    @Bind(R.id.tv_course_count)
    TextView mTvCourseCount;
    @Bind(R.id.id_photo_one)
    CircleImageView mIdPhotoOne;
    @Bind(R.id.id_teacher_one)
    TextView mIdTeacherOne;
    @Bind(R.id.id_photo_two)
    CircleImageView mIdPhotoTwo;
    @Bind(R.id.id_teacher_two)
    TextView mIdTeacherTwo;
    @Bind(R.id.id_photo_three)
    CircleImageView mIdPhotoThree;
    @Bind(R.id.id_teacher_three)
    TextView mIdTeacherThree;
    @Bind(R.id.tv_course_price)
    TextView mTvCoursePrice;
    @Bind(R.id.tv_course_start_time)
    TextView mTvCourseStartTime;
    @Bind(R.id.rl_course_price_root)
    RelativeLayout mRlCoursePriceRoot;
    @Bind(R.id.id_recommend_goods)
    LinearLayout mIdRecommendGoods;
    @Bind(R.id.id_no_data_layout)
    LinearLayout mIdNoDataLayout;
    @Bind(R.id.tv_yuanjia)
    TextView tv_yuanjia;
    @Bind(R.id.tv_jizhe)
    TextView tv_jizhe;
    @Bind(R.id.tv_no_data)
    TextView tv_no_data;
    /**
     * Adapter for the user's goods list. It is created in initData, so it is null until then, and
     * getMyGoodsFromNet pushes results into it.
     */
    MyGoodsListAdapter mMyCourseListAdapter;
    /**
     * Starting list handed to the adapter. Nothing in this class adds to it afterwards; responses
     * go through setData instead.
     */
    private ArrayList<UserGoods.DataEntity> mMyCourseGoodsList = new ArrayList<UserGoods.DataEntity>();

    /**
     * Latest non-empty sale goods response. It is only ever replaced with a non-null, non-empty
     * list, so readers can rely on it being non-null. setDataForUser shows only its first entry.
     */
    ArrayList<SailGoods.DataEntity> goodsList= new ArrayList<>();

    /**
     * Kept so onPause can unsubscribe; each new request overwrites the stored value.
     */
    private Subscription mUserGoodsSubscription;
    private Subscription mGoodsListSubscription;

    @Override
    protected View setLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false: the caller gets the inflated view back, and container only
        // supplies layout parameters.
        return inflater.inflate(R.layout.fragment_my_course, container,false);
    }
    @Override
    public void onResume() {
        super.onResume();
        // The sale list is requested on every resume, logged in or not, so the recommendation card
        // is refreshed each time the fragment comes back.
        getGoodsList();
        // Without a user the personal list cannot be fetched, so the empty-state layout and its
        // text are shown and the list is hidden.
        if (spUtils.getUser()!=null){
            getMyGoodsFromNet();
        }else {
            mIdNoDataLayout.setVisibility(View.VISIBLE);
            tv_no_data.setVisibility(View.VISIBLE);
            mRvGoodsList.setVisibility(View.GONE);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Unsubscribing stops any pending onNext or onError from running, so views are not updated
        // while paused; onResume issues the requests again.
        if (mUserGoodsSubscription != null) {
            mUserGoodsSubscription.unsubscribe();
        }
        if (mGoodsListSubscription != null) {
            mGoodsListSubscription.unsubscribe();
        }
    }

    @Override
    protected void initData() {
        // Uses mRvGoodsList, so it must run after the views are bound. mMyCourseListAdapter must
        // exist before getMyGoodsFromNet's onNext calls setData on it.
        mRvGoodsList.setLayoutManager(new MyLinearLayoutManager(getActivity()));
        // The list size changes with each response, so the fixed-size optimisation is turned off.
        mRvGoodsList.setHasFixedSize(false);
        mRvGoodsList.setItemAnimator(new DefaultItemAnimator());
        mMyCourseListAdapter = new MyGoodsListAdapter(getActivity(), mMyCourseGoodsList);
        mRvGoodsList.setAdapter(mMyCourseListAdapter);
        // Tapping an entry opens MyModuleActivity with that entry passed under the key goods.
        mMyCourseListAdapter.setOnItemClickListener(new MyGoodsListAdapter.RecyclerViewOnItemClickListener() {
            @Override
            public void setOnItemClickListener(View view, UserGoods.DataEntity myGoods) {
                Intent intent=new Intent(getActivity(),MyModuleActivity.class);
                intent.putExtra("goods",myGoods);
                startActivity(intent);
            }
        });
    }
    /**
     * Fetches the user's goods for the saved category id. Visibility is decided in three places:
     * offline here, failure in onError, and empty or filled results in onNext.
     */
    private void getMyGoodsFromNet() {
        // The offline check happens before the request, so no subscription is created and
        // mUserGoodsSubscription keeps its previous value.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            mTvNoNet.setVisibility(View.VISIBLE);
            mRvGoodsList.setVisibility(View.GONE);
        } else {
            mTvNoNet.setVisibility(View.GONE);
            mRvGoodsList.setVisibility(View.VISIBLE);
            // subscribeOn moves the call to the io scheduler, and observeOn returns results to the
            // main thread, which the view updates in the callbacks require.
            mUserGoodsSubscription = RequestService.createApiService().getUserGoods(spUtils.getCategoryId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<UserGoods>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            // A failed request is shown as the no-network text, and the
                            // empty-state layout is hidden so the two messages are not shown at
                            // once.
                            mIdNoDataLayout.setVisibility(View.GONE);
                            mTvNoNet.setVisibility(View.VISIBLE);
                            mRvGoodsList.setVisibility(View.GONE);
                        }

                        @Override
                        public void onNext(UserGoods myCourse) {
                            // Only a status of 1 is handled; any other value leaves the list and
                            // empty-state views as they were.
                            if (1 == myCourse.getS()) {
                                ArrayList<UserGoods.DataEntity> mData = myCourse.getData();
                                if (mData.size() > 0) {
                                    // Non-empty data goes to the adapter, and the list replaces
                                    // the empty state.
                                    mMyCourseListAdapter.setData(mData);
                                    mIdNoDataLayout.setVisibility(View.GONE);
                                    tv_no_data.setVisibility(View.GONE);
                                    mRvGoodsList.setVisibility(View.VISIBLE);


                                }else {
                                    // An empty data list gives the same display as having no user
                                    // in onResume.
                                    mIdNoDataLayout.setVisibility(View.VISIBLE);
                                    tv_no_data.setVisibility(View.VISIBLE);
                                    mRvGoodsList.setVisibility(View.GONE);

                                }

                            }
                        }
                    });

        }

    }



    /**
     * Fills the recommendation card from the first entry of goodsList. The activity is reached
     * through the parent fragment, and if that activity is null nothing is updated.
     */
    final void setDataForUser() {
        FragmentActivity activity = getParentFragment().getActivity();
        if (null != activity) {
            // runOnUiThread runs the block at once when already on the UI thread, as it is when
            // called from getGoodsList's onNext, and posts it otherwise.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (goodsList != null && goodsList.size() > 0) {
                // Only the first goods entry is displayed; later entries are used only by the
                // id_to_course filter in onViewClicked.
                SailGoods.DataEntity dataEntity = goodsList.get(0);

                mTvCourseName.setText(dataEntity.getGoodsName());
                //显示全科或者单科
                String s = "";
                if (dataEntity.isAllSubject()) {
                    s = "全科";
                } else {
                    if (dataEntity.getSubjects() != null && dataEntity.getSubjects().size() > 0) {

                        StringBuilder builder = new StringBuilder("");
                        for (int i = 0; i < dataEntity.getSubjects().size(); i++) {
                            builder.append(dataEntity.getSubjects().get(i).getSubjectShortName() + ",");
                        }
                        // Each name is appended with a trailing comma, and cutting at the last
                        // comma removes the final one: names A and B build A,B, and then become
                        // A,B. The size check above guarantees that a comma exists. With no
                        // subjects, s stays empty.
                        s = builder.toString().substring(0, builder.toString().lastIndexOf(","));
                    }
                }

                mTvSubjectName.setText(s);

                // The sale window is shown as two dates from TimeUtils.getFormatDate joined by a
                // double dash.
                mTvCourseTime.setText(TimeUtils.getFormatDate(dataEntity.getSaleStartDate()) + "--" + TimeUtils.getFormatDate(dataEntity.getSaleStopDate()));
                mTvCourseCount.setText(dataEntity.getClassNum() + "课时");

                mTvCoursePrice.setText(dataEntity.getAmount() + "");

                        //显示原价和折扣
                        if (dataEntity.getAmount()==dataEntity.getAmountReal()){
                            // Equal amounts mean there is no discount, so the original price and
                            // discount labels are hidden.
                            tv_jizhe.setVisibility(View.GONE);
                            tv_yuanjia.setVisibility(View.GONE);
                        }else {
                            tv_yuanjia.setText(""+dataEntity.getAmountReal());
                            // The original price, amountReal, is drawn struck through next to the
                            // current amount.
                            tv_yuanjia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                            // The discount ratio is amount over amountReal, shown in tenths with
                            // at most one fraction digit. For example, 80.0 over 100.0 gives 0.8,
                            // which times 10 shows as 8, and 75.0 over 100.0 shows as 7.5.
                            double v = dataEntity.getAmount()/dataEntity.getAmountReal();
                            NumberFormat numberInstance = NumberFormat.getNumberInstance();
                            numberInstance.setMaximumFractionDigits(1);
                            tv_jizhe.setText("限时"+numberInstance.format(v*10)+"折");

                        }




                //售卖时间
                if (dataEntity.getSaleStartDate() > System.currentTimeMillis()) {//尚未开始
                    // Sale not started yet. A student limit of 0 means no cap, so the quota part
                    // is left out. If the stop time has already passed, this text is cleared.
                    if (dataEntity.getStudentsLimit() == 0) {
                        mTvCourseStartTime.setText(TimeUtils.getFormatDate(dataEntity.getSaleStartDate()) + "起售");
                    } else {
                        mTvCourseStartTime.setText("限招" + dataEntity.getStudentsLimit() + "名," + TimeUtils.getFormatDate(dataEntity.getSaleStartDate()) + "起售");
                    }

                } else if (dataEntity.getSaleStopDate() > System.currentTimeMillis()) {//销售中
                    // Difference between the formatted current date and the formatted stop date,
                    // both from TimeUtils. A positive value is shown with the day suffix;
                    // otherwise the text uses TimeUtils.getHMSS of the stop time.
                    long time=TimeUtils.getTimeDiff(TimeUtils.formatDateYear(System.currentTimeMillis()),TimeUtils.formatDateYear(dataEntity.getSaleStopDate()));
                    if ( time > 0) {
                        if (dataEntity.getStudentsLimit() == 0) {
                            mTvCourseStartTime.setText(time + "天后停售");
                        } else {
                            // Remaining places are the limit minus the number sold. A limit of 50
                            // with 48 sold shows 2 left, while 50 or more sold shows the sold-out
                            // text.
                            if ((dataEntity.getStudentsLimit() - dataEntity.getSoldNum()) > 0) {
                                mTvCourseStartTime.setText("剩余" + (dataEntity.getStudentsLimit() - dataEntity.getSoldNum()) + "名," + time + "天后停售");
                            } else {
                                mTvCourseStartTime.setText("已售罄");
                            }


                        }

                    }else {
                        // Same limit rules as above, but the stop time comes from
                        // TimeUtils.getHMSS instead of a count.
                        if (dataEntity.getStudentsLimit() == 0) {
                            mTvCourseStartTime.setText(TimeUtils.getHMSS(dataEntity.getSaleStopDate()) + "后停售");
                        } else {
                            if ((dataEntity.getStudentsLimit() - dataEntity.getSoldNum()) > 0) {
                                mTvCourseStartTime.setText("剩余" + (dataEntity.getStudentsLimit() - dataEntity.getSoldNum()) + "名," + TimeUtils.getHMSS(dataEntity.getSaleStopDate())
                                        + "后停售");
                            } else {
                                mTvCourseStartTime.setText("已售罄");

                            }

                        }

                    }
                } else {
                    mTvCourseStartTime.setText("");
                }


                //显示讲师头像

                int teacherSize = dataEntity.getTeachers().size();
                LiveTeacher liveTeacher;
                // There are three teacher slots. One or two teachers fill that many slots and hide
                // the rest with GONE; three or more fill all three slots from the first three
                // entries.
                if (teacherSize == 1) {

                    liveTeacher = dataEntity.getTeachers().get(0);
                    mIdTeacherOne.setText(liveTeacher.getTeacherName());
                    Glide.with(MyCourseFragment.this).load(liveTeacher.getImgUrl())
                            .error(R.drawable.default_avatar)
                            .into(mIdPhotoOne);


                    mIdTeacherOne.setVisibility(View.VISIBLE);
                    mIdPhotoOne.setVisibility(View.VISIBLE);
                    mIdTeacherTwo.setVisibility(View.GONE);
                    mIdPhotoTwo.setVisibility(View.GONE);
                    mIdTeacherThree.setVisibility(View.GONE);
                    mIdPhotoThree.setVisibility(View.GONE);
                } else if (teacherSize == 2) {
                    liveTeacher = dataEntity.getTeachers().get(0);
                    mIdTeacherOne.setText(liveTeacher.getTeacherName());
                    Glide.with(MyCourseFragment.this).load(liveTeacher.getImgUrl())
                            .error(R.drawable.default_avatar)
                            .into(mIdPhotoOne);

                    liveTeacher = dataEntity.getTeachers().get(1);
                    mIdTeacherTwo.setText(liveTeacher.getTeacherName());
                    Glide.with(MyCourseFragment.this).load(liveTeacher.getImgUrl())
                            .error(R.drawable.default_avatar)
                            .into(mIdPhotoTwo);


                    mIdTeacherOne.setVisibility(View.VISIBLE);
                    mIdPhotoOne.setVisibility(View.VISIBLE);
                    mIdTeacherTwo.setVisibility(View.VISIBLE);
                    mIdPhotoTwo.setVisibility(View.VISIBLE);
                    mIdTeacherThree.setVisibility(View.GONE);
                    mIdPhotoThree.setVisibility(View.GONE);

                } else if (teacherSize > 3 || teacherSize == 3) {
                    liveTeacher = dataEntity.getTeachers().get(0);
                    mIdTeacherOne.setText(liveTeacher.getTeacherName());
                    Glide.with(MyCourseFragment.this).load(liveTeacher.getImgUrl())
                            .error(R.drawable.default_avatar)
                            .into(mIdPhotoOne);

                    liveTeacher = dataEntity.getTeachers().get(1);
                    mIdTeacherTwo.setText(liveTeacher.getTeacherName());
                    Glide.with(MyCourseFragment.this).load(liveTeacher.getImgUrl())
                            .error(R.drawable.default_avatar)
                            .into(mIdPhotoTwo);

                    liveTeacher = dataEntity.getTeachers().get(2);
                    mIdTeacherThree.setText(liveTeacher.getTeacherName());
                    Glide.with(MyCourseFragment.this).load(liveTeacher.getImgUrl())
                            .error(R.drawable.default_avatar)
                            .into(mIdPhotoThree);


                    mIdTeacherOne.setVisibility(View.VISIBLE);
                    mIdPhotoOne.setVisibility(View.VISIBLE);
                    mIdTeacherTwo.setVisibility(View.VISIBLE);
                    mIdPhotoTwo.setVisibility(View.VISIBLE);
                    mIdTeacherThree.setVisibility(View.VISIBLE);
                    mIdPhotoThree.setVisibility(View.VISIBLE);
                } else {
                    // With no teachers, every slot becomes INVISIBLE rather than GONE, so the
                    // slots keep their space in the layout.
                    mIdTeacherOne.setVisibility(View.INVISIBLE);
                    mIdPhotoOne.setVisibility(View.INVISIBLE);
                    mIdTeacherTwo.setVisibility(View.INVISIBLE);
                    mIdPhotoTwo.setVisibility(View.INVISIBLE);
                    mIdTeacherThree.setVisibility(View.INVISIBLE);
                    mIdPhotoThree.setVisibility(View.INVISIBLE);
                }
                // Reached only for a non-empty goodsList, so the price row and the whole card are
                // shown together with the filled data.
                mRlCoursePriceRoot.setVisibility(View.VISIBLE);


                mIdRecommendGoods.setVisibility(View.VISIBLE);


                    } else {
                        mIdRecommendGoods.setVisibility(View.GONE);

                    }

                }
            });
        }

    }
    /**
     * Requests sale goods for the saved category and child category, with three empty-string
     * arguments, and hands a non-empty result to setDataForUser.
     */
    private void getGoodsList() {

        // When offline, a short toast is shown through VdsAgent.showToast, and the existing
        // goodsList and card are left unchanged.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            VdsAgent.showToast(Toast.makeText(getActivity(),"网络有点问题",Toast.LENGTH_SHORT));
        } else {

            mGoodsListSubscription = RequestService.createNewApiService().getGoodsList(spUtils.getCategoryId(),spUtils.getCategoryChildId(),"","","")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<SailGoods>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Failures are only printed; the card keeps whatever it showed before.
                            e.printStackTrace();

                        }

                        @Override
                        public void onNext(SailGoods sailGoods) {
                            // A null or empty data list is ignored, which keeps goodsList non-null
                            // and non-empty once it has been filled.
                            if (sailGoods.getData()!=null&&sailGoods.getData().size()>0){
                            goodsList=sailGoods.getData();
                            setDataForUser();
                            }
                        }
                    });

        }


    }
    /**
     * Both ids are wired here and in the binder, and the switch sends each one to its own screen.
     */
    @OnClick({R.id.id_good_item, R.id.id_to_course})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_good_item:
                // Before any sale response arrives, goodsList is the empty starting list, so a tap
                // on the card does nothing.
                if (goodsList!=null&&goodsList.size()>0){
                SailGoods.DataEntity dataEntity = goodsList.get(0);

                Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
                // The goods id is passed as a String, made by concatenating with an empty string,
                // under the key goodsId.
                intent.putExtra("goodsId", dataEntity.getGoodsId() + "");
                startActivity(intent);
                }

                break;
        /* 点击进入更多课程*/
            case R.id.id_to_course:
                // Collects entries whose amount equals 1.00. With no response yet, the loop runs
                // over the empty starting list and an empty list is passed on.
                ArrayList<SailGoods.DataEntity> freeGoodsList=new ArrayList<>();
                for (int i=0;i<goodsList.size();i++){
                    if (goodsList.get(i).getAmount()==1.00){
                        freeGoodsList.add(goodsList.get(i));
                    }
                }
                Intent intent = new Intent(getActivity(), SpecialGoodsActivity.class);
                // The value 1 and the filtered list are passed to SpecialGoodsActivity under the
                // keys type and goods.
                intent.putExtra("type", 1);
                intent.putExtra("goods",freeGoodsList);
                startActivity(intent);
                break;
        }
    }
}
