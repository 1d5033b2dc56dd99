/*
 * Shows the introductory guide as three swipeable pages and hands off to the main app when the
 * last page says it is done. The pages are fragments held in fragmentList and served by a state
 * pager adapter. Selecting a page starts that page's animation unless the isUpgrade preference is
 * set. When GuideFiveFragment calls coming(), the current version code is saved and the user moves
 * on to direction selection or to the home screen.
 */
package com.draremex.sifaapplication.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.ui.fragment.GuideFiveFragment;
import com.draremex.sifaapplication.ui.fragment.GuideOneFragment;
import com.draremex.sifaapplication.ui.fragment.GuideTwoFragment;
import com.draremex.sifaapplication.utils.SPUtils;
import com.draremex.sifaapplication.utils.SystemInfo;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener, GuideFiveFragment.ComingListener {
    /**
     * Page order for the adapter: indices 0, 1 and 2 hold the one, two and five fragments,
     * matching the switch in onPageSelected.
     */
    private List<Fragment> fragmentList;
    private GuideOneFragment oneFragement;
    private GuideTwoFragment twoFragement;
    private GuideFiveFragment fiveFragement;
    private ViewPager viewPager;
    private LinearLayout ll_point;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        mContext = this;
        initView();
    }

    private void initView() {
        viewPager = (ViewPager) findViewById(R.id.id_guide);
        ll_point = (LinearLayout) findViewById(R.id.ll_point_group);
        fragmentList = new ArrayList<>();

        if (oneFragement == null) {
            oneFragement = new GuideOneFragment();
        }
        if (twoFragement == null) {
            twoFragement=new GuideTwoFragment();
        }
        if (fiveFragement == null) {
            fiveFragement = new GuideFiveFragment();
        }

        fragmentList.add(oneFragement);
        fragmentList.add(twoFragement);
        fragmentList.add(fiveFragement);


        viewPager.setAdapter(new MyFrageStatePagerAdapter(getSupportFragmentManager()));
        // Keeps one page on each side of the current page alive, so the neighbours stay created
        // while the user swipes.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setOnPageChangeListener(this);
    }

    @Override
    public void coming() {
        // Stores the installed versionCode through setFirst and sets isOldVersionExist before the
        // guide is left.
        SPUtils instance = SPUtils.getInstance(this);
        PackageInfo localPackageInfo = SystemInfo.getPackageInfo(getApplicationContext());
        instance.setFirst(localPackageInfo.versionCode + "");
        instance.putBoolean("isOldVersionExist",true);
        // Direction selection is needed when no direction id is stored (-1) or the cached
        // direction tree is empty, and it receives SELECT_DIRECTION_TYPE 1. Otherwise the user
        // goes straight home. In both cases finish() removes the guide from the back stack.
        if (instance.getDirectionId() == -1 || TextUtils.isEmpty(instance.getDirectionTreeJson())) {
            Intent intent = new Intent(this, SelectExamDirectionActivity.class);
            intent.putExtra("SELECT_DIRECTION_TYPE",1);
            startActivity(intent);
        } else {
            startActivity(new Intent(this, HomeActivity.class));
        }
        finish();
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageSelected(int position) {
        // Animations play only while isUpgrade is false.
        if (SPUtils.getInstance(getApplicationContext()).getBoolean("isUpgrade") == false) {
            switch (position) {
                case 0:
                    oneFragement.startAnimation();
                    break;
                case 1:
                        twoFragement.startAnimation();
                    break;
                case 2:
                    fiveFragement.startAnimation();
                    break;
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Serves the fragment instances held in fragmentList by index. The pages shown are therefore
     * the same objects onPageSelected animates.
     */
    class MyFrageStatePagerAdapter extends FragmentStatePagerAdapter {


        public MyFrageStatePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

    }

}
