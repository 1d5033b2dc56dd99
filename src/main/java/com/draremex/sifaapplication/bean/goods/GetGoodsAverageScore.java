/*
 * Holds the mean review score of a goods item as a float.
 */
package com.draremex.sifaapplication.bean.goods;

import com.draremex.sifaapplication.bean.BaseInfo;

/**
 * 商品评价平均分
 */
public class GetGoodsAverageScore extends BaseInfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * A float, so a mean such as 8.666 can print with many digits; round it before display.
         */
        private float averageScore;

        public float getAverageScore() {
            return averageScore;
        }
    }
}
