package com.draremex.sifaapplication.bean.goods;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 在售商品信息
 */
public class Goods4SaleVo implements Serializable {

    public int allClassNum;// 总班次数
    /**
     * Held as float, which keeps about seven significant digits. A price such as 0.01 is stored
     * approximately, so round when formatting and avoid == comparisons.
     */
    public float amount;// 售价
    public float amountReal;// 折后售价
    public int categoryChildId;// 分类ID
    public int categoryId;// 分类id
    public long cgServiceEndTime;// 服务截止时间
    public long cgServiceStartTime;// 服务开始时间
    public int customerGoodsType;// 购买商品的类型：班次商品（直播课组4）、班次商品（视频课组5）、试卷商品（6）、直播课程（1）,套餐商品（0）
    public String description;// 描述信息
    public long goodsGetTime;// 获得商品的时间
    /**
     * Held as int here but as long in GoodsDetail.DataEntity. A long id above Integer.MAX_VALUE
     * that is cast to int wraps around.
     */
    public int goodsId;// 商品ID
    public int goodsKind;// 商品班次ID
    public long goodsLiveEndTime;// 商品直播结束时间
    public long goodsLiveStartTime;// 商品直播开始时间
    public int goodsLiveStatus;// 商品直播目前的状态
    public String goodsName;// 商品名称
    public int hasTextBook;// 是否有押金
    /**
     * By its comment, 0 is neither yes nor no. GoodsDetail.DataEntity counts 0 as yes.
     */
    public int isSeasonHotSale;// 是否是应季热销,大于0是，小于0不是
    public int liveTotal;// 总计直播课程数
    public float noPreferentialAmount;// 无优惠时的金额
    public long saleStartDate;// 销售开始时间
    public int saleState;// 销售状态
    public long saleStopDate;// 销售结束时间
    public int soldNum;// 已售数量
    public int virtualSoldNum;// 虚拟已售数量
    public int studentsLimit;// 限制人数
    public ArrayList<SingleSubjectVo> subjects;// 所有科目展示数据
    public ArrayList<TeacherVo> teachers;// 所有老师
    public String imgUrl;// 商品图片
    public int finishLiveTotal;// 已结束直播课程数
    public int rebuild;
    public boolean isAllSubject;// 是否是套餐商品
    public ArrayList<String> headImgUrls;// 老师头像
    public ArrayList<TextImgVo> descriptionArray;// 图文描述，pos:1为文字，2：为图片
    public String versionForIOS;// 版本
    public boolean isNew;// 是否是新品
    public String saleTopic;// 销售标签
    public long serviceDateLimit;// 服务期限时间戳
    public int serviceDayLimit;// 服务期限储存天数
    public int serviceLimitType;// 服务期限类型（见开发文档）
    public boolean purchased;// 是否购买过
    public boolean overTime;// 是否过期
    public int videoTotal;//视频的总数量

    /**
     * 单个科目数据
     */
    public class SingleSubjectVo implements Serializable {

        /**
         * This is a non-static inner class, so each instance keeps a hidden reference to its
         * Goods4SaleVo. Serializing one subject therefore writes the whole enclosing goods object
         * too.
         */
        public int goodscatalogId;// 学年套餐ID
        public int moduleCount;// 模块数量
        public int subjectId;// 科目ID
        public String subjectName;// 科目名称
        public String subjectShortName;// 科目短名称
    }

}
