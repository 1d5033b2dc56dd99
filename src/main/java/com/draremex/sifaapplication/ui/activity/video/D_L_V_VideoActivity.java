package com.draremex.sifaapplication.ui.activity.video;

import com.draremex.sifaapplication.base.BaseActivity;

/**
 * Started by GoodsDetailActivity with the extras "type" and "id".
 */
public class D_L_V_VideoActivity extends BaseActivity {
}
