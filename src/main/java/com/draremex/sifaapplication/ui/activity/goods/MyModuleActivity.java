/*
 * Shows a purchased goods item's live-course modules and its exam papers. initData reads the goods
 * entry from an intent extra and wires a RecyclerView of live modules and an ExpandableListView of
 * exam groups to their adapters. Each onResume then requests both lists again on an io thread and
 * applies the results on the main thread. Tapping a module either collapses it or fetches its
 * lives through getModuleDetail, which flattens them into the adapter's child rows.
 */
package com.draremex.sifaapplication.ui.activity.goods;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.base.BaseActivity;
import com.draremex.sifaapplication.bean.goods.GoodsDetail;
import com.draremex.sifaapplication.bean.goods.GoodsExamListInfo;
import com.draremex.sifaapplication.bean.goods.GoodsModuleDetail;
import com.draremex.sifaapplication.bean.goods.GoodsModules;
import com.draremex.sifaapplication.bean.goods.LiveByMonthVo;
import com.draremex.sifaapplication.bean.goods.NewLiveCourse;
import com.draremex.sifaapplication.bean.goods.UserGoods;
import com.draremex.sifaapplication.ui.adapter.GoodsDetailCourseModuleAdapter;
import com.draremex.sifaapplication.ui.adapter.GoodsExamExpandListAdapter;
import com.draremex.sifaapplication.url.RequestService;
import com.draremex.sifaapplication.utils.NetworkUtils;
import com.draremex.sifaapplication.widget.MyLinearLayoutManager;
import com.draremex.sifaapplication.widget.TitleBar;

import java.util.ArrayList;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyModuleActivity extends BaseActivity {
    @Bind(R.id.titlebar)
    TitleBar titleBar;
    @Bind(R.id.id_module_list)
    RecyclerView module_list;
    @Bind(R.id.id_goods_name)
    TextView tv_goods_name;
    @Bind(R.id.id_exam_size)
    TextView tv_exam_size;
    @Bind(R.id.id_live_size)
    TextView tv_live_size;
    @Bind(R.id.lv_course_exam_list)
    ExpandableListView exam_list;
    @Bind(R.id.id_exam_img)
    ImageView iv_exam_img;
    @Bind(R.id.id_live_img)
    ImageView iv_live_img;
    /**
     * Set from the "goods" intent extra in initData, and its id keys both list requests. onResume
     * skips every request while it is still null.
     */
    private UserGoods.DataEntity mGoods;

    /**
     * Holds only the type 1 modules gathered across all subjects. The same list object goes to
     * courseAdapter at construction and again after each refill in getGoodsModules.
     */
    ArrayList<GoodsModules> liveModules=new ArrayList<>();
    GoodsDetailCourseModuleAdapter courseAdapter;

    GoodsExamExpandListAdapter examListAdapter;
    /**
     * Given to examListAdapter at construction, but later exam data reaches the adapter through
     * setData instead of through this list.
     */
    private ArrayList<GoodsModules> examModules=new ArrayList<>();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_module);
    }

    @Override
    protected void initView() {
        super.initView();
        titleBar.setOnActionListener(new TitleBar.OnActionListener() {
            @Override
            public void onBack() {
                finish();
            }

            @Override
            public void onAction(int action) {

            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        mGoods = (UserGoods.DataEntity) getIntent().getSerializableExtra("goods");
        // Appending an empty string turns any returned name into text, so a null name shows as
        // "null" instead of failing.
        tv_goods_name.setText(mGoods.getGoodsName()+"");

        module_list.setLayoutManager(new MyLinearLayoutManager(this));
        // Rows grow when a module expands to show its lives, so the list is not declared fixed
        // size.
        module_list.setHasFixedSize(false);
        module_list.setItemAnimator(new DefaultItemAnimator());
        courseAdapter = new GoodsDetailCourseModuleAdapter(this,liveModules,true);
        courseAdapter.setGoodsInfo(mGoods);
        module_list.setAdapter(courseAdapter);
        courseAdapter.setModuleClickLister(new GoodsDetailCourseModuleAdapter.RecycleModuleClickListener() {
            @Override
            public void setModuleClick(View view, GoodsModules model) {
                // A selected module collapses locally by hiding child rows and redrawing only its
                // position. An unselected one starts a network fetch, and it expands only if that
                // reply carries lives.
                if (model.isSelected()){
                    courseAdapter.setChildVisible(false);
                    courseAdapter.notifyItemChanged(model.getListPosition());
                }else {
                    getModuleDetail(model,courseAdapter);
                }
            }
        });

        examListAdapter = new GoodsExamExpandListAdapter(this, examModules,true);
        // Passing null removes the default group arrow.
        exam_list.setGroupIndicator(null);
        exam_list.setAdapter(examListAdapter);
        exam_list.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {

                // Records the tapped group and child, then redraws every row so the highlight
                // moves. Returning true marks the click as handled.
                examListAdapter.setClickPosition(groupPosition, childPosition);
                examListAdapter.notifyDataSetChanged();
                return true;
            }
        });

    }

    @Override
    protected void onResume() {
        // Runs on every resume, so coming back from another screen refreshes both lists.
        if (mGoods!=null){
            getGoodsExamList(mGoods.getId());
            getGoodsModules(mGoods.getId());
        }
        super.onResume();
    }
    //获得考试列表
    private void getGoodsExamList(long goodsId){
        // When offline, no request is sent and the exam views keep their current state.
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())){
            RequestService.createNewApiService().getGoodsExamModule(goodsId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<GoodsExamListInfo>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(GoodsExamListInfo listInfo) {
                    // Only a status of 1 is acted on. Any other status, or an error, leaves the
                    // exam views unchanged.
                    if (1==listInfo.getS()){
                        if (listInfo.getData()!=null && listInfo.getData().size()>0){
                            examListAdapter.setData(listInfo.getData());
                            // Sums paperNum over all groups. For example, groups with 3 and 5
                            // papers give 8, shown in the paper-count label.
                            int paperNum = 0;
                            for (int i = 0; i < listInfo.getData().size(); i++) {
                                paperNum += listInfo.getData().get(i).getPaperNum();
                            }
                            // Views are null-checked because unbind may clear them before the
                            // reply arrives.
                            if (tv_exam_size!=null)
                                tv_exam_size.setText("共"+paperNum+"套试卷");
                        }else {
                            // An empty or missing list hides the exam icon, and nothing here makes
                            // it visible again on a later reply.
                            if (iv_exam_img!=null)
                                iv_exam_img.setVisibility(View.GONE);
                        }
                    }
                }
            });
        }
    }
    //获得模块列表
    private void getGoodsModules(long goodsId) {
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())){
            RequestService.createNewApiService().getGoodsModules(goodsId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<GoodsDetail>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                }

                @Override
                public void onNext(GoodsDetail model) {
                    // liveModules is cleared only inside this branch, so a reply without subjects
                    // keeps the previous load's modules.
                    if (model.getData()!=null && model.getData().getSubjects()!=null && model.getData().getSubjects().size()>0){
                        liveModules.clear();

                        int liveSize = 0;// 直播节数
                        for (int i = 0; i < model.getData().getSubjects().size(); i++) {
                            UserGoods.DataEntity.Subjects subject =  model.getData().getSubjects().get(i);
                            if (subject.getModules()!=null && subject.getModules().size()>0){
                                for (int j = 0; j < subject.getModules().size(); j++) {
                                    GoodsModules module = subject.getModules().get(j);
                                    // Every module gets its subject name, whatever its type,
                                    // before filtering.
                                    module.setSubjectName(subject.getSubjectName());
                                    // Only type 1 modules are kept and counted. Two of them with
                                    // liveTotal 4 and 6 give liveSize 10; modules of other types
                                    // are skipped.
                                    if (1==module.getType()){
                                        liveModules.add(module);
                                        liveSize += module.getLiveTotal();
                                    }
                                }
                            }
                        }
                        // An empty child list is set first so no lives from an earlier expansion
                        // stay attached to the new modules.
                        ArrayList<NewLiveCourse.Lives> lives = new ArrayList<>();
                        courseAdapter.setChildData(lives);
                        courseAdapter.setData(liveModules);
                        if(tv_live_size !=null)
                            tv_live_size.setText(liveSize+"场直播");
                    }
                    // Runs for every reply, including one without subjects, and hides the live
                    // icon whenever no module is held.
                    if (iv_live_img!=null && liveModules.size()==0){
                        iv_live_img.setVisibility(View.GONE);
                    }
                }
            });
        }
    }
    //根据模块获得直播列表
    public void getModuleDetail(final GoodsModules module,final GoodsDetailCourseModuleAdapter adapter){
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())){
            // The request is keyed by the tapped module's goods id, catalog id and module id.
            RequestService.createNewApiService().getGoodsModuleDetail(module.getGoodsId(),module.getGoodsCatalogId(),module.getModuleId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<GoodsModuleDetail>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                }

                @Override
                public void onNext(GoodsModuleDetail moduleDetail) {
                    if (1==moduleDetail.getS()){
                        GoodsModules model = moduleDetail.getData();
                        // Only a type 1 detail is used. Its lives are flattened from each month
                        // group's current lives into one list, in month order.
                        if (1==model.getType()){
                            ArrayList<NewLiveCourse.Lives> lives = new ArrayList<>();
                            if (model.getLives()!=null && model.getLives().size()>0){
                                for (int i = 0; i < model.getLives().size(); i++) {
                                    LiveByMonthVo liveByMonthVo =model.getLives().get(i);
                                    lives.addAll(liveByMonthVo.getCurrentLives());
                                }
                                // Expands only when at least one month group exists. The redraw
                                // uses the list position of the tapped module passed in, not
                                // anything from the reply.
                                adapter.setChildData(lives);
                                adapter.setChildVisible(true);
                                adapter.notifyItemChanged(module.getListPosition());
                            }
                        }
                    }
                }
            });
        }
    }
}
