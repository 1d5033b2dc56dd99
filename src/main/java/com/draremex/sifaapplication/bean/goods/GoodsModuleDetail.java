/*
 * Wraps one module's detail response: data is a single GoodsModules, unlike GoodsExamListInfo,
 * which holds a list of them.
 */
package com.draremex.sifaapplication.bean.goods;

import com.draremex.sifaapplication.bean.BaseInfo;

/**
 * Description:获取商品科目详情列表
 */

public class GoodsModuleDetail extends BaseInfo {


    /**
     * data : {"goodsId":0,"categoryId":0,"goodsCatalogId":0,"type":0,"goodsName":"","moduleId":0,"moduleName":"","complete":"","planClassHour":0,"lectureUrl":"","predictLiveStartDate":"","predictLiveEndDate":"","examQuestionNum":0,"liveTotal":0,"paperNum":0,"listPosition":1,"isSelected":false,"papers":null,"videos":null,"subjectName":"","teacher":null,"lives":null}
     * code : 0
     */

    private GoodsModules data;

    /**
     * Null until set; its papers, videos, lives and teacher may each be null too.
     */
    public GoodsModules getData() {
        return data;
    }

    public void setData(GoodsModules data) {
        this.data = data;
    }
}
