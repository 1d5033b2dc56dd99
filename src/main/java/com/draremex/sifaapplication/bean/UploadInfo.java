/*
 * Holds an avatar upload response whose data is a plain string.
 */
package com.draremex.sifaapplication.bean;

/**
 * 上传头像, data 为图片地址
 */
public class UploadInfo extends BaseInfo {

    private String data;

    public String getData() {
        return data;
    }
}
