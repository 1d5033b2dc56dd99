/*
 * Holds the list of order responses returned for a payment, in data.
 */
package com.draremex.sifaapplication.bean.goods;

import com.draremex.sifaapplication.bean.BaseInfo;

import java.util.ArrayList;

/**
 * 支付获取得数据
 */

public class OrderNew extends BaseInfo {
    public ArrayList<OrderResponseNew> data;
}
