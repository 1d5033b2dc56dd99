/*
 * Shows the detail page of one goods, a course whose id arrives as the "goodsId" intent extra, and
 * routes the buy and consult buttons. Each onResume sends four independent requests off the main
 * thread: goods detail, exam modules, course modules and average score, with the score chaining
 * the appraise list. Each result is handled on the main thread, filling the fields and lists that
 * the tab clicks in onClick read later. Four tabs share one content area: intro HTML in a WebView,
 * the module list whose rows expand through a per-module request, teachers, and appraises. The
 * goods field stays null until the detail arrives, and until then the intro and teacher tabs and
 * the buy button do nothing.
 */
package com.draremex.sifaapplication.ui.activity.goods;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.base.BaseActivity;
import com.draremex.sifaapplication.common.Constants;
import com.draremex.sifaapplication.bean.goods.GetGoodsAppraiseResponse;
import com.draremex.sifaapplication.bean.goods.GetGoodsAverageScore;
import com.draremex.sifaapplication.bean.goods.GoodsDetail;
import com.draremex.sifaapplication.bean.goods.GoodsExamListInfo;
import com.draremex.sifaapplication.bean.goods.GoodsModuleDetail;
import com.draremex.sifaapplication.bean.goods.LiveByMonthVo;
import com.draremex.sifaapplication.bean.goods.GoodsModules;
import com.draremex.sifaapplication.bean.goods.LiveTeacher;
import com.draremex.sifaapplication.bean.goods.NewLiveCourse;
import com.draremex.sifaapplication.bean.goods.SailGoods;
import com.draremex.sifaapplication.bean.goods.UserGoods;
import com.draremex.sifaapplication.ui.activity.loginAndRegister.LoginActivity;
import com.draremex.sifaapplication.ui.adapter.GoodsDetailCourseEvaluateAdapter;
import com.draremex.sifaapplication.ui.adapter.GoodsDetailCourseModuleAdapter;
import com.draremex.sifaapplication.ui.adapter.GoodsDetailTeacherAdapter;
import com.draremex.sifaapplication.ui.adapter.GoodsExamExpandListAdapter;
import com.draremex.sifaapplication.url.RequestService;
import com.draremex.sifaapplication.utils.ConstantUtils;
import com.draremex.sifaapplication.utils.NetworkUtils;
import com.draremex.sifaapplication.utils.SPUtils;
import com.draremex.sifaapplication.utils.TimeUtils;
import com.draremex.sifaapplication.utils.ToastAlone;
import com.draremex.sifaapplication.widget.MyLinearLayoutManager;
import com.draremex.sifaapplication.widget.TitleBar;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Adapters keep references to the lists below, so those lists are cleared and refilled in place.
 * The appraise list is the exception: it is replaced, then handed to its adapter again when its
 * tab opens.
 */
public class GoodsDetailActivity extends BaseActivity {
  @Bind(R.id.titlebar) TitleBar titleBar;
  @Bind(R.id.iv_course_img) ImageView course_img;
  @Bind(R.id.tv_course_name) TextView tv_course_name;
  @Bind(R.id.tv_course_count) TextView tv_course_count;
  @Bind(R.id.tv_subject_name) TextView tv_subject_name;
  @Bind(R.id.tv_jizhe) TextView tv_jizhe;
  @Bind(R.id.tv_course_people_count) TextView tv_people_count;
  @Bind(R.id.tv_course_price) TextView tv_course_price;
  @Bind(R.id.tv_bottom_course_price) TextView tv_bottom_price;
  @Bind(R.id.tv_yuanjia) TextView tv_yuanjia;
  @Bind(R.id.id_money_flag) TextView tv_money_flag;
  @Bind(R.id.id_course_introduce) WebView tv_course_introduce;
  @Bind(R.id.id_cause_layout) LinearLayout cause_layout;
  @Bind(R.id.lv_course_live_list) RecyclerView course_live_list;
  @Bind(R.id.lv_course_detail_list) RecyclerView detailList;
  @Bind(R.id.lv_course_exam_list) ExpandableListView course_exam_list;

  @Bind(R.id.tv_tab_course_name) TextView tv_tab_course_name;
  @Bind(R.id.tv_tab_course_sheet) TextView tv_tab_course_sheet;
  @Bind(R.id.tv_tab_teacher_introduce) TextView tv_tab_teacher_introduce;
  @Bind(R.id.tv_course_evaluate) TextView mTvCourseEvaluate;

  @Bind(R.id.line_introduce) View line_introduce;
  @Bind(R.id.line_sheet) View line_sheet;
  @Bind(R.id.line_teacher) View line_teacher;
  @Bind(R.id.line_course_evaluate) View mLineCourseEvaluate;

  @Bind(R.id.ll_course_introduce) LinearLayout introduce_layout;
  @Bind(R.id.ll_course_sheet) LinearLayout sheet_layout;
  @Bind(R.id.ll_teacher_introduce) LinearLayout teacher_layout;

  @Bind(R.id.tv_buy_now) TextView tv_buy;
  @Bind(R.id.tv_consult) TextView mTvCousult;

  @Bind(R.id.id_free_time) TextView tv_free_time;

  @Bind(R.id.id_live_img) ImageView iv_live;
  @Bind(R.id.id_exam_img) ImageView iv_exam;

  /**
   * Shared across the module list. getGoodsModules sets its rows, getModuleDetail sets the child
   * rows shown under one expanded module, and the course-sheet tab resets those children to empty.
   */
  GoodsDetailCourseModuleAdapter courseAdapter;
  GoodsExamExpandListAdapter examListAdapter;

  /**
   * Null until the first getGoodsDetail response reaches setUIDATA. The intro and teacher tabs,
   * the buy button and setBuyStatus all read it.
   */
  GoodsDetail.DataEntity goods;

  /**
   * Filled by getGoodsModules with X_ZHENTI modules only, and cleared and refilled in place so
   * courseAdapter keeps seeing the same list.
   */
  ArrayList<GoodsModules> liveModules = new ArrayList<>();      //主要存放直播课及录播题课
  /**
   * Filled by getGoodsExamList with X_MONI modules only, then handed to examListAdapter.
   */
  ArrayList<GoodsModules> examModules = new ArrayList<>();      //主要存放真题解析
  private GoodsDetailTeacherAdapter teacherAdapter;
  private ArrayList<LiveTeacher> teachers = new ArrayList<>();  //讲师-主播信息显示
  @Bind(R.id.ratingbar) SimpleRatingBar mRatingbar;
  @Bind(R.id.tv_evaluate_score) TextView mTvEvaluateScore;
  @Bind(R.id.ll_content_root) LinearLayout mLlContentRoot;
  @Bind(R.id.evaluate_header) LinearLayout mEvaluateHeader;
  @Bind(R.id.rl_evaluate_empty_root) RelativeLayout mRlEvaluateEmptyRoot;
  private GoodsDetailCourseEvaluateAdapter mEvaluateAdapter;

  /**
   * A non-empty response in getGoodsAppraises replaces this with a new list. The evaluate tab
   * passes whichever list is current to mEvaluateAdapter, and an empty list shows the empty-state
   * view.
   */
  ArrayList<GetGoodsAppraiseResponse.DataBean> mAppraiseListBeanArrayList =
      new ArrayList<>();    //存放商品评论+图片列表

  /**
   * Both flags come from the launching intent and are only forwarded to GoodsPayActivity by the
   * buy button.
   */
  private boolean isNewPeople = false;  //是否是新人专享
  private boolean isSpecle = false;  //是否是特价

  /**
   * Replaced in initData by the "goodsId" extra. Every request parses it with Long.parseLong, so
   * it must hold a decimal number.
   */
  private String goodsId = "";

  /**
   * Only the layout is set here. The bound views used by initListener and initData exist only once
   * this layout has been inflated.
   */
  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_goods_detail);
  }

  protected void initView() {
    super.initView();
  }

  /**
   * Routes the four tab rows and the buy and consult buttons to onClick. The title bar's back
   * finishes the activity, and its action id is ignored.
   */
  protected void initListener() {
    super.initListener();

    titleBar.setOnActionListener(new TitleBar.OnActionListener() {
      @Override public void onBack() {
        finish();
      }

      @Override public void onAction(int id) {
      }
    });

    introduce_layout.setOnClickListener(this);
    sheet_layout.setOnClickListener(this);
    teacher_layout.setOnClickListener(this);
    tv_buy.setOnClickListener(this);
    mTvCousult.setOnClickListener(this);
    mTvCourseEvaluate.setOnClickListener(this);
  }

  protected void initData() {
    super.initData();

    titleBar.setTitleString("课程详情");

    // The intent extras are read once here, and onResume relies on goodsId already being set.
    goodsId = getIntent().getStringExtra("goodsId");
    isNewPeople = getIntent().getBooleanExtra("isNewPeople", false);
    isSpecle = getIntent().getBooleanExtra("isSpecle", false);

    // Both lists use MyLinearLayoutManager without fixed size, because their row count changes
    // with tab switches and module expansion.
    detailList.setLayoutManager(new MyLinearLayoutManager(this));
    detailList.setHasFixedSize(false);
    detailList.setItemAnimator(new DefaultItemAnimator());

    course_live_list.setLayoutManager(new MyLinearLayoutManager(this));
    course_live_list.setHasFixedSize(false);
    course_live_list.setItemAnimator(new DefaultItemAnimator());

    courseAdapter = new GoodsDetailCourseModuleAdapter(this, liveModules, false);
    courseAdapter.setModuleClickLister(new GoodsDetailCourseModuleAdapter.RecycleModuleClickListener() {
      @Override public void setModuleClick(View view, GoodsModules g) {
        // An open module closes; the detail request is sent only when a module is about to open.
        if (g.isSelected()) {
          courseAdapter.setChildVisible(false);
          courseAdapter.notifyItemChanged(g.getListPosition());
        } else {
          getModuleDetail(g);
        }
      }
    });

    // Group indicators are removed. The exam list gets its adapter now, while course_live_list
    // gets courseAdapter only once modules arrive or the course-sheet tab opens.
    examListAdapter = new GoodsExamExpandListAdapter(this, examModules, false);
    course_exam_list.setGroupIndicator(null);
    course_exam_list.setAdapter(examListAdapter);

    // The teacher and appraise adapters are created here but attached to detailList only by their
    // own tabs, which share that one RecyclerView.
    teacherAdapter = new GoodsDetailTeacherAdapter(this, teachers);
    mEvaluateAdapter = new GoodsDetailCourseEvaluateAdapter(this, mAppraiseListBeanArrayList);
  }

  /**
   * Runs on every resume, including a return from the pay or login screen. It refetches the
   * detail, so the buy label is redrawn, plus both module lists and the score. The four responses
   * can arrive in any order.
   */
  @Override protected void onResume() {
    super.onResume();
    getGoodsDetail();

    getGoodsExamList(Long.parseLong(goodsId));
    getGoodsModules(Long.parseLong(goodsId));
    getAverageScore();
  }

  /**
   * Dispatches by view id after VdsAgent and the base handler. Each tab branch sets every
   * underline and label colour so that only the chosen tab is highlighted, then picks which of the
   * WebView, mLlContentRoot, detailList, evaluate header, empty view and cause_layout are shown.
   */
  @Override @Instrumented public void onClick(View v) {
    VdsAgent.onClick(this, v);
    super.onClick(v);
    switch (v.getId()) {
      case R.id.ll_course_introduce: //课程介绍

        // Reloads the description HTML each time this tab is chosen, so a page opened earlier from
        // a link inside the WebView is replaced by the description again.
        if (goods != null) {
          loadWebView(goods.getDescription());

          line_introduce.setVisibility(View.VISIBLE);
          line_sheet.setVisibility(View.INVISIBLE);
          line_teacher.setVisibility(View.INVISIBLE);

          tv_tab_course_name.setTextColor(getResources().getColor(R.color.bg_video_title));
          tv_tab_course_sheet.setTextColor(getResources().getColor(R.color.c212121));
          tv_tab_teacher_introduce.setTextColor(getResources().getColor(R.color.c212121));
          mLineCourseEvaluate.setVisibility(View.INVISIBLE);
          mTvCourseEvaluate.setTextColor(getResources().getColor(R.color.c212121));

          tv_course_introduce.setVisibility(View.VISIBLE);
          mLlContentRoot.setVisibility(View.GONE);
          mEvaluateHeader.setVisibility(View.GONE);
          mRlEvaluateEmptyRoot.setVisibility(View.GONE);

          cause_layout.setVisibility(View.GONE);
        }

        break;
      case R.id.ll_course_sheet: //课程表
        // Skipped while both module lists are still empty. Otherwise the adapter is rebound to
        // liveModules and its child rows are set to an empty list, so no lessons from an earlier
        // expansion remain.
        if (liveModules.size() > 0 || examModules.size() > 0) {
          course_live_list.setAdapter(courseAdapter);
          courseAdapter.setData(liveModules);
          ArrayList<NewLiveCourse.Lives> temp = new ArrayList<>();
          courseAdapter.setChildData(temp);

          line_introduce.setVisibility(View.INVISIBLE);
          line_sheet.setVisibility(View.VISIBLE);
          line_teacher.setVisibility(View.INVISIBLE);

          tv_tab_course_name.setTextColor(getResources().getColor(R.color.c212121));
          tv_tab_course_sheet.setTextColor(getResources().getColor(R.color.bg_video_title));
          tv_tab_teacher_introduce.setTextColor(getResources().getColor(R.color.c212121));

          mLineCourseEvaluate.setVisibility(View.INVISIBLE);
          mTvCourseEvaluate.setTextColor(getResources().getColor(R.color.c212121));

          tv_course_introduce.setVisibility(View.GONE);
          mLlContentRoot.setVisibility(View.VISIBLE);
          detailList.setVisibility(View.GONE);
          mEvaluateHeader.setVisibility(View.GONE);
          mRlEvaluateEmptyRoot.setVisibility(View.GONE);

          cause_layout.setVisibility(View.VISIBLE);
        }

        break;
      case R.id.ll_teacher_introduce: //主播介绍
        if (goods != null) {
          // Teachers come from the loaded goods itself, not from a separate request.
          detailList.setAdapter(teacherAdapter);
          teacherAdapter.setData(goods.getTeachers());

          line_introduce.setVisibility(View.INVISIBLE);
          line_sheet.setVisibility(View.INVISIBLE);
          line_teacher.setVisibility(View.VISIBLE);

          tv_tab_course_name.setTextColor(getResources().getColor(R.color.c212121));
          tv_tab_course_sheet.setTextColor(getResources().getColor(R.color.c212121));
          tv_tab_teacher_introduce.setTextColor(getResources().getColor(R.color.bg_video_title));
          mLineCourseEvaluate.setVisibility(View.INVISIBLE);
          mTvCourseEvaluate.setTextColor(getResources().getColor(R.color.c212121));

          tv_course_introduce.setVisibility(View.GONE);
          mLlContentRoot.setVisibility(View.VISIBLE);
          detailList.setVisibility(View.VISIBLE);
          mEvaluateHeader.setVisibility(View.GONE);
          mRlEvaluateEmptyRoot.setVisibility(View.GONE);

          cause_layout.setVisibility(View.GONE);
        }
        break;
      case R.id.tv_course_evaluate://课程评价
        // Unlike the other tabs this one has no guard. With an empty appraise list it still opens
        // and shows mRlEvaluateEmptyRoot under the score header.
        detailList.setAdapter(mEvaluateAdapter);
        mEvaluateAdapter.setData(mAppraiseListBeanArrayList);

        line_introduce.setVisibility(View.INVISIBLE);
        line_sheet.setVisibility(View.INVISIBLE);
        line_teacher.setVisibility(View.INVISIBLE);
        mLineCourseEvaluate.setVisibility(View.VISIBLE);

        mTvCourseEvaluate.setTextColor(getResources().getColor(R.color.bg_video_title));
        tv_tab_course_name.setTextColor(getResources().getColor(R.color.c212121));
        tv_tab_course_sheet.setTextColor(getResources().getColor(R.color.c212121));
        tv_tab_teacher_introduce.setTextColor(getResources().getColor(R.color.c212121));

        tv_course_introduce.setVisibility(View.GONE);

        mLlContentRoot.setVisibility(View.VISIBLE);
        mEvaluateHeader.setVisibility(View.VISIBLE);
        if (mAppraiseListBeanArrayList.size() == 0) mRlEvaluateEmptyRoot.setVisibility(View.VISIBLE);
        else {
          mRlEvaluateEmptyRoot.setVisibility(View.GONE);
        }

        cause_layout.setVisibility(View.GONE);
        break;
      case R.id.tv_buy_now: //现在购买
        // Ignored until goods has loaded, and without a stored user it opens LoginActivity
        // instead. The checks run in order: the free goods id first, then purchased, and otherwise
        // the pay screen.
        if (goods != null) {
          if (SPUtils.getInstance(this).getUser() != null) {

            // For the free goods, a tap before a fixed cutoff time while the show-log flag is
            // unset only stores the flag and relabels the button, with no navigation. A tap after
            // the cutoff, or any tap once the flag is stored, opens MyModuleActivity.
            if (goods.getGoodsId() == Constants.FREE_GOOD_ID) {
              if (!SPUtils.getInstance(this).isShowSendLog()) {
                if (System.currentTimeMillis() < TimeUtils.getTimeMi("2017-04-27 18:30:00")) {
                  SPUtils.getInstance(this).setShowLog(true);
                  tv_buy.setText("进入直播");
                  tv_buy.setBackgroundColor(getResources().getColor(R.color.ffa55a));
                  return;
                } else {
                  Intent intent = new Intent(this, MyModuleActivity.class);

                  UserGoods g = new UserGoods();

                  // UserGoods.DataEntity is a non-static inner class, hence the g.new form. Only
                  // the goods id and name are set on it for MyModuleActivity.
                  UserGoods.DataEntity entity = g.new DataEntity();

                  entity.setId(goods.getGoodsId());
                  entity.setGoodsName(goods.getGoodsName());

                  intent.putExtra("goods", entity);

                  startActivity(intent);
                  return;
                }
              } else {
                Intent intent = new Intent(this, MyModuleActivity.class);

                UserGoods g = new UserGoods();

                UserGoods.DataEntity entity = g.new DataEntity();

                entity.setId(goods.getGoodsId());
                entity.setGoodsName(goods.getGoodsName());

                intent.putExtra("goods", entity);

                startActivity(intent);
                return;
              }
            }

            // Purchased goods open the same module screen rather than the pay screen.
            if (goods.isPurchased()) {

              Intent intent = new Intent(this, MyModuleActivity.class);

              UserGoods g = new UserGoods();

              UserGoods.DataEntity entity = g.new DataEntity();

              entity.setId(goods.getGoodsId());
              entity.setGoodsName(goods.getGoodsName());

              intent.putExtra("goods", entity);

              startActivity(intent);
              return;
            }

            // The pay screen gets a SailGoods.DataEntity copied field by field from goods, plus
            // both intent flags. Anything else the pay screen needs from goods must be added to
            // this copy.
            Intent i = new Intent(GoodsDetailActivity.this, GoodsPayActivity.class);
            SailGoods.DataEntity ent = new SailGoods.DataEntity();

            ent.setGoodsName(goods.getGoodsName());
            ent.setSaleStopDate(goods.getSaleStopDate());
            ent.setAmount(goods.getAmount());
            ent.setHasTextBook(goods.getHasTextBook());
            ent.setServiceLimitType(goods.getServiceLimitType());
            ent.setServiceDayLimit(goods.getServiceDayLimit());
            ent.setServiceDateLimit(goods.getServiceDateLimit());
            ent.setGoodsId(goods.getGoodsId());
            ent.setGoodsKind(goods.getGoodsKind());

            i.putExtra("goods", ent);
            i.putExtra("isNewPeople", isNewPeople);
            i.putExtra("isSpecle", isSpecle);
            startActivity(i);
          } else {
            Intent ii = new Intent(GoodsDetailActivity.this, LoginActivity.class);
            startActivity(ii);
          }
        }
        break;

      case R.id.tv_consult: //现在咨询

        // Opens a fixed external chat page through ACTION_VIEW, handled by whichever app the
        // system resolves for it.
        Uri uri = Uri.parse(
            "http://downt.ntalker.com/t2d/chat.php?siteid=YOUR_SITE_ID&settingid=YOUR_SETTING_ID&baseuri=http%3A%2F%2Fdl.ntalker.com%2Fjs%2Fxn6%2F&mobile=1&lan=&ref=wx");
        Intent i = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(i);

        break;
    }
  }

  private void getGoodsDetail() {

    // Without a network only a toast is shown and goods keeps its current value. Otherwise the
    // response is rendered by setUIDATA on the main thread, and a failure shows a toast and leaves
    // the screen unchanged.
    if (!NetworkUtils.isNetworkAvailable(this)) {
      ToastAlone.shortToast(this, "请检查网络");
    } else {

      RequestService.createNewApiService()
          .getGoodsDetailNew(Long.parseLong(goodsId))
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())

          .subscribe(new Subscriber<GoodsDetail>() {
            @Override public void onCompleted() {

            }

            @Override public void onError(Throwable e) {
              e.printStackTrace();
              ToastAlone.shortToast(GoodsDetailActivity.this, "数据获取失败，请稍后再试");
            }

            @Override public void onNext(GoodsDetail data) {
              setUIDATA(data);
            }
          });
    }
  }

  /**
   * 加载数据到界面
   */
  final void setUIDATA(GoodsDetail data) {
    // A missing payload returns before goods is replaced, so any goods loaded earlier stays in
    // use.
    if (data == null || data.getData() == null) return;
    goods = data.getData();

    // Only the first head image is shown, and with none the image view is removed from the layout.
    if (goods.getHeadImgUrls() != null && goods.getHeadImgUrls().size() > 0) {
      Glide.with(this).load(goods.getHeadImgUrls().get(0)).into(course_img);
      course_img.setVisibility(View.VISIBLE);
    } else {
      course_img.setVisibility(View.GONE);
    }

    tv_course_name.setText(goods.getGoodsName());

    tv_course_count.setText(goods.getClassNum() + "课时");

    if (goods.isAllSubject()) {
      tv_subject_name.setText("全科");
    } else {
      if (goods.getSubjects() != null && goods.getSubjects().size() > 0) {
        // Joins the short names with a trailing comma, then cuts at the last comma: names A and B
        // give "A,B," and then "A,B". With no subjects and not all-subject, the text is left
        // unchanged.
        StringBuilder sb = new StringBuilder("");
        for (int i = 0; i < goods.getSubjects().size(); i++) {
          sb.append(goods.getSubjects().get(i).getSubjectShortName() + ",");
        }

        tv_subject_name.setText(sb.toString().substring(0, sb.toString().lastIndexOf(",")));
      }
    }

    tv_people_count.setText("已购" + goods.getSoldNum() + "人");

    tv_course_price.setText(goods.getAmount() + "");
    tv_bottom_price.setText(goods.getAmount() + "");

    // The free goods hides the currency sign, the bottom price and the discount label, and shows
    // the free-time text instead.
    if (goods.getGoodsId() == Constants.FREE_GOOD_ID) {

      tv_money_flag.setVisibility(View.GONE);
      tv_bottom_price.setVisibility(View.GONE);
      tv_jizhe.setVisibility(View.GONE);
      tv_free_time.setVisibility(View.VISIBLE);
    } else {
      tv_money_flag.setVisibility(View.VISIBLE);
      tv_bottom_price.setVisibility(View.VISIBLE);
      tv_jizhe.setVisibility(View.VISIBLE);
      tv_free_time.setVisibility(View.GONE);
    }

    // The original price and discount are hidden only when the price equals the original and the
    // goods is not free. For the free goods the original price is set and struck through, while
    // the discount label stays hidden from the branch above.
    if (goods.getAmount() == goods.getAmountReal() && goods.getGoodsId() != Constants.FREE_GOOD_ID) {
      tv_jizhe.setVisibility(View.GONE);
      tv_yuanjia.setVisibility(View.GONE);
    } else {
      tv_yuanjia.setText("￥" + goods.getAmountReal());
      tv_yuanjia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

      // zhe is the price as a fraction of the original. Times ten, it gives the discount in
      // tenths, printed with at most one decimal, so a ratio of 0.75 shows 7.5 and 0.8 shows 8.
      double zhe = goods.getAmount() / goods.getAmountReal();

      NumberFormat instance = NumberFormat.getNumberInstance();
      instance.setMaximumFractionDigits(1);     //保留一位小数

      tv_jizhe.setText("限时" + instance.format(zhe * 10) + "折");
    }

    setBuyStatus();

    loadWebView(goods.getDescription());
  }

  /**
   * 设置购买状态
   */
  private void setBuyStatus() {
    // runOnUiThread runs the block at once when called from the main thread, as it is from
    // setUIDATA. Purchased goods get the enter-live label and orange colour. The free goods gets
    // that label only once the show-log flag is stored, and otherwise keeps its current label. Any
    // other goods gets the buy label.
    runOnUiThread(new Runnable() {
      @Override public void run() {
        if (goods != null && goods.isPurchased()) {
          tv_buy.setText("进入直播");
          tv_buy.setBackgroundColor(getResources().getColor(R.color.ffa55a));
        } else if (goods != null && !goods.isPurchased()) {

          if (goods.getGoodsId() == Constants.FREE_GOOD_ID) {
            if (SPUtils.getInstance(GoodsDetailActivity.this).isShowSendLog()) {
              tv_buy.setText("进入直播");
              tv_buy.setBackgroundColor(getResources().getColor(R.color.ffa55a));
            }
          } else {
            tv_buy.setText("现在购买");
            tv_buy.setBackgroundColor(getResources().getColor(R.color.c_ff6c28));
          }
        }
      }
    });
  }

  /**
   * 获取真题列表模块
   */
  private void getGoodsExamList(long goodsId) {

    // No toast on a missing network or on error here, unlike the detail request.
    if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
      RequestService.createNewApiService()
          .getGoodsExamModule(goodsId)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Subscriber<GoodsExamListInfo>() {
            @Override public void onCompleted() {

            }

            @Override public void onError(Throwable e) {

              e.printStackTrace();
            }

            @Override public void onNext(GoodsExamListInfo info) {
              ArrayList<GoodsModules> data = info.getData();
              // A null or empty response leaves examModules and the adapter as they were.
              if (data != null && data.size() > 0) {
                examModules.clear();
                for (int i = 0; i < data.size(); i++) {
                  GoodsModules mod = data.get(i);

                  // X_MONI goes to the exam list. X_ZHENTI modules are left to getGoodsModules, which
                  // lists every course module of the goods. Any other type is dropped.
                  if (mod.getType() == ConstantUtils.X_MONI) {
                    examModules.add(mod);
                  }
                }
                examListAdapter.setData(examModules);

                // The images depend on liveModules when this response lands. Both are hidden when
                // both lists have items. Only the exam image is shown while liveModules is empty,
                // whether because there are no modules or because getGoodsModules has not answered
                // yet.
                if (examModules.size() > 0 && liveModules.size() > 0) {
                  iv_live.setVisibility(View.GONE);
                  iv_exam.setVisibility(View.GONE);
                } else if (examModules.size() > 0) {
                  iv_exam.setVisibility(View.VISIBLE);
                }
              }
            }
          });
    }
  }

  /**
   * Fills the live list with the goods' course modules (X_ZHENTI) of every subject.
   */
  public void getGoodsModules(long goodsId) {

    // Flattens the modules of all subjects into liveModules, skipping subjects whose module list
    // is null.
    if (NetworkUtils.isNetworkAvailable(this)) {
      RequestService.createNewApiService()
          .getGoodsModules(goodsId)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Subscriber<GoodsDetail>() {
            @Override public void onCompleted() {

            }

            @Override public void onError(Throwable e) {
              e.printStackTrace();
            }

            @Override public void onNext(GoodsDetail detail) {
              if (detail.getData() != null && detail.getData().getSubjects() != null) {
                liveModules.clear();
                for (UserGoods.DataEntity.Subjects subject : detail.getData().getSubjects()) {
                  if (subject.getModules() == null) continue;
                  for (GoodsModules mod : subject.getModules()) {
                    // Exam modules (X_MONI) are listed by getGoodsExamList; video modules by none.
                    if (mod.getType() == ConstantUtils.X_ZHENTI) liveModules.add(mod);
                  }
                }

                // The notify runs even when no module qualified, so a list already on screen loses
                // its old rows. The adapter is bound to course_live_list only when at least one
                // module remains.
                courseAdapter.notifyDataSetChanged();
                if (liveModules.size() > 0) {
                  course_live_list.setAdapter(courseAdapter);
                  courseAdapter.setData(liveModules);
                }
              }
            }
          });
    }
  }

  /**
   * Loads the lessons of one module, orders them as status-3, then one replay video, then the
   * rest, and shows them under the module's row.
   */
  public void getModuleDetail(final GoodsModules ge) {
    // Errors are ignored, so a failed request leaves the row as it was with no message.
    if (NetworkUtils.isNetworkAvailable(this)) {

      RequestService.createNewApiService()
          .getGoodsModuleDetail(ge.getGoodsId(), ge.getGoodsCatalogId(), ge.getModuleId())
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Subscriber<GoodsModuleDetail>() {
            @Override public void onCompleted() {

            }

            @Override public void onError(Throwable e) {

            }

            @Override public void onNext(GoodsModuleDetail data) {
              // Lives of all month groups are flattened into the child list of the module's row.
              ArrayList<NewLiveCourse.Lives> dataModules = new ArrayList<>();
              if (data.getData() != null && data.getData().getLives() != null) {
                for (LiveByMonthVo month : data.getData().getLives()) dataModules.addAll(month.getCurrentLives());
              }

              ArrayList<NewLiveCourse.Lives> state1ModuleList = new ArrayList<>();   //直播已回放
              ArrayList<NewLiveCourse.Lives> state3ModuleList = new ArrayList<>();   //录播课程即将上线
              ArrayList<NewLiveCourse.Lives> normalModuleList = new ArrayList<>();   //普通模块

              // Status-1 entries go to state1ModuleList only when they are of video type. Status-1
              // entries of any other type fall through to normalModuleList with the rest.
              for (int i = 0; i < dataModules.size(); i++) {
                if (dataModules.get(i).getStatus() == 1 &&
                    dataModules.get(i).getType() == ConstantUtils.LIVE_TYPE_VIDEO) {
                  state1ModuleList.add(dataModules.get(i));
                } else if (dataModules.get(i).getStatus() == 3) {
                  state3ModuleList.add(dataModules.get(i));
                } else {
                  normalModuleList.add(dataModules.get(i));
                }
              }

              dataModules.clear();
              dataModules.addAll(normalModuleList);

              if (state1ModuleList.size() > 0) {
                // Only the first status-1 video entry is put back; any further ones are left out of
                // the list.
                dataModules.add(0, state1ModuleList.get(0));
              }

              // Inserting status-3 entries at index 0 from last to first keeps their order. With
              // normal [N], video V and status-3 [A, B], the list grows from [V, N] to [B, V, N]
              // to [A, B, V, N].
              if (state3ModuleList.size() > 0) {
                for (int i = state3ModuleList.size(); i > 0; i--) {
                  dataModules.add(0, state3ModuleList.get(i - 1));
                }
              }
              // The children are drawn under whichever row is notified, so ge.getListPosition()
              // must match this module's row in courseAdapter.
              courseAdapter.setChildData(dataModules);
              courseAdapter.setChildVisible(true);
              courseAdapter.notifyItemChanged(ge.getListPosition());
            }
          });
    }
  }

  //获取商品评论的平均分
  private void getAverageScore() {
    if (!NetworkUtils.isNetworkAvailable(this)) {
      ToastAlone.shortToast(this, "请检查网络");
    } else {

      // The appraise list is requested only from this success callback, so a score failure also
      // leaves the appraises unloaded.
      RequestService.createNewApiService()
          .getAverageScore(Long.parseLong(goodsId))
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())

          .subscribe(new Subscriber<GetGoodsAverageScore>() {
            @Override public void onCompleted() {

            }

            @Override public void onError(Throwable e) {
              e.printStackTrace();
              ToastAlone.shortToast(GoodsDetailActivity.this, "数据获取失败，请稍后再试");
            }

            @Override public void onNext(GetGoodsAverageScore data) {
              mRatingbar.setRating(data.getData().getAverageScore());

              DecimalFormat decimalFormat = new DecimalFormat(".0");
              String p = decimalFormat.format(data.getData().getAverageScore());

              // A score of 0 shows "5分" as text while the bar shows 0. Any other score prints with
              // one decimal, so 4.5 gives "4.5分" and 4 gives "4.0分".
              if (data.getData().getAverageScore() == 0) mTvEvaluateScore.setText("5分");
              else mTvEvaluateScore.setText(p + "分");

              getGoodsAppraises();
            }
          });
    }
  }

  //获取商品评论列表
  private void getGoodsAppraises() {
    if (!NetworkUtils.isNetworkAvailable(this)) {
      ToastAlone.shortToast(this, "请检查网络");
    } else {

      RequestService.createNewApiService()
          .getGoodsAppraises(Long.parseLong(goodsId), 10L, 1L, 8L, 15L)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())

          .subscribe(new Subscriber<GetGoodsAppraiseResponse>() {
            @Override public void onCompleted() {

            }

            @Override public void onError(Throwable e) {
              e.printStackTrace();
              ToastAlone.shortToast(GoodsDetailActivity.this, "数据获取失败，请稍后再试");
            }

            @Override public void onNext(GetGoodsAppraiseResponse data) {
              // An empty response keeps the old list. A non-empty one replaces it, and the new
              // list reaches mEvaluateAdapter only when the evaluate tab is next opened, since the
              // adapter still holds the list it was given.
              if (data != null && data.getData().size() > 0) {

                mAppraiseListBeanArrayList = new ArrayList<>();

                mAppraiseListBeanArrayList.addAll(data.getData());
              }
            }
          });
    }
  }

  private void loadWebView(String content) {
    // Reconfigures the same WebView on every call. It enables JavaScript, default caching, DOM
    // storage, database and app cache, then loads the description as HTML against an about:blank
    // base.
    tv_course_introduce.getSettings().setJavaScriptEnabled(true);
    //开启缓存
    WebSettings webSettings = tv_course_introduce.getSettings();
    //设置渲染优先级和默认缓存模式
    tv_course_introduce.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
    tv_course_introduce.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
    //开启Dom Storage缓存
    webSettings.setDomStorageEnabled(true);
    //开启数据库缓存
    webSettings.setDatabaseEnabled(true);
    //开启应用缓存
    webSettings.setAppCacheEnabled(true);
    tv_course_introduce.loadDataWithBaseURL("about:blank", content, "text/html", "UTF-8", null);
    //监听页面加载情况
    tv_course_introduce.setWebViewClient(new WebViewClient() {
      // Returning true after loadUrl marks the navigation as handled here. The followed page then
      // replaces the description in this view until the intro tab reloads it.
      @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
        //设置在webView点击打开的新网页在当前界面显示,而不跳转到新的浏览器中
        view.loadUrl(url);
        return true;
      }
    });

    // The chrome client only calls the default handlers. It is registered through
    // VdsAgent.setWebChromeClient rather than set directly on the view.
    WebChromeClient client = new WebChromeClient() {
      @Override public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
      }

      @Override public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
      }
    };
    VdsAgent.setWebChromeClient(tv_course_introduce, client);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
  }
}
