/*
 * Wraps a list response whose data is a list of GoodsModules rows, one per module, on top of the
 * BaseInfo fields.
 */
package com.draremex.sifaapplication.bean.goods;

import com.draremex.sifaapplication.bean.BaseInfo;

import java.util.ArrayList;

/**
 * 分类下的考试科目列表，考试列表和视频列表一样
 */
public class GoodsExamListInfo extends BaseInfo {


    /**
     * data : [{"goodsId":0,"categoryId":0,"goodsCatalogId":0,"type":0,"goodsName":"","moduleId":0,"moduleName":"","complete":"","planClassHour":0,"lectureUrl":"","predictLiveStartDate":"","predictLiveEndDate":"","examQuestionNum":0,"liveTotal":0,"paperNum":0,"listPosition":1,"isSelected":false}]
     * code : 0
     */


    private ArrayList<GoodsModules> data;


    /**
     * Returns the stored list itself, null until setData runs.
     */
    public ArrayList<GoodsModules> getData() {
        return data;
    }

    public void setData(ArrayList<GoodsModules> data) {
        this.data = data;
    }
}
