/*
 * Shows a two-column grid of exam papers that TrueExamPresenter fetches, with results coming back
 * through the TrueExamInterface callbacks. Each onResume starts a fetch and re-checks the local
 * last-practice table, which decides whether the title bar's right-hand "continue" link is shown.
 * Tapping a grid item or that link opens ExamDetailActivity with status, paper id, subject id and
 * title extras. An empty response or a failure hides the grid and shows a weak-network layout,
 * whose button retries the fetch. The loading dialog shown in onCreate is dismissed by either
 * callback.
 */
package com.draremex.sifaapplication.ui.activity.exam;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.draremex.sifaapplication.base.BaseExamActivity;
import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.base.BaseActivity;
import com.draremex.sifaapplication.bean.exam.ExamLastTruePractice;
import com.draremex.sifaapplication.bean.exam.TrueSubjectInfo;
import com.draremex.sifaapplication.ui.adapter.TrueExamAdapter;
import com.draremex.sifaapplication.utils.DensityUtil;
import com.draremex.sifaapplication.widget.Loading.LoadingView;
import com.draremex.sifaapplication.widget.TitleBar;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class TrueExamActivity extends BaseActivity implements TrueExamInterface {


    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;

    TrueExamAdapter adapter;
    private LoadingView loadingView;
    private TitleBar titleBar;
    @Bind(R.id.net_weak_layout)
    View net_weak_layout;
    Context mContext;

    /**
     * The presenter keeps this activity as its callback target and reads the request parameters
     * from it on each fetch.
     */
    TrueExamPresenter mTrueExamPresenter = new TrueExamPresenter(this);//得到历年真题列表数据

    long CategoryId = 5;
    /**
     * Comes from the "type" intent extra and is sent as the subject id.
     */
    private int mType;

    /**
     * Maps a tapped grid position back to its adapter item. The item's paper id, subject id and
     * title go to the detail screen with a fixed true-exam status.
     */
    private TrueExamAdapter.OnItemClickListener mOnItemClickListener = new TrueExamAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View v, int position) {
            TrueSubjectInfo.DataEntity item = adapter.getItem(position);
            Intent intent = new Intent(TrueExamActivity.this, ExamDetailActivity.class);
            intent.putExtra("STATUS", BaseExamActivity.DoExamType.DO_TRUE_EXAM);
            intent.putExtra("PAPER_ID", item.getPaperId());
            intent.putExtra("SUBJECT_ID", item.getSubjectId());
            intent.putExtra("TITLE", item.getTitle());
            startActivity(intent);

            //umeng 进入试卷页面
            MobclickAgent.onEvent(mContext,item.getTitle());

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_true_exam);

        // mRecyclerView must already be bound at this point, because it is dereferenced right
        // after setContentView.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new TrueExamAdapter(getApplicationContext());
        adapter.setOrm(orm);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter.setOnItemClickListener(mOnItemClickListener);

        loadingView = new LoadingView();
        // Stays up until success or failed dismisses it. Later fetches from onResume or the retry
        // button do not show it again.
        loadingView.show(getSupportFragmentManager(), "");

        // Assigned after setup, so item clicks read it for the analytics call.
        mContext = this;

    }

    @Override
    protected void onResume() {
        super.onResume();
        // A fetch runs on every resume, not only the first, so the list reloads after returning
        // from an exam.
        mTrueExamPresenter.getTrueList();

        // Re-querying here means a practice record saved while the user was in another screen
        // makes the continue link appear.
        initRightTitleContent();

        //友盟统计
        MobclickAgent.onPageStart("历年真题");
    }


    /**
     * Depends on initTitlebar having set titleBar already. A null or empty query result hides the
     * link with GONE.
     */
    private void initRightTitleContent() {
        TextView rightTV = (TextView) titleBar.findViewById(R.id.top_tv_right);
        List<ExamLastTruePractice> list = queryLastTruePractice();
        if (list != null && list.size() > 0) {
            rightTV.setVisibility(View.VISIBLE);
        } else {
            rightTV.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        //友盟统计
        MobclickAgent.onPageEnd("历年真题");
    }

    @Override
    protected void initView() {
        super.initView();
        // With no "type" extra this defaults to 0, so getSubjectId returns "0".
        mType = getIntent().getIntExtra("type", 0);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initTitlebar() {
        titleBar = (TitleBar) findViewById(R.id.titlebar);

        titleBar.setRightTxt(R.string.continue_last_exam);
        titleBar.setRightcolor(R.color.ff5458);

        TextView rightTV = (TextView) titleBar.findViewById(R.id.top_tv_right);

        Drawable drawable = getResources().getDrawable(R.drawable.continue_last_exam_arrow);
        // setCompoundDrawables draws using the drawable's existing bounds, so they are set to its
        // minimum size here. Without them the arrow would have no size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // DensityUtil converts 8 dp to pixels for the gap between the text and the arrow.
        rightTV.setCompoundDrawablePadding(DensityUtil.dip2px(this, 8));
        rightTV.setCompoundDrawables(null, null, drawable, null);

        titleBar.setTitle(R.string.ln_zt).setOnActionListener(new TitleBar.OnActionListener() {
            @Override
            public void onAction(int action) {
                // The action value is ignored. The record reopened is the first row of the query,
                // which has no ordering clause.
                List<ExamLastTruePractice> list = queryLastTruePractice();
                if (list != null && list.size() > 0) {
                    ExamLastTruePractice lastTruePractice = list.get(0);
                    Intent intent = new Intent(TrueExamActivity.this, ExamDetailActivity.class);
                    // The status comes from the stored record, not the fixed true-exam status used
                    // by grid taps.
                    intent.putExtra("STATUS", lastTruePractice.doExamType);
                    intent.putExtra("PAPER_ID", lastTruePractice.paperId);
                    intent.putExtra("SUBJECT_ID", lastTruePractice.subjectId);
                    intent.putExtra("TITLE", lastTruePractice.mTitle);
                    startActivity(intent);
                }
            }

            @Override
            public void onBack() {
                finish();
            }
        });
    }

    final List<ExamLastTruePractice> queryLastTruePractice() {
        // spUtils.getUid() is narrowed from long to int before it is bound to the uid parameter.
        QueryBuilder<ExamLastTruePractice> qb = new QueryBuilder<ExamLastTruePractice>(ExamLastTruePractice.class).where("uid=?", new Integer[]{(int) spUtils.getUid()});
        List<ExamLastTruePractice> data = orm.query(qb);
        return data;
    }

    @Override
    public String getoutlineId() {
        // The outline id is always null, so the request gets a null outline argument.
        return null;
    }

    @Override
    public String getSubjectId() {
        return mType + "";
    }

    @Override
    public long getCategoryId() {
        // Read from spUtils on every fetch rather than cached.
        return spUtils.getCategoryId();
    }

    @Override
    public void success(TrueSubjectInfo trueSubjectInfo) {
        // Data is accepted only when s equals 1 and the list is non-null and non-empty. Anything
        // else gets the same weak-network view as failed(), but here the continue link is left as
        // it is.
        if(trueSubjectInfo.getS() == 1 && trueSubjectInfo.getData() != null && trueSubjectInfo.getData().size() > 0) {
            adapter.setData(trueSubjectInfo.getData());
            adapter.notifyDataSetChanged();
            // These null checks cover the fields being cleared by the binder's unbind.
            if (net_weak_layout != null) {
                net_weak_layout.setVisibility(View.GONE);
            }
            if (mRecyclerView != null) {
                mRecyclerView.setVisibility(View.VISIBLE);
            }
        }else{
            if (net_weak_layout != null) {
                net_weak_layout.setVisibility(View.VISIBLE);
            }
            if (mRecyclerView != null) {
                mRecyclerView.setVisibility(View.GONE);
            }
        }
        // dismissAllowingStateLoss avoids the exception that a plain dismiss raises after the
        // state has been saved.
        loadingView.dismissAllowingStateLoss();
    }

    @Override
    public void failed() {
        loadingView.dismissAllowingStateLoss();
        if (net_weak_layout != null) {
            net_weak_layout.setVisibility(View.VISIBLE);
        }
        if (mRecyclerView != null) {
            mRecyclerView.setVisibility(View.GONE);
        }
        // On failure the continue link is also hidden, whatever the local table holds.
        TextView rightTV = (TextView) titleBar.findViewById(R.id.top_tv_right);
        rightTV.setVisibility(View.GONE);
    }

    @OnClick(R.id.btn_net_weak)
    public void onViewClicked() {
        mTrueExamPresenter.getTrueList();
    }

}
