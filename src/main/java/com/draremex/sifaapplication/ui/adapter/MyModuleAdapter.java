/*
 * Shows one row per subject, each holding a nested list of that subject's type-1 modules, and
 * loads a module's live courses over the network when it is tapped. onBindViewHolder splits the
 * subject's modules by type and builds a fresh GoodsDetailCourseModuleAdapter for the nested list.
 * A tap on a selected module collapses its children. A tap on any other module calls
 * getModuleDetail, which fetches the detail off the main thread and then fills and expands that
 * same nested adapter on the main thread.
 */
package com.draremex.sifaapplication.ui.adapter;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.bean.goods.GoodsModuleDetail;
import com.draremex.sifaapplication.bean.goods.GoodsModules;
import com.draremex.sifaapplication.bean.goods.LiveByMonthVo;
import com.draremex.sifaapplication.bean.goods.NewLiveCourse;
import com.draremex.sifaapplication.bean.goods.UserGoods;
import com.draremex.sifaapplication.url.RequestService;
import com.draremex.sifaapplication.utils.NetworkUtils;
import com.draremex.sifaapplication.widget.MyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class MyModuleAdapter  extends RecyclerView.Adapter<MyModuleAdapter.ViewHolder>{
    /**
     * Handed to every nested module adapter through setGoodsInfo on each bind.
     */
    private UserGoods.DataEntity goods;
    private ArrayList<UserGoods.DataEntity.Subjects> subjectlist = new ArrayList<>();
    Context mContext;

    public MyModuleAdapter(Context mContext, ArrayList<UserGoods.DataEntity.Subjects> subjectlist, UserGoods.DataEntity goods) {
        this.mContext = mContext;
        // The caller's list is kept by reference, so later changes to it show up here once the
        // adapter is notified.
        this.subjectlist = subjectlist;
        this.goods = goods;
    }

    /**
     * Swaps the list and rebinds every row, which also gives each visible row a new nested
     * adapter.
     */
    public void setData(ArrayList<UserGoods.DataEntity.Subjects> datas) {
        this.subjectlist = datas;
        notifyDataSetChanged();
    }

    public ArrayList<UserGoods.DataEntity.Subjects> getData() {
        return this.subjectlist;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.item_my_module_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        final UserGoods.DataEntity.Subjects subjects = subjectlist.get(position);
        // Both lists are rebuilt on every bind, so nothing from a recycled holder's earlier
        // subject carries over.
        final ArrayList<GoodsModules> modulelist = new ArrayList<GoodsModules>();   // 一级模块
        final ArrayList<GoodsModules> modulelist02 = new ArrayList<GoodsModules>(); //二级标题
        viewHolder.name_module.setText(subjects.getSubjectShortName());


        // 将二级标题和一级模块分类
        if (subjects.getModules() != null && subjects.getModules().size() > 0) {
            // Each module gets the subject's full name, then is sorted by type. Example: types 1,
            // 2, 1, 3 put two modules in modulelist and one in modulelist02, and the type-3 module
            // is dropped.
            for (int y = 0; y < subjects.getModules().size(); y++) {
                GoodsModules goodsModule = subjects.getModules().get(y);
                goodsModule.setSubjectName(subjects.getSubjectName());
                if (1 == goodsModule.getType()) {
                    modulelist.add(goodsModule);
                } else if (2 == goodsModule.getType()) {
                    modulelist02.add(goodsModule);
                }
            }
        }
        // Set on every bind, so a recycled holder always gets a new layout manager for its nested
        // list.
        viewHolder.listview.setLayoutManager(new MyLinearLayoutManager(mContext));
        viewHolder.listview.setHasFixedSize(false);
        viewHolder.listview.setItemAnimator(new DefaultItemAnimator());

        // Only the type-1 modules are shown in the nested list.
        final GoodsDetailCourseModuleAdapter articleAdapter = new GoodsDetailCourseModuleAdapter(mContext, modulelist, true);
        articleAdapter.setGoodsInfo(goods);
        viewHolder.listview .setAdapter(articleAdapter);
        articleAdapter.setModuleClickLister(new GoodsDetailCourseModuleAdapter.RecycleModuleClickListener() {
            @Override
            public void setModuleClick(View view, GoodsModules goodsModules) {
                // This code only reads the selected flag and never sets it, so expand or collapse
                // follows whatever state the module already carries.
                if (goodsModules.isSelected()) {
                    articleAdapter.setChildVisible(false);
                    articleAdapter.notifyItemChanged(goodsModules.getListPosition());
                } else {
                    // The nested adapter is passed along so the asynchronous result updates the
                    // list the user tapped.
                    getModuleDetail(goodsModules, articleAdapter,mContext);

                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return subjectlist.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {


        TextView name_module,name_teacher,course_hours ,name_subject,tv_cjous;
        RecyclerView listview;

        public ViewHolder(View view) {
            super(view);
            name_module = (TextView) view.findViewById(R.id.id_module_name);
            name_subject = (TextView) view.findViewById(R.id.id_subject_name);
            listview = (RecyclerView) view.findViewById(R.id.id_module_list);
            tv_cjous = (TextView) view.findViewById(R.id.id_course_zie);
        }
    }


    /**
     * Does nothing when no network is available. The request is keyed by goods id, catalog id and
     * module id. Work runs on the io scheduler and results arrive on the main thread, so adapter
     * updates stay on the UI thread.
     */
    public  void getModuleDetail(final GoodsModules goodsModule, final GoodsDetailCourseModuleAdapter moduleAdapter, final Context mContext) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            RequestService.createNewApiService().getGoodsModuleDetail(goodsModule.getGoodsId(), goodsModule.getGoodsCatalogId(), goodsModule.getModuleId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<GoodsModuleDetail>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Failures are only printed, and the list stays as it was.
                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(GoodsModuleDetail goodsModuleDetail) {
                            // Only a response whose s value is 1 is used.
                            if (1 == goodsModuleDetail.getS()) {
                                GoodsModules data = goodsModuleDetail.getData();
                                // For type 1, every month group's current lives are merged into
                                // one flat list. Example: groups with 3 and 2 lives give 5 child
                                // rows.
                                if (1 == data.getType()) {
                                        ArrayList<NewLiveCourse.Lives> livesList = new ArrayList<>();
                                        if (data.getLives() != null && data.getLives().size() > 0) {
                                            for (int i = 0; i < data.getLives().size(); i++) {
                                                LiveByMonthVo liveByMonthVo = data.getLives().get(i);
                                                List<NewLiveCourse.Lives> currentLives = liveByMonthVo.getCurrentLives();
                                                livesList.addAll(currentLives);
                                            }

                                            // Children are set and shown only when at least one
                                            // month group came back; otherwise the row is left
                                            // unchanged.
                                            moduleAdapter.setChildData(livesList);
                                            moduleAdapter.setChildVisible(true);
                                            // Redraws just the tapped module's row, found by its
                                            // stored list position.
                                            moduleAdapter.notifyItemChanged(goodsModule.getListPosition());
                                        }

                                } else if (data.getType() == 0) {

                                }
                            }
                        }
                    });
        }
    }
}
