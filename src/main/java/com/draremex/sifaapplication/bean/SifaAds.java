/*
 * Holds a list of ads for the question bank page, each with just an image URL and a content URL;
 * unlike the AdInfo entries, these have no jump type or parameter.
 */
package com.draremex.sifaapplication.bean;

import java.util.ArrayList;

/**
 * 题库页广告
 */
public class SifaAds extends BaseInfo {

    private ArrayList<DataEntity> data;

    public ArrayList<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private String imgUrl;
        private String contentUrl;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getContentUrl() {
            return contentUrl;
        }
    }
}
