/*
 * Applies the day or night skin to exam screens. initViews looks up the title bar, its buttons and
 * the root box, and resolves both colour sets. initStyles then picks one set by the skin
 * preference. It also empties BaseActivity's setContentView hooks, so nothing here runs
 * automatically during setContentView.
 */
package com.draremex.sifaapplication.base;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.utils.SPUtils;

public class BaseExamSkinActivity extends BaseExamActivity {
    protected int title_bar_bg_skin;
    protected int title_text_color_skin;
    protected int common_bg_color_skin, title_bar_bg_skin_night, title_text_color_skin_night,
            common_bg_color_skin_night;
    protected int cut_line_skin,cut_line_skin_night;
    TextView tvTitle;

    RelativeLayout rlNavigationBar;
    ImageView ivLeftButton;
    ImageView ivRightButton;
    LinearLayout rl_exam_root_box;
    /**
     * The layout must contain all five ids; any missing one leaves its field null and the style
     * methods throw on it.
     */
    protected void initViews() {
        rl_exam_root_box = (LinearLayout) findViewById(R.id.rl_exam_root_box);
        rlNavigationBar = (RelativeLayout) findViewById(R.id.titlebar);
        tvTitle = (TextView) findViewById(R.id.top_title);
        ivLeftButton = (ImageView) findViewById(R.id.top_title_leftbtn);
        ivRightButton = (ImageView) findViewById(R.id.top_title_rightbtn);

        title_bar_bg_skin = getResources().getColor(R.color.white);
        title_text_color_skin = getResources().getColor(R.color.black);

        title_bar_bg_skin_night = getResources().getColor(R.color.exam_black);
        title_text_color_skin_night = getResources().getColor(
                R.color.c999999);


        common_bg_color_skin = getResources().getColor(R.color.f1f1f1);
        common_bg_color_skin_night = getResources().getColor(R.color.black);
        cut_line_skin = getResources().getColor(R.color.d2d2d2);
        cut_line_skin_night = getResources().getColor(R.color.c333333);
    }

    @Override
    protected void initStyles() {
        initViews();
        // The default skin keeps the left button's existing image. The night skin also swaps the
        // left back icon, and both branches swap the right "more" icon.
        if (SPUtils.getInstance(this).isDefaultSkin()) {
            rlNavigationBar.setBackgroundColor(title_bar_bg_skin);
            tvTitle.setTextColor(title_text_color_skin);
            ivRightButton.setImageResource(R.drawable.more_day);
            rl_exam_root_box.setBackgroundColor(common_bg_color_skin);
        } else {
            rlNavigationBar.setBackgroundColor(title_bar_bg_skin_night);
            tvTitle.setTextColor(title_text_color_skin_night);
            ivLeftButton.setImageResource(R.drawable.login_back_night);
            ivRightButton.setImageResource(R.drawable.more_night);
            rl_exam_root_box.setBackgroundColor(common_bg_color_skin_night);
        }
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();

    }

    /**
     * These empty overrides replace the inherited hooks, so a subclass's setContentView runs no
     * init work unless the subclass overrides them again.
     */
    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void setStyle() {
        // initView is empty here, so this reads views and colours filled by an earlier initViews
        // or initStyles call. It restyles only the title bar and title text.
        initView();
        if (SPUtils.getInstance(this).isDefaultSkin()) {
            rlNavigationBar.setBackgroundColor(title_bar_bg_skin);
            tvTitle.setTextColor(title_text_color_skin);
        } else {
            rlNavigationBar.setBackgroundColor(title_bar_bg_skin_night);
            tvTitle.setTextColor(title_text_color_skin_night);
        }
    }
}
