package com.draremex.sifaapplication.bean.goods;

import com.draremex.sifaapplication.bean.BaseInfo;

/**
 * 用户商品的模块
 */
public class UserModules extends BaseInfo {
}
