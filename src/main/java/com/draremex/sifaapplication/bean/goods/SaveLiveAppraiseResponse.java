package com.draremex.sifaapplication.bean.goods;

import com.draremex.sifaapplication.bean.BaseInfo;

/**
 * 提交直播评价的返回
 */
public class SaveLiveAppraiseResponse extends BaseInfo {
}
