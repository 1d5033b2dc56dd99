/*
 * Shows a paper's recent test records in a list, fetched by paper id from the network service.
 * initData reads the paper name and id from the launching intent, sets up the list with an empty
 * adapter and starts the request, while initTitlebar shows the name and closes the screen on back.
 * A reply with records fills the adapter and shows the list. An error or an empty reply hides the
 * list and shows the retry layout, whose button repeats the request. The paper id read in initData
 * is used by the first request and by every retry.
 */
package com.draremex.sifaapplication.ui.activity.exam;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.base.BaseActivity;
import com.draremex.sifaapplication.bean.exam.PaperRecentHistoryRecord;
import com.draremex.sifaapplication.ui.adapter.ExamHistoryRecordAdapter;
import com.draremex.sifaapplication.url.RequestService;
import com.draremex.sifaapplication.utils.NetworkUtils;
import com.draremex.sifaapplication.utils.StatusBarCompat;
import com.draremex.sifaapplication.widget.MyLinearLayoutManager;
import com.draremex.sifaapplication.widget.TitleBar;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class ExamHistoryRecordActivity extends BaseActivity {

@Bind(R.id.titlebar)
TitleBar mTitlebar;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.btn_net_weak)
    Button mBtnNetWeak;
    @Bind(R.id.net_weak_layout)
    View mNetWeakLayout;

    ExamHistoryRecordAdapter mHistoryRecordAdapter;
    /**
     * A value of -1 means the intent carried no PAPER_ID, and in that case both initData and the
     * retry button skip the request.
     */
    private int mPaperId;                                   // 试卷Id
    private String mTitle;                                  // 顶部标题

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_history_record);
        ButterKnife.bind(this);
        StatusBarCompat.compat(this, getResources().getColor(R.color.colorPrimary));
    }

    @Override
    protected void initData() {
        mTitle = getIntent().getStringExtra("PAPER_NAME");
        mPaperId = getIntent().getIntExtra("PAPER_ID", -1);

        mRecyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter starts with null data and only receives records later, through setData in
        // onNext.
        mHistoryRecordAdapter = new ExamHistoryRecordAdapter(this, null);
        mRecyclerView.setAdapter(mHistoryRecordAdapter);

        if(mPaperId != -1) {
            requestExamHistoryRecordByPaperId();
        }
    }

    // 获取最近的测评记录
    private void requestExamHistoryRecordByPaperId() {
        // With no network available nothing is requested and neither view is shown or hidden, so
        // whatever is visible stays as it is.
        if(NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            // The call runs on the io scheduler and its callbacks run on the main thread, so the
            // adapter and views are only touched on the UI thread.
            RequestService.createNewApiService().getRecentRecords(mPaperId)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<PaperRecentHistoryRecord>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            showFailedView();
                        }

                        @Override
                        public void onNext(PaperRecentHistoryRecord root) {
                            ArrayList<PaperRecentHistoryRecord.DataBean> dataBeans = root.getData();
                            // A null or empty record list counts as a failure. For example, a
                            // reply with zero records shows the retry layout exactly as a network
                            // error would.
                            if(dataBeans != null && dataBeans.size() > 0) {
                                mHistoryRecordAdapter.setData(dataBeans);
                                showSuccessView();
                            }else{
                                showFailedView();
                            }
                        }
                    });
        }
    }

    @OnClick(R.id.btn_net_weak)
    public void onViewClicked() {
        if(mPaperId != -1) {
            requestExamHistoryRecordByPaperId();
        }
    }

    /**
     * The null checks let these calls pass when the views are not bound, such as after unbind has
     * cleared the fields.
     */
    final void showSuccessView() {
        if(mRecyclerView != null){
            mRecyclerView.setVisibility(View.VISIBLE);
        }
        if(mNetWeakLayout != null){
            mNetWeakLayout.setVisibility(View.GONE);
        }
    }

    final void showFailedView(){
        if(mRecyclerView != null){
            mRecyclerView.setVisibility(View.GONE);
        }
        if(mNetWeakLayout != null){
            mNetWeakLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initTitlebar() {
        // mTitle is null when the intent had no PAPER_NAME, and it is passed to the title bar
        // unchanged.
        mTitlebar.setTitleString(mTitle);
        mTitlebar.setOnActionListener(new TitleBar.OnActionListener() {
            @Override
            public void onAction(int flag) {

            }

            @Override
            public void onBack() {
                finish();
            }
        });
    }

}
