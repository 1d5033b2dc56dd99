package com.draremex.sifaapplication.ui.activity.video;

import com.draremex.sifaapplication.base.BaseActivity;

/**
 * Started by GoodsDetailActivity with the extra "planId".
 */
public class VideoActivity extends BaseActivity {
}
