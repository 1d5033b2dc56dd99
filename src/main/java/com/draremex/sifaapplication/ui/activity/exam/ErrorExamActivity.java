/*
 * Shows a subject's wrong-answer or saved-question outline as an expandable tree and opens the
 * exam detail screen for a tapped node. The isCollection intent extra picks which presenter
 * fetches the tree. Both presenters call back into success or failed, which switch between the
 * tree list, an empty-state view and a network retry view. Each onResume reruns initData, which
 * rebuilds the adapter and subject picker and fetches again. Picking another subject updates
 * subjectId before the fetch, because the presenters read it through getSubjectId when the request
 * is made.
 */
package com.draremex.sifaapplication.ui.activity.exam;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.sifaapplication.base.BaseExamActivity;
import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.base.BaseActivity;
import com.draremex.sifaapplication.bean.exam.ExamSubject;
import com.draremex.sifaapplication.bean.exam.OutLineTreeNode;
import com.draremex.sifaapplication.bean.exam.OutLineTreeWrapper;
import com.draremex.sifaapplication.ui.adapter.TwoLevelOutLineTreeAdapter;
import com.draremex.sifaapplication.utils.StatusBarCompat;
import com.draremex.sifaapplication.utils.ToastAlone;
import com.draremex.sifaapplication.widget.HomeChangeExamPopWindow;

import java.util.ArrayList;

public class ErrorExamActivity extends BaseActivity implements AbsListView.OnScrollListener, CollectionListInterface, ErrorListInterface{

    /**
     * Request code passed to startActivityForResult when a node tap opens ExamDetailActivity.
     */
    public static final int START_EXAM_DETAIL_ACTIVITY = 101;
    @Bind(R.id.ev_exam)
    ExpandableListView examExpandLv;
    @Bind(R.id.include_no_download_view)
    View include_no_download_view;
    @Bind(R.id.id_back)
    ImageView iv_back;
    @Bind(R.id.id_exam_exchange)
    TextView tv_exam_exchange;
    @Bind(R.id.id_top_line)
    View toplineview;
    @Bind(R.id.net_weak_layout)
    View net_weak_layout;
    @Bind(R.id.tv_error_title)
    TextView mTvTitleName;
    @Bind(R.id.iv_exam_empty)
    ImageView mIvExamEmpty;
    @Bind(R.id.tv_exam_empty)
    TextView mTvExamEmpty;

    TwoLevelOutLineTreeAdapter twoLevelOutLineTreeAdapter;
    private HomeChangeExamPopWindow examPopWindow;

    int subjectId;
    private String mSubjectName;

    /**
     * Replaced by the adapter's id and title lists on each tap of a node that has questions, then
     * sent to ExamDetailActivity as extras.
     */
    ArrayList<Integer> id_arrayLists = new ArrayList<>();
    ArrayList<Integer> title_arrayLists = new ArrayList<>();

    /**
     * Set from the intent in initView. True selects the collection presenter, the collection texts
     * and adapter level 3; false selects the error presenter and level 2.
     */
    boolean mIsCollection;

    /**
     * Both presenters are built with this activity as their callback, and each getlist reads the
     * subject and category from it when the request is made.
     */
    ErrorListPresenter mErrorListPresenter = new ErrorListPresenter(this);
    CollectionListPresenter mCollectionListPresenter = new CollectionListPresenter(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error_exam);
        StatusBarCompat.compat(this, getResources().getColor(R.color.primary));
        ButterKnife.bind(this);
    }

    @Override
    protected void initListener() {
        super.initListener();
        examExpandLv.setOnScrollListener(this);
        iv_back.setOnClickListener(this);
        tv_exam_exchange.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        // A missing subjectId extra defaults to 0, and a missing isCollection extra means the
        // error list.
        subjectId = getIntent().getIntExtra("subjectId", 0);
        mSubjectName = getIntent().getStringExtra("subjectName");
        mIsCollection = getIntent().getBooleanExtra("isCollection", false);
        tv_exam_exchange.setText(mSubjectName);
    }

    @Override
    protected void initData() {
        // Runs on every resume, so each return to this screen creates a new adapter and picker and
        // sends a fresh request. The list only gets the new adapter once a non-empty tree arrives
        // in updateOutlineUI.
        int level;
        if(mIsCollection) {
            mTvTitleName.setText("试题收藏");
            mCollectionListPresenter.getlist();
            level = 3;
        }else {
            mTvTitleName.setText("错题本");
            mErrorListPresenter.getlist();
            level = 2;
        }
        twoLevelOutLineTreeAdapter = new TwoLevelOutLineTreeAdapter(this, level);
        examPopWindow = new HomeChangeExamPopWindow(this, toplineview, subjectId, false);
        examPopWindow.setListener(new HomeChangeExamPopWindow.ExamSubjectIdChangeListener() {
            @Override
            public void selected(ExamSubject examSubject) {
                // Picking the subject already shown does nothing. Otherwise the label and
                // subjectId change first, so the presenter's request uses the new id.
                if(subjectId != examSubject.getEid()){
                    tv_exam_exchange.setText(examSubject.getEname());
                    subjectId = examSubject.getEid();
                    if(mIsCollection) {
                        mCollectionListPresenter.getlist();
                    }else {
                        mErrorListPresenter.getlist();
                    }
                }
            }

            @Override
            public void dismiss() {
                //设置文字右边图标
                Drawable right_icon = getResources().getDrawable(R.drawable.everyday_arrows_down);
                // setCompoundDrawables draws with the drawable's own bounds, so they are set to
                // its minimum size first; without this the arrow would have empty bounds.
                right_icon.setBounds(0, 0, right_icon.getMinimumWidth(), right_icon.getMinimumHeight());
                tv_exam_exchange.setCompoundDrawables(null, null, right_icon, null);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        super.onClick(v);
        // Opening the picker swaps in the up arrow, and the picker's dismiss callback puts the
        // down arrow back.
        switch (v.getId()) {
            case R.id.id_back:
                finish();
                break;
            case R.id.id_exam_exchange:
                examPopWindow.show();
                //设置文字右边图标
                Drawable right_icon = getResources().getDrawable(R.drawable.everyday_arrows_up);
                right_icon.setBounds(0, 0, right_icon.getMinimumWidth(), right_icon.getMinimumHeight());
                tv_exam_exchange.setCompoundDrawables(null, null, right_icon, null);
                break;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public String getSubjectId() {
        // Concatenation turns the int into the string the presenter sends, e.g. 12 becomes "12"
        // and an unset subject becomes "0".
        return "" + subjectId;
    }

    @Override
    public long getCategoryId() {
        return spUtils.getCategoryId();
    }


    @Override
    public void success(OutLineTreeWrapper t) {
        // Only a response with status 1 and a root holding at least one child counts as data.
        // Anything else, including status 1 with an empty children list, shows the empty-state
        // view with the collection or error image and text. Each view is null-checked, so a null
        // field is simply skipped.
        if(t.getS() == 1 && t.getData() != null && t.getData().getChildren() != null && t.getData().getChildren().size() > 0){
            updateOutlineUI(t.getData());
            if (include_no_download_view != null) {
                include_no_download_view.setVisibility(View.GONE);
            }
            if(examExpandLv != null){
                examExpandLv.setVisibility(View.VISIBLE);
            }
        }else {
            if (include_no_download_view != null) {
                include_no_download_view.setVisibility(View.VISIBLE);
                if(mIsCollection){
                    if(mIvExamEmpty != null){
                        mIvExamEmpty.setImageResource(R.drawable.no_collection_exam);
                    }
                    if(mTvExamEmpty != null){
                        mTvExamEmpty.setText(getResources().getString(R.string.no_collection_exam));
                    }
                }else {
                    if(mIvExamEmpty != null){
                        mIvExamEmpty.setImageResource(R.drawable.no_error_exam);
                    }
                    if(mTvExamEmpty != null){
                        mTvExamEmpty.setText(getResources().getString(R.string.no_error_exam));
                    }
                }
            }
            if (examExpandLv != null) {
                examExpandLv.setVisibility(View.INVISIBLE);
            }
        }
        // Every delivered response hides the network retry view, whether it held data or not.
        if(net_weak_layout != null){
            net_weak_layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void failed() {
        // Failure leaves the empty-state view as it was and only swaps the list for the retry
        // view, whose button calls onViewClicked to request again.
        if(net_weak_layout != null){
            net_weak_layout.setVisibility(View.VISIBLE);
        }
        if(examExpandLv != null){
            examExpandLv.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Trees measured at depth 1, 2 or 3 are rendered; other depths leave the adapter and list
     * untouched.
     */
    private void updateOutlineUI(OutLineTreeNode rootNode) {
        // Coming from success, the root always has at least one child, so level is 1 to 3 here and
        // the tree is rendered. Depths 1, 2 and 3 all take the same path.
        int level = calculateOutlineTreeLevel(rootNode);
        switch (level) {
            case 1:
            case 3:
            case 2:
                twoLevelOutLineTreeAdapter.setIds((int) spUtils.getCategoryId(), subjectId);
                twoLevelOutLineTreeAdapter.setDatas(rootNode.getChildren());
                twoLevelOutLineTreeAdapter.setOnNodeClickListener(new TwoLevelOutLineTreeAdapter.OnNodeClickListener() {
                    @Override
                    public void onNodeClick(OutLineTreeNode node, int level, int childNodePosition) {
                        // A node whose question count is zero or below only shows a toast saying
                        // the teacher has not uploaded questions yet.
                        if(node.getExamCount() <= 0){
                            ToastAlone.shortToast(ErrorExamActivity.this,"老师还未上传试题");
                        }else {
                            id_arrayLists = twoLevelOutLineTreeAdapter.getIdList();
                            title_arrayLists = twoLevelOutLineTreeAdapter.getTitleList();
                            Intent switchSubjectActivity = new Intent(ErrorExamActivity.this, ExamDetailActivity.class);
                            switchSubjectActivity.putExtra("SUBJECT_ID", subjectId);
                            switchSubjectActivity.putExtra("OUTLINE_ID", node.getId());
                            if(mIsCollection) {
                                // The STATUS extra tells ExamDetailActivity whether to run the
                                // collection exam mode or the error exam mode.
                                switchSubjectActivity.putExtra("STATUS", BaseExamActivity.DoExamType.DO_COLLECTION_EXAM);
                            }else {
                                switchSubjectActivity.putExtra("STATUS", BaseExamActivity.DoExamType.DO_ERROR_EXAM);
                            }
                            switchSubjectActivity.putExtra("TITLE", node.getName());
                            switchSubjectActivity.putExtra("AVG_RIGHT_RATE", node.getRightRate());
                            switchSubjectActivity.putIntegerArrayListExtra("ID_ARRAYLIST", id_arrayLists);
                            switchSubjectActivity.putIntegerArrayListExtra("TITLE_ARRAYLIST",title_arrayLists);
                            startActivityForResult(switchSubjectActivity, START_EXAM_DETAIL_ACTIVITY);
                        }
                    }
                });
                // Setting the adapter each time points the list at the adapter built in the latest
                // initData call.
                if(examExpandLv != null){
                    examExpandLv.setAdapter(twoLevelOutLineTreeAdapter);
                }
                twoLevelOutLineTreeAdapter.notifyDataSetChanged();


                break;
        }
    }



    /**
     * Measures depth by following only the first child at each level. It returns -1 for a null
     * root, 0 for a root without children, 1 when the first child is a leaf, and otherwise 2 or 3.
     * Example: root → A → B, with B a leaf, gives 2. root → A → B → C, with C a leaf, also gives
     * 2; getting 3 needs C to have a child too.
     */
    private int calculateOutlineTreeLevel(OutLineTreeNode treeRootNode) {
        int level = -1;
        if (treeRootNode != null) {
            level = 0;
            if (treeRootNode.getChildren() != null && treeRootNode.getChildren().size() > 0) {
                OutLineTreeNode firstChildren = treeRootNode.getChildren().get(0);
                if (firstChildren.getChildren() != null && firstChildren.getChildren().size() > 0) {
                    OutLineTreeNode secondChildren = firstChildren.getChildren().get(0);
                    if (secondChildren.getChildren() != null && secondChildren.getChildren().size() > 0) {
                        OutLineTreeNode thirdChildren = secondChildren.getChildren().get(0);
                        if (thirdChildren.getChildren() != null && thirdChildren.getChildren().size() > 0) {
                            level = 3;
                        } else {
                            level = 2;
                        }
                    } else {
                        level = 2;
                    }
                } else {
                    level = 1;
                }

            }
        }
        return level;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @OnClick(R.id.btn_net_weak)
    public void onViewClicked() {
        if(mIsCollection) {
            mCollectionListPresenter.getlist();
        }else {
            mErrorListPresenter.getlist();
        }
    }

}
