/*
 * Shows exam directions in a two-column grid and saves the one the user picks. initData reads the
 * entry mode from the intent, builds the adapter and may switch the request base URL before
 * getDirections fetches the list. The fetch runs with Rx on an io thread and fills the adapter on
 * the main thread. Picking a supported direction writes category, direction, subject tree and
 * sometimes a child category id to spUtils, then posts an EventBus event and finishes.
 * initListener uses the adapter created in initData, so initData must run first.
 */
package com.draremex.sifaapplication.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.base.BaseActivity;
import com.draremex.sifaapplication.bean.exam.GetCategoryIdResponse;
import com.draremex.sifaapplication.common.Common;
import com.draremex.sifaapplication.ui.adapter.SelectExamDirectionRecyclerViewAdapter;
import com.draremex.sifaapplication.url.RequestService;
import com.draremex.sifaapplication.utils.NetworkUtils;
import com.draremex.sifaapplication.utils.StatusBarCompat;
import com.draremex.sifaapplication.utils.ToastAlone;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class SelectExamDirectionActivity extends BaseActivity {

    @Bind(R.id.btn_net_weak)
    Button mBtnNetWeak;
    @Bind(R.id.exam_day_root)
    LinearLayout mExamDayRoot;
    @Bind(R.id.id_back)
    ImageView mIdBack;
    @Bind(R.id.id_everyday_layout)
    RelativeLayout mIdEverydayLayout;
    @Bind(R.id.id_more)
    ImageView mIdMore;
    @Bind(R.id.id_title)
    TextView mIdTitle;
    @Bind(R.id.id_title_ll)
    TextView mIdTitleLl;
    @Bind(R.id.id_top_line)
    View mIdTopLine;
    @Bind(R.id.iv_exam_empty)
    ImageView mIvExamEmpty;
    @Bind(R.id.iv_net_weak)
    ImageView mIvNetWeak;
    @Bind(R.id.rl_select_exam_direction_root)
    RelativeLayout mRlSelectExamDirectionRoot;
    @Bind(R.id.rv_select_exam_direction)
    RecyclerView mRvSelectExamDirection;
    @Bind(R.id.tv_exam_empty)
    TextView mTvExamEmpty;
    @Bind(R.id.tv_net_weak)
    TextView mTvNetWeak;

    int mInterType;// 1: opens HomeActivity after selection and needs a second back press to leave

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up every required
        // view in the inflated content and would fail without it.
        this.setContentView(R.layout.activity_select_exam_direction);
        StatusBarCompat.compat(this, getResources().getColor(R.color.primary));
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        if (mIdTitleLl != null) {
            mIdTitleLl.setVisibility(View.VISIBLE);
        }

        if (mIdTitle != null) {
            mIdTitle.setVisibility(View.GONE);
        }

        if (mIdMore != null) {
            mIdMore.setVisibility(View.GONE);
        }
    }

    SelectExamDirectionRecyclerViewAdapter mRecyclerViewAdapter;

    @Override
    protected void initData() {
        // When the extra is absent the mode is 0. In modes 0 and 2 a selection opens nothing
        // further, and back leaves on the first press.
        mInterType = getIntent().getIntExtra("SELECT_DIRECTION_TYPE", 0);
        mRecyclerViewAdapter = new SelectExamDirectionRecyclerViewAdapter(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        mRvSelectExamDirection.setLayoutManager(gridLayoutManager);
        mRvSelectExamDirection.setHasFixedSize(false);
        mRvSelectExamDirection.setItemAnimator(new DefaultItemAnimator());
        mRvSelectExamDirection.setAdapter(mRecyclerViewAdapter);
        // Only a stored count other than -1 changes the base URL. The switch happens before
        // getDirections, so the request below already goes to that environment.
        int baseUrlCount = spUtils.getInt("ENVIRONMENT_URL_COUNT");
        if (baseUrlCount != -1) {
            RequestService.setBaseUrlAcrodintCount(baseUrlCount);
        }
        getDirections();
    }

    @Override
    protected void initListener() {
        // mRecyclerViewAdapter is created in initData. If this ran first, the call would throw a
        // NullPointerException.
        mRecyclerViewAdapter.setOnItemClickListener(new SelectExamDirectionRecyclerViewAdapter.RecyclerViewOnItemClickListener() {
            @Override
            public void setOnItemClickListener(View view, GetCategoryIdResponse.DataBean data) {
                // A null item, or a direction id not listed in Common.subjectIdList, only shows a
                // toast. Nothing is saved and the screen stays open.
                if (data == null || !Common.subjectIdList.contains(data.getDirectionId())) {
                    ToastAlone.shortToast(SelectExamDirectionActivity.this, "敬请期待!");
                } else {
                    // The current direction id is copied to LAST_EXAM_DIRECTION_ID before
                    // setDirectionId below overwrites it. Swapping these steps would store the new
                    // id as the last one.
                    spUtils.putInt("LAST_EXAM_DIRECTION_ID",spUtils.getDirectionId());
                    spUtils.setCategoryId(data.getCategoryId());
                    spUtils.setDirectionId(data.getDirectionId());
                    // The subject list is stored as a Gson JSON string, so readers must parse it
                    // back with the same element type.
                    spUtils.setDirectionTreeJson(new Gson().toJson(data.getSubjectList()));
                    // Only these two categories set a child category id. Any other category leaves
                    // the previously stored child id unchanged.
                    if (data.getCategoryId() == Common.CATEGORY_ID_PRACTITIONER) {//执业医师
                        spUtils.setCategoryChildId(100423L);
                    } else if (data.getCategoryId() == Common.CATEGORY_ID_PRACTITIONER_ASSISTANT) {//执业助理
                        spUtils.setCategoryChildId(100425L);
                    }

                    if (mInterType == 0) {

                    } else if (mInterType == 1) {
                        Intent intent = new Intent(SelectExamDirectionActivity.this, HomeActivity.class);
                        startActivity(intent);

                    } else if (mInterType == 2) {

                    }
                    // Subscribers receive the plain String "SWITCH_DIRECTION". It is posted before
                    // finish, so listeners react while this screen is still closing.
                    EventBus.getDefault().post("SWITCH_DIRECTION");
                    finish();
                }
            }
        });
    }


    /**
     * The back icon goes through onBackPressed, so in mode 1 it follows the same press-twice rule
     * as the system back key.
     */
    @OnClick(R.id.id_back)
    public void onViewClicked() {
        onBackPressed();
    }

    private void getDirections() {
        // When offline, only a toast is shown and no request is made, so the grid stays empty.
        boolean networkAvailable = NetworkUtils.isNetworkAvailable(this);

        if (!networkAvailable) {
            ToastAlone.shortToast(this, "请检查网络连接!");
        } else {
            // Both category ids go into one request. subscribeOn runs the call on an io thread,
            // and observeOn delivers the results on the main thread, so onNext can update the
            // adapter.
            RequestService.createNewApiService().getDirections(Common.CATEGORY_ID_PRACTITIONER, Common.CATEGORY_ID_PRACTITIONER_ASSISTANT)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<GetCategoryIdResponse>() {

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // A failed request only shows a toast and is not retried. The grid keeps
                    // whatever it held before.
                    ToastAlone.shortToast(SelectExamDirectionActivity.this, "请求科目失败,请检查网络连接!");
                }

                @Override
                public void onNext(GetCategoryIdResponse getCategoryIdResponse) {
                    ArrayList<GetCategoryIdResponse.DataBean> dataBeanList = getCategoryIdResponse.getData();
                    // A null or empty list leaves the adapter untouched and only shows a toast.
                    if (dataBeanList == null || dataBeanList.size() <= 0) {
                        ToastAlone.shortToast(SelectExamDirectionActivity.this, "暂无科目数据");
                    } else {
                        mRecyclerViewAdapter.setData(dataBeanList);
                    }
                }
            });
        }
    }

    /**
     * Set by the first back press in mode 1 and cleared 2000 ms later by the Handler callback.
     */
    boolean isBackPressed;

    @Override
    public void onBackPressed() {
        // For example, presses at 0 s and 1.5 s leave the screen. Presses at 0 s and 2.5 s do not,
        // because the flag was already cleared, so the second press only toasts and starts a new
        // 2000 ms window.
        if (mInterType == 1) {
            if (!isBackPressed) {
                isBackPressed = true;
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isBackPressed = false;
                    }
                }, 2000);
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }

    }
}
