package com.draremex.sifaapplication.bean.exam;

import com.draremex.sifaapplication.bean.NetStatus;

/**
 * 提交答题记录、收藏、纠错等的返回, 成功时 data 为 "success"
 */
public class TrueExamRecordInfo extends NetStatus {

    public String data;
}
