/*
 * Shows a two-page swipeable screen with two title tabs that act as a segmented switch, plus an
 * icon that opens a customer service chat page in the browser. Tab clicks move the pager through
 * setCurrentItem, and every page change, whether from a tab or a swipe, goes back through
 * onPageSelected to restyle both tabs, so the pager is the single source of which tab is
 * highlighted. onResume and onPause report the page's start and end to analytics under one shared
 * page name.
 */
package com.draremex.sifaapplication.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.base.BaseFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class DiscoverFragment extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener {

    @Bind(R.id.id_discover_title)
    TextView discover_title;
    @Bind(R.id.id_my_goods)
    TextView tv_my_goods;
    @Bind(R.id.vp_discover_root)
    ViewPager mVpDiscoverRoot;
    @Bind(R.id.iv_xiaoneng_video)
    ImageView mXiaonengVideo;

    @Override
    protected View setLayoutView(LayoutInflater layoutInflater, ViewGroup parent, Bundle savedInInstanceState) {
        // attachToRoot is false: the parent only supplies layout params and the caller attaches
        // the returned view.
        return  layoutInflater.inflate(R.layout.activity_discover, parent,false);
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initListener() {
        super.initListener();
        tv_my_goods.setOnClickListener(this);
        discover_title.setOnClickListener(this);
        mXiaonengVideo.setOnClickListener(this);
        // The fragment listens to its own pager so that swiping keeps the tab styles in step with
        // the visible page.
        mVpDiscoverRoot.addOnPageChangeListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // The child fragment manager makes the two pages nested fragments of this one rather than
        // of the activity.
        DisPagerAdapter disAdapter = new DisPagerAdapter(getChildFragmentManager());
        // Insertion order fixes positions: NewVideoFragment is page 0 and MyCourseFragment page 1,
        // matching onPageSelected and the indices in onClick.
        disAdapter.addFragment(new NewVideoFragment());
        disAdapter.addFragment(new MyCourseFragment());
        mVpDiscoverRoot.setAdapter(disAdapter);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Case 0 highlights the left title and resets the right one; case 1 does the reverse. Only
        // two pages are added, so the default case never runs.
        switch (position) {
            case 0:
                discover_title.setTextColor(getResources().getColor(R.color.bg_video_title));
                discover_title.setBackgroundResource(R.drawable.discover_title_left_bg_select);
                tv_my_goods.setTextColor(getResources().getColor(R.color.white));
                tv_my_goods.setBackgroundResource(R.drawable.discover_title_right_bg_default);
                break;
            case 1:
                discover_title.setTextColor(getResources().getColor(R.color.white));
                discover_title.setBackgroundResource(R.drawable.discover_title_left_bg_default);
                tv_my_goods.setTextColor(getResources().getColor(R.color.bg_video_title));
                tv_my_goods.setBackgroundResource(R.drawable.discover_title_right_bg_select);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // The name must match the one passed to onPageEnd in onPause so the two calls pair up as
        // one page visit.
        MobclickAgent.onPageStart("发现");
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the GrowingIO agent before the view-specific handling runs.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.id_discover_title: {
                // Only changes the page; when the page actually changes, onPageSelected applies
                // the highlight.
                mVpDiscoverRoot.setCurrentItem(0);
                break;
            }
            case R.id.id_my_goods: {
                mVpDiscoverRoot.setCurrentItem(1);
                break;
            }
            case R.id.iv_xiaoneng_video:
                // opens the online customer service chat in the browser
                Uri uri = Uri.parse("http://downt.ntalker.com/t2d/chat.php?siteid=YOUR_SITE_ID&settingid=YOUR_SETTING_ID&baseuri=http%3A%2F%2Fdl.ntalker.com%2Fjs%2Fxn6%2F&mobile=1&lan=&ref=wx");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("发现");
    }

    /**
     * Serves pages from a plain list, so getCount tracks the list size. Add every fragment before
     * the adapter is handed to a pager, because the pager is not notified of later additions.
     */
    public static class DisPagerAdapter extends FragmentPagerAdapter {

        private final List<Fragment> mFragments = new ArrayList<>();

        public DisPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment) {
            mFragments.add(fragment);
        }

        @Override
        public Fragment getItem(int position) {
            // The pager asks only for positions from 0 to getCount() minus one, so the index stays
            // inside the list.
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

    }
 

}
