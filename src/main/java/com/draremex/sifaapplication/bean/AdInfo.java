/*
 * Holds a response whose data is a list of ad entries, each with an image URL, a jump type, a
 * content URL and a JSON parameter string.
 */
package com.draremex.sifaapplication.bean;

import java.util.ArrayList;

/**
 * 广告列表
 */
public class AdInfo extends BaseInfo {

    /**
     * Null if never filled, so check it before iterating.
     */
    private ArrayList<DataEntity> data;

    public ArrayList<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private String imgUrl;
        private int type;//跳转类型
        private String contentUrl;
        private String param;//JSON参数

        public String getImgUrl() {
            return imgUrl;
        }

        public int getType() {
            return type;
        }

        public String getContentUrl() {
            return contentUrl;
        }

        public String getParam() {
            return param;
        }
    }
}
