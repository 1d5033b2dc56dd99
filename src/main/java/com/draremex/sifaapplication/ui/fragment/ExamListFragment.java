/*
 * Shows a subject's exam outline as an expandable chapter list under a header holding answer
 * statistics, shortcut entries, a resume-last-practice card and an ad banner. Each onResume runs
 * loadDatas, which asks one presenter for statistics and another for the outline tree. Their
 * callbacks, the two success methods and failed, fill the header, bind the adapter, or show the
 * weak-network or no-download panels. The last-practice card comes from a local ORM query keyed by
 * user id and subject id. Chapter exams open ExamDetailActivity for a result; a result code of 2
 * reopens it for the chapter named in the result, reusing the id and title lists saved when the
 * previous chapter was started.
 */
package com.draremex.sifaapplication.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.draremex.sifaapplication.base.BaseExamActivity;
import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.base.BaseFragment;
import com.draremex.sifaapplication.bean.SifaAds;
import com.draremex.sifaapplication.bean.exam.ExamLastPractice;
import com.draremex.sifaapplication.bean.exam.OutLineTreeNode;
import com.draremex.sifaapplication.bean.exam.OutLineTreeWrapper;
import com.draremex.sifaapplication.bean.exam.StatisticBean;
import com.draremex.sifaapplication.ui.activity.exam.DayExamActivity;
import com.draremex.sifaapplication.ui.activity.exam.ErrorExamActivity;
import com.draremex.sifaapplication.ui.activity.exam.ExamDetailActivity;
import com.draremex.sifaapplication.ui.activity.exam.ExamListInterface;
import com.draremex.sifaapplication.ui.activity.exam.ExamListPresenter;
import com.draremex.sifaapplication.ui.activity.exam.ExamStatisticInterface;
import com.draremex.sifaapplication.ui.activity.exam.ExamStatisticPresenter;
import com.draremex.sifaapplication.ui.activity.exam.TrueExamActivity;
import com.draremex.sifaapplication.ui.activity.loginAndRegister.LoginActivity;
import com.draremex.sifaapplication.ui.activity.player.CurrentPlayerActivity;
import com.draremex.sifaapplication.ui.adapter.TwoLevelOutLineTreeAdapter;
import com.draremex.sifaapplication.url.RequestService;
import com.draremex.sifaapplication.utils.AvoidDoubleClickUtil;
import com.draremex.sifaapplication.utils.ExamCacheUtils;
import com.draremex.sifaapplication.utils.NetworkUtils;
import com.draremex.sifaapplication.utils.NumberUtil;
import com.draremex.sifaapplication.utils.SPUtils;
import com.draremex.sifaapplication.utils.StringUtils;
import com.draremex.sifaapplication.utils.ToastAlone;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * The fragment is its own click listener, scroll listener, banner adapter and banner delegate. It
 * is also the view handed to both presenters, so they call back into success and failed here.
 */
public class ExamListFragment extends BaseFragment implements View.OnClickListener, AbsListView.OnScrollListener,BGABanner.Adapter<ImageView, String>, BGABanner.Delegate<ImageView, String>, ExamListInterface, ExamStatisticInterface {


    @Bind(R.id.ev_exam)
    ExpandableListView examExpandLv;
    @Bind(R.id.include_no_download_view)
    View mIncludeNoDownloadView;
    /**
     * These header widgets are not bound by ButterKnife; initData finds them by id in the
     * separately inflated header.
     */
    LinearLayout mLlLastExamPracticeRoot;
    TextView mTvHintLastComplete;
    TextView mTvHeaderChapterName;
    Button mBtContinueLastPractice;
    RelativeLayout mRlStartDoExam;
    Button mBtStartFirstChapter;
    LinearLayout mLLChaptersCompleteRoot;
    TextView mTvChaptersComplete;
    @Bind(R.id.net_weak_layout)
    View net_weak_layout;

    /**
     * Request code for every ExamDetailActivity started for a result here; onActivityResult acts
     * on this code only.
     */
    public static final int START_EXAM_DETAIL_ACTIVITY = 0b1100101;
    ImageView mIvXiaonengExam;
    /**
     * Read from the arguments in onCreate and sent to every exam screen. It is also a key of the
     * last-practice query and is returned as text by getSubjectId.
     */
    int subjectId;
    private String mSubjectName;
    /**
     * Built in initData and fed the outline in updateOutlineUI. Chapter starts also read the id,
     * title and group data from it.
     */
    TwoLevelOutLineTreeAdapter twoLevelOutLineTreeAdapter;
    TextView tvHeaderRate;
    TextView tvCorrectNum;
    TextView tvFalseNum;
    TextView examYt;
    TextView examZt;
    TextView examZj;
    TextView examCt;
    TextView examSc;
    TextView allNum;
    BGABanner mAccordionBanner;
    /**
     * These lists are set by each chapter start (node click, first chapter, last practice) and
     * reused when the next chapter is opened in onActivityResult.
     */
    ArrayList<Integer> id_arrayLists = new ArrayList<>();
    ArrayList<Integer> title_arrayLists = new ArrayList<>();
    /**
     * Ad entries in the same order as the image urls given to the banner, so a banner position
     * indexes straight into this list.
     */
    ArrayList<SifaAds.DataEntity> adslist = new ArrayList<>();
    LinearLayout adsLinearLayout;
    /**
     * Outline root from the last accepted outline response. While it is null, the level check
     * yields -1 and the start-first-chapter button returns without doing anything.
     */
    private OutLineTreeNode mOutLineTreeNode;

    /**
     * Stores the subject id and name in the arguments, where onCreate reads them back. onCreate
     * needs these arguments to be present.
     */
    public static ExamListFragment newInstance(int paramInt, String subjectName) {
        Bundle localBundle = new Bundle();
        ExamListFragment localFragment = new ExamListFragment();
        localBundle.putInt("subjectId", paramInt);
        localBundle.putString("subjectName", subjectName);
        localFragment.setArguments(localBundle);
        return localFragment;
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        subjectId = getArguments().getInt("subjectId");
        mSubjectName = getArguments().getString("subjectName");
    }

    /**
     * Reloads statistics, outline and the last-practice card on every resume, so returning from an
     * exam screen refreshes the header counts.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadDatas();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Both scroll callbacks further down have empty bodies.
        examExpandLv.setOnScrollListener(this);
    }

    @Override
    protected View setLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so layout parameters on the layout's root are not resolved
        // against a container.
        View view = inflater.inflate(R.layout.fragment_exam_list, null);
        return view;
    }

    @Override
    protected void initData() {
        twoLevelOutLineTreeAdapter = new TwoLevelOutLineTreeAdapter(getActivity(), 1);
        // The header lives outside the fragment layout, so its widgets are looked up by id here
        // rather than bound.
        View headerViews = View.inflate(getActivity(), R.layout.include_exam_header, null);

        mIvXiaonengExam = (ImageView) headerViews.findViewById(R.id.iv_xiaoneng_exam);
        tvHeaderRate = (TextView) headerViews.findViewById(R.id.tv_header_rate);
        tvCorrectNum = (TextView) headerViews.findViewById(R.id.tv_correct_num);
        allNum = (TextView) headerViews.findViewById(R.id.all_num);
        tvFalseNum = (TextView) headerViews.findViewById(R.id.tv_false_num);
        examYt = (TextView) headerViews.findViewById(R.id.exam_yt);
        examZt = (TextView) headerViews.findViewById(R.id.exam_zt);
        examZj = (TextView) headerViews.findViewById(R.id.exam_zj);
        examCt = (TextView) headerViews.findViewById(R.id.exam_ct);
        examSc = (TextView) headerViews.findViewById(R.id.exam_sc);
        mAccordionBanner = (BGABanner) headerViews.findViewById(R.id.banner_main_accordion);
        adsLinearLayout = (LinearLayout) headerViews.findViewById(R.id.id_ads);

        mRlStartDoExam = (RelativeLayout) headerViews.findViewById(R.id.rl_start_do_exam);
        mBtStartFirstChapter = (Button) headerViews.findViewById(R.id.bt_start_first_chapter);

        mLLChaptersCompleteRoot = (LinearLayout) headerViews.findViewById(R.id.ll_chapters_complete);
        mTvChaptersComplete = (TextView) headerViews.findViewById(R.id.tv_chapters_complete);

        mLlLastExamPracticeRoot = (LinearLayout) headerViews.findViewById(R.id.ll_lastExamPractice_root);
        mTvHintLastComplete = (TextView) headerViews.findViewById(R.id.tv_hint_last_complete);
        mTvHeaderChapterName = (TextView) headerViews.findViewById(R.id.tv_header_chapter_name);
        mBtContinueLastPractice = (Button) headerViews.findViewById(R.id.bt_continue_last_practice);

        // 添加头部视图
        examExpandLv.addHeaderView(headerViews, null, false);

        // Every shortcut entry and header button shares onClick, which dispatches on the view id.
        examZt.setOnClickListener(this);
        examYt.setOnClickListener(this);
        examZj.setOnClickListener(this);
        examCt.setOnClickListener(this);
        examSc.setOnClickListener(this);
        mBtContinueLastPractice.setOnClickListener(this);
        mBtStartFirstChapter.setOnClickListener(this);
        mIvXiaonengExam.setOnClickListener(this);

        // The delegate handles item clicks and the adapter fills each item; getADSData supplies
        // the image urls afterwards.
        mAccordionBanner.setDelegate(this);
        mAccordionBanner.setAdapter(this);
        getADSData();


    }

    private void loadDatas() {
        // A fresh presenter of each kind is created on every call, each given this fragment as its
        // view.
        ExamStatisticPresenter presenter = new ExamStatisticPresenter(this);
        presenter.getStatistic();

        ExamListPresenter mExamListPresenter = new ExamListPresenter(this);
        mExamListPresenter.getlist();

        // Only the first record is used. A null list (no stored user) or an empty list hides the
        // card.
        List<ExamLastPractice> examLastPractice = queryLastChapterPractice();
        if (null != examLastPractice && examLastPractice.size() > 0) {
            // Each header widget is null-checked before use, so this path tolerates a header that
            // has not been built.
            if (null != mLlLastExamPracticeRoot) {
                mLlLastExamPracticeRoot.setVisibility(View.VISIBLE);
            }

            ExamLastPractice examLastPracticeLast = examLastPractice.get(0);
            if (null != mTvHintLastComplete) {
                if (examLastPracticeLast.isAllExamHasdone) {
                    mTvHintLastComplete.setText(getResources().getString(R.string.last_time_has_complete));
                } else {
                    mTvHintLastComplete.setText(getResources().getString(R.string.last_time_has_not_complete));
                }
            }

            if (null != mTvHeaderChapterName) {
                // mGroupPosition is zero-based, so a stored position of 2 is shown as chapter 3
                // once NumberUtil formats it.
                mTvHeaderChapterName.setText("第" + NumberUtil.formatNumber(examLastPracticeLast.mGroupPosition + 1) + "章 " + examLastPracticeLast.mTitle);
            }

            // A finished chapter turns the button into a continue-to-next-chapter action; an
            // unfinished one resumes the same chapter.
            if (null != mBtContinueLastPractice) {
                if (examLastPracticeLast.isAllExamHasdone) {
                    mBtContinueLastPractice.setText(getResources().getString(R.string.continue_next_chapter));
                } else {
                    mBtContinueLastPractice.setText(getResources().getString(R.string.continue_last_practice));
                }
            }
        } else {
            if (null != mLlLastExamPracticeRoot) {
                mLlLastExamPracticeRoot.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A tree of level 1, 2 or 3 binds the adapter. Trees of any other depth leave the list as it
     * was.
     */
    private void updateOutlineUI(OutLineTreeNode mOutLineTreeNode) {
        int type = calculateOutlineTreeLevel(mOutLineTreeNode);
        switch (type) {
            case 1:
            case 3:
            case 2:

                // The root's children become the adapter's groups; the root node itself is never
                // shown.
                twoLevelOutLineTreeAdapter.setIds((int) spUtils.getCategoryId(), subjectId);
                twoLevelOutLineTreeAdapter.setDatas(mOutLineTreeNode.getChildren());

                // Each accepted outline response installs a new listener in place of the previous
                // one.
                twoLevelOutLineTreeAdapter.setOnNodeClickListener(new TwoLevelOutLineTreeAdapter.OnNodeClickListener() {
                    @Override
                    public void onNodeClick(OutLineTreeNode node, int groupPosition, int childPosition) {
                        if (node.getExamCount() <= 0) {//该章节下并无题目
                            ToastAlone.shortToast(getActivity(), "老师还未上传试题");
                            return;
                        }
                        // The lists are captured on every tap of a node with questions, even when
                        // the tap then ends at the login screen. onActivityResult reuses them for
                        // the next chapter.
                        id_arrayLists = twoLevelOutLineTreeAdapter.getIdList();
                        title_arrayLists = twoLevelOutLineTreeAdapter.getTitleList();
                        // With no stored user, the login screen opens instead of the exam.
                        if (toLogin()) return;
                        Intent intent = new Intent(getActivity(), ExamDetailActivity.class);
                        intent.putExtra("IS_UPDATE", true);
                        intent.putExtra("SUBJECT_ID", subjectId);
                        intent.putExtra("OUTLINE_ID", node.getId());
                        intent.putExtra("TITLE", node.getName());
                        // GROUP_POSITION and CHILD_POSITION come from where the tapped node sits
                        // in the expandable list.
                        intent.putExtra("GROUP_POSITION", groupPosition);
                        intent.putExtra("CHILD_POSITION", childPosition);
                        intent.putExtra("AVG_RIGHT_RATE", node.getRightRate());
                        intent.putIntegerArrayListExtra("ID_ARRAYLIST", id_arrayLists);
                        intent.putIntegerArrayListExtra("TITLE_ARRAYLIST", title_arrayLists);
                        startActivityForResult(intent, START_EXAM_DETAIL_ACTIVITY);


                    }
                });

                if (null != examExpandLv) {
                    // The adapter is set again on each accepted response, so the list is rebuilt
                    // from the new tree.
                    examExpandLv.setAdapter(twoLevelOutLineTreeAdapter);
                }
                twoLevelOutLineTreeAdapter.notifyDataSetChanged();
                break;

            default:
                break;
        }
    }

    /**
     * Follows only the first child at each depth. A null root gives -1, a root without children 0,
     * children only 1, and grandchildren 2. It returns 3 only when that first path reaches a
     * fourth level below the root, so root → chapter → section → item still gives 2.
     */
    private int calculateOutlineTreeLevel(OutLineTreeNode mOutLineTreeNode) {

        int type = -1;
        if (mOutLineTreeNode != null) {
            type = 0;
            if (mOutLineTreeNode.getChildren() != null && mOutLineTreeNode.getChildren().size() > 0) {
                type = 1;
                OutLineTreeNode childNode = mOutLineTreeNode.getChildren().get(0);
                if (childNode.getChildren() != null && childNode.getChildren().size() > 0) {
                    type = 2;
                    OutLineTreeNode childNode1 = childNode.getChildren().get(0);

                    if (childNode1.getChildren() != null && childNode1.getChildren().size() > 0) {
                        OutLineTreeNode childNode3 = childNode1.getChildren().get(0);

                        if (childNode3.getChildren() != null && childNode3.getChildren().size() > 0) {
                            type = 3;

                        }
                    }

                }
            }

        }
        return type;
    }

    @Override
    public void onClick(View v) {


        // 两次点击按钮之间的点击间隔不能少于1000毫秒
        if (AvoidDoubleClickUtil.isFastDoubleClick(1000)) {
            return;
        }

        // Dispatches on the clicked view id. Every entry except the link icon and the continue
        // button calls toLogin. The continue button's query simply returns nothing when no user is
        // stored.
        switch (v.getId()) {
            case R.id.iv_xiaoneng_exam:
                String href = "http://downt.ntalker.com/t2d/chat.php?siteid=YOUR_SITE_ID&settingid=YOUR_SETTING_ID&baseuri=http%3A%2F%2Fdl.ntalker.com%2Fjs%2Fxn6%2F&mobile=1&lan=&ref=wx";
                // Opens a fixed web address in whatever app handles ACTION_VIEW; no login is
                // required.
                Uri uri = Uri.parse(href);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);

                break;

            case R.id.bt_start_first_chapter:

                //针对章节只要是父节点就没有点击, 因此只可能是下面的孩子节点被点击了, 那么这里就现拿到后台树的一个指针变量, 通过它的属性来决定,
                if (calculateOutlineTreeLevel(mOutLineTreeNode) < 2) {
                    return;
                }
                // A level of at least 2 guarantees that the root has a first child which itself
                // has a first child. Both get(0) calls are therefore in range, and ts is the first
                // entry of the first chapter.
                OutLineTreeNode tcilds1 = mOutLineTreeNode.getChildren().get(0);
                OutLineTreeNode ts =  tcilds1.getChildren().get(0);

                //该章节下并无题目
                if (ts.getExamCount() <= 0) {
                    ToastAlone.shortToast(getActivity(), "老师还未上传试题");
                    return;
                }

                if (toLogin()) return;
                // setGroupLists(0) runs before the id and title lists are read, matching the
                // GROUP_POSITION of 0 sent below.
                twoLevelOutLineTreeAdapter.setGroupLists(0);
                id_arrayLists = twoLevelOutLineTreeAdapter.getIdList();
                title_arrayLists = twoLevelOutLineTreeAdapter.getTitleList();
                Intent intent1 = new Intent(getActivity(), ExamDetailActivity.class);
                intent1.putExtra("IS_UPDATE", true);
                intent1.putExtra("SUBJECT_ID", subjectId);
                intent1.putExtra("OUTLINE_ID", ts.getId());
                intent1.putExtra("TITLE", ts.getName());
                intent1.putExtra("GROUP_POSITION", 0);
                intent1.putIntegerArrayListExtra("ID_ARRAYLIST", twoLevelOutLineTreeAdapter.getIdList());
                intent1.putIntegerArrayListExtra("TITLE_ARRAYLIST", twoLevelOutLineTreeAdapter.getTitleList());
                startActivityForResult(intent1, START_EXAM_DETAIL_ACTIVITY);
                break;
            case R.id.exam_zt:
                if (toLogin()) return;
                // A user flagged as new in preferences is blocked until the matching free-gift
                // flag is set. Both keys end in the user id, so each account keeps its own flags.
                if (spUtils.getBoolean("IS_NEW_USER" + spUtils.getUid()) && !spUtils.getBoolean("IS_CLICK_GET_FREE_VIDEO_EXAM" + spUtils.getUid())) {
                    ToastAlone.shortToast(getActivity(), "请先去领取新人礼包吧!");
                    return;
                }
                Intent intent2 = new Intent(getActivity(), TrueExamActivity.class);
                intent2.putExtra("type", subjectId);
                startActivity(intent2);
                break;
            case R.id.exam_yt:
                if (toLogin()) return;
                Intent intent3 = new Intent(getActivity(), DayExamActivity.class);
                intent3.putExtra("subjectId", subjectId);
                intent3.putExtra("subjectName", mSubjectName);

                startActivity(intent3);

                break;
            case R.id.exam_zj:
                if (toLogin()) return;
                Intent intent4 = new Intent(getActivity(), ExamDetailActivity.class);
                intent4.putExtra("SUBJECT_ID", subjectId);
                // exam_zj opens the detail screen in a status mode rather than for a chapter, and
                // not for a result.
                intent4.putExtra("STATUS", BaseExamActivity.DoExamType.DO_DAYTRUE_EXAM);

                startActivity(intent4);

                break;

            case R.id.exam_ct:
                if (toLogin()) return;
                Intent intent5 = new Intent(getActivity(), ErrorExamActivity.class);
                // exam_ct and exam_sc open the same activity and differ only in the isCollection
                // flag.
                intent5.putExtra("isCollection", false);
                intent5.putExtra("subjectId", subjectId);
                intent5.putExtra("subjectName", mSubjectName);
                startActivity(intent5);
                break;
            case R.id.exam_sc:
                if (toLogin()) return;
                Intent intent6 = new Intent(getActivity(), ErrorExamActivity.class);
                intent6.putExtra("isCollection", true);
                intent6.putExtra("subjectId", subjectId);
                intent6.putExtra("subjectName", mSubjectName);
                startActivity(intent6);

                break;
            case R.id.bt_continue_last_practice:
                // The record is queried again on click, so it reflects whatever the store holds at
                // that moment.
                List<ExamLastPractice> examLastPractice = queryLastChapterPractice();
                if (null != examLastPractice && examLastPractice.size() > 0) {

                    ExamLastPractice examLastChapterPractice = examLastPractice.get(0);

                    // A record marked isLastChapter stops here with a hint instead of opening an
                    // exam.
                    if (examLastChapterPractice.isLastChapter) {
                        ToastAlone.shortToast(getActivity(), "下一节没有题目,请手动查看!");
                        return;
                    }
                    Intent intent7 = new Intent(getActivity(), ExamDetailActivity.class);


                    // Every extra comes from the stored record, including the record's own subject
                    // id.
                    intent7.putExtra("IS_UPDATE", examLastChapterPractice.isUpdateExam);
                    intent7.putExtra("SUBJECT_ID", examLastChapterPractice.subjectId);
                    intent7.putExtra("OUTLINE_ID", examLastChapterPractice.outlineId);
                    // For a finished chapter, the stored next-chapter title is shown, while
                    // OUTLINE_ID still comes from the record's outlineId.
                    if (examLastChapterPractice.isAllExamHasdone) {
                        intent7.putExtra("TITLE", examLastChapterPractice.nextChapterTitle);
                    } else {
                        intent7.putExtra("TITLE", examLastChapterPractice.mTitle);
                    }
                    intent7.putExtra("GROUP_POSITION", examLastChapterPractice.mGroupPosition);
                    // The record's lists replace the fields, so a later result code 2 continues
                    // along these lists.
                    id_arrayLists = examLastChapterPractice.id_arraylist;
                    title_arrayLists = examLastChapterPractice.title_arraylist;
                    intent7.putIntegerArrayListExtra("ID_ARRAYLIST", examLastChapterPractice.id_arraylist);
                    intent7.putIntegerArrayListExtra("TITLE_ARRAYLIST", examLastChapterPractice.title_arraylist);
                    startActivityForResult(intent7, START_EXAM_DETAIL_ACTIVITY);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Returns null when no user is stored. Otherwise it returns every ExamLastPractice row
     * matching the current uid and subject; the uid is cast to int for the query parameter, and
     * callers use the first row.
     */
    private List<ExamLastPractice> queryLastChapterPractice() {
        List<ExamLastPractice> listLastPractice = null;
        if (null != spUtils.getUser()) {
            QueryBuilder qb = new QueryBuilder(ExamLastPractice.class);
            qb.where("uid=? and subjectId=?", new Integer[]{Integer.valueOf((int) (spUtils.getUid())), Integer.valueOf(subjectId)});
            listLastPractice = orm.query(qb);
        }
        return listLastPractice;
    }


    /**
     * Returns true after starting the login screen when no user is stored; every caller returns at
     * once on true.
     */
    final boolean toLogin() {
        boolean b = false;
        if (spUtils.getUser() == null) {
            b = true;
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
        return b;
    }

    public void success(OutLineTreeWrapper wrapper) {
        // The isAdded check drops callbacks that arrive after the fragment has left its activity,
        // when context and resources are not available.
        if (!isAdded()) return;

        // Only status 1 with a root that has at least one child is accepted. The tree is then
        // stored, bound, cached through ExamCacheUtils, and the weak-network panel gives way to
        // the list. Any other response only shows the no-download panel.
        if (wrapper.getS() == 1 && null != wrapper.getData() && null != wrapper.getData().getChildren() && wrapper.getData().getChildren().size() > 0) {
            mOutLineTreeNode = wrapper.getData();
            updateOutlineUI(mOutLineTreeNode);
            ExamCacheUtils.setExamQuestions(getContext(), wrapper.getData());
            if (null != net_weak_layout) {
                net_weak_layout.setVisibility(View.GONE);
            }
            if (null != examExpandLv) {
                examExpandLv.setVisibility(View.VISIBLE);
            }
        } else {
            if (null != mIncludeNoDownloadView) {
                mIncludeNoDownloadView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * These getters expose the stored user id and category id and the subject id.
     */
    public long getuId() {
        return spUtils.getUid();
    }

    public String getSubjectId() {
        return "" + subjectId;
    }

    public long getCategoryId() {
        return spUtils.getCategoryId();
    }

    public void success(StatisticBean bean) {
        if (!isAdded()) return;

        // Only status 1 with data updates the header; anything else leaves it as it was.
        if (bean.getS() == 1 && null != bean.data) {
            updateHeadUI(bean);
        }

    }

    private void updateHeadUI(StatisticBean mExamStatisticBean) {
        // All three counts go through the same number format resource.
        String allResultNumber = String.format(getResources().getString(R.string.number), mExamStatisticBean.data.totalCount);
        String correctRate = String.format(getResources().getString(R.string.number), mExamStatisticBean.data.correctCount);
        String falseRate = String.format(getResources().getString(R.string.number), mExamStatisticBean.data.errorCount);

        allNum.setText(allResultNumber);


        // correctRate is scaled by 100 and formatted with zero decimals, so 0.75 shows as 75.
        tvHeaderRate.setText(StringUtils.formatDecimal(mExamStatisticBean.data.correctRate * 100, 0));
        tvCorrectNum.setText(correctRate);
        tvFalseNum.setText(falseRate);

        // The start-practice prompt shows only while no question has been done.
        if (0 == mExamStatisticBean.data.doneCount) {
            if (null != mRlStartDoExam) {
                mRlStartDoExam.setVisibility(View.VISIBLE);
            }
        } else {
            if (null != mRlStartDoExam) {
                mRlStartDoExam.setVisibility(View.GONE);
            }
        }
        // The completion banner needs a non-zero total, so a subject with 0 done of 0 questions
        // does not count as finished.
        if ((mExamStatisticBean.data.doneCount == mExamStatisticBean.data.totalCount) && mExamStatisticBean.data.totalCount != 0) {
            // 全部完成了，显示完成提示
            if (null != mLLChaptersCompleteRoot) {

                mLLChaptersCompleteRoot.setVisibility(View.VISIBLE);
                mTvChaptersComplete.setText("已完成" + mSubjectName + "全部章节练习");


            }

        } else {
            if (null != mLLChaptersCompleteRoot) {
                mLLChaptersCompleteRoot.setVisibility(View.GONE);
            }

        }

        // Refreshing the adapter relies on initData having created it.
        twoLevelOutLineTreeAdapter.notifyDataSetChanged();

    }

    public void failed() {
        if (!isAdded()) return;

        // Shows the weak-network panel and hides the no-download panel. The list is made INVISIBLE
        // rather than GONE, so it keeps its space.
        if (null != net_weak_layout) {
            net_weak_layout.setVisibility(View.VISIBLE);

        }
        if (null != examExpandLv) {
            examExpandLv.setVisibility(View.INVISIBLE);
        }
        if (null != mIncludeNoDownloadView) {
            mIncludeNoDownloadView.setVisibility(View.GONE);
        }

    }

    @OnClick(R.id.btn_net_weak)
    public void onViewClicked() {

        // The retry button wired by the view binder reloads everything, statistics included.
        loadDatas();
    }


    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }



    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 2 from the detail screen chains into the next chapter, again for a result.
        // The group position is looked up from the adapter and the lists saved at the last start
        // are reused. Any other code does nothing.
        switch (requestCode) {
            case START_EXAM_DETAIL_ACTIVITY:
                if (resultCode == 2) {
                    // A missing OUTLINE_ID reads as -1 and is passed on, including to
                    // getGroupPosition.
                    int outline_id = data.getIntExtra("OUTLINE_ID", -1);
                    String title = data.getStringExtra("TITLE");
                    Intent intent = new Intent(getActivity(), ExamDetailActivity.class);
                    intent.putExtra("IS_UPDATE", true);
                    intent.putExtra("SUBJECT_ID", subjectId);
                    intent.putExtra("OUTLINE_ID", outline_id);
                    intent.putExtra("TITLE", title);
                    intent.putExtra("GROUP_POSITION", twoLevelOutLineTreeAdapter.getGroupPosition(outline_id));
                    intent.putIntegerArrayListExtra("ID_ARRAYLIST", id_arrayLists);
                    intent.putIntegerArrayListExtra("TITLE_ARRAYLIST", title_arrayLists);
                    startActivityForResult(intent, START_EXAM_DETAIL_ACTIVITY);
                }
                break;
        }
    }

    private void getADSData() {
        // Ads for the stored category are fetched on an IO thread and handled on the main thread,
        // since onNext and onError change views.
        RequestService.createApiService().getAds(spUtils.getCategoryId(), 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SifaAds>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (adsLinearLayout != null) {
                            adsLinearLayout.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onNext(SifaAds sifaAds) {
                        // Non-empty data replaces adslist and gives the banner its image urls in
                        // the same order. Empty or missing data hides the ad row, and so does an
                        // error.
                        if (sifaAds != null && sifaAds.getData() != null && sifaAds.getData().size() > 0) {
                            ArrayList<String> adlist = new ArrayList<>();
                            adslist = sifaAds.getData();
                            for (SifaAds.DataEntity ad : sifaAds.getData()) {
                                String url = ad.getImgUrl();
                                adlist.add(url);
                            }
                            mAccordionBanner.setData(adlist, new ArrayList<String>());
                            // Auto-play runs only with two or more ads; a single ad stays still.
                            if (sifaAds.getData().size() > 1) {
                                mAccordionBanner.setAutoPlayAble(true);
                            } else {
                                mAccordionBanner.setAutoPlayAble(false);
                            }
                            if (adsLinearLayout != null) {
                                adsLinearLayout.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (adsLinearLayout != null) {
                                adsLinearLayout.setVisibility(View.GONE);
                            }
                        }

                    }
                });
    }

    //---------------轮播相关方法----------------
    @Override
    public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {

        // A click needs a network and a logged-in user, and each missing one is refused with a
        // toast. The position is then reported as an event named after it, so position 2 sends
        // banner_2.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            Toast.makeText(getActivity(), "网络不可用", Toast.LENGTH_SHORT).show();
            return;
        }
        if (SPUtils.getInstance(getActivity()).getUser() == null) {
            Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
            return;
        }
        // 统计
        MobclickAgent.onEvent(getActivity(), "banner_" + position);


        // position indexes adslist, which onNext filled in the same order as the banner's urls.
        String contentUrl = adslist.get(position).getContentUrl();
        Intent intent = new Intent(getActivity(), CurrentPlayerActivity.class);
        intent.putExtra("h5url", contentUrl);
        startActivity(intent);
    }

    @Override
    public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
        // model is the image url. Glide loads it center-cropped with no animation, showing the
        // holder drawable while loading and on failure.
        Glide.with(getActivity()).load(model)
                .placeholder(R.drawable.holder)
                .error(R.drawable.holder)
                .centerCrop()
                .dontAnimate()
                .into(itemView);
    }
    //---------------轮播相关方法----------------

}
