/*
 * Holds a goods detail response: the outer object keeps one DataEntity in data, and DataEntity
 * carries the price, category, live schedule, sales and service-period fields of a single goods
 * item. Each field sits behind a plain getter and setter, so values only enter through setters or
 * field-based population and leave unchanged through getters. Lists such as subjects, teachers and
 * headImgUrls are stored and returned by reference, and any field that is never set keeps its Java
 * default of null, 0 or false.
 */
package com.draremex.sifaapplication.bean.goods;

import com.draremex.sifaapplication.bean.BaseInfo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 商品详情
 */
public class GoodsDetail extends BaseInfo {

    /**
     * amount : 1
     * amountReal : 0.01
     * categoryChildId : 2
     * categoryId : 2
     * classNum : 2
     * couponMax : 0
     * couponMin : 0
     * customerGoodsType : 5
     * description :
     * directionId : 1
     * finishLiveTotal : 77
     * goodsId : 221
     * goodsKind : 0
     * goodsLiveEndTime : 2017-09-03 09:55:07
     * goodsLiveStartTime : 2017-06-02 16:06:50
     * goodsLiveStatus : 12
     * goodsName : 主观总论课程
     * hasTextBook : 0
     * isAllSubject : false
     * isNew : false
     * isSeasonHotSale : 0
     * liveTotal : 84
     * saleStartDate : 2017-07-15 16:33:10
     * saleStopDate : 2017-07-15 16:33:10
     * soldNum : 2
     * studentsLimit : 3
     * subjects : [{"categoryId":1,"goodscatalogId":1,"moduleCount":1,"subjectId":1,"subjectName":"科目一","subjectShortName":"科目一"}]
     * teachers : [{"certificationName":"","certificationSign":"","staffId":20,"name":"","imgUrl":"/upload/img/headimg_20.jpg"}]
     */

    private DataEntity data;

    /**
     * Returns the stored DataEntity, which stays null until setData runs, so callers check it
     * before reading any detail field.
     */
    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so each instance keeps a hidden reference to its GoodsDetail and
     * can only be created through an existing outer object; Java serialization of it also writes
     * that outer object, which therefore has to be serializable as well.
     */
    public class DataEntity implements Serializable {

        /**
         * amount is the list price and amountReal the discounted one, 1 against 0.01 in the
         * sample; both are double here, while Goods4SaleVo keeps the same prices as float.
         */
        private double amount;// 售价 1
        private double amountReal;// 折后售价 0.01
        private int categoryChildId;// 2 商品直接子分类
        private int categoryId;// 2 综合
        private int classNum;// 2 班次数量
        private int couponMax;// 0 优惠券最大额度
        private int couponMin;// 0 优惠券最小使用额度
        private int customerGoodsType;// 5 购买商品的类型：班次商品（直播课组4）、班次商品（视频课组5）、试卷商品（6）、直播课程（1）,套餐商品（0）
        private String description;// 描述
        private int directionId;// 1 考试类型的id
        private int finishLiveTotal;// 77 已开课程总数
        /**
         * goodsId is a long here but an int in GoodsModules, so passing it there needs a narrowing
         * cast that loses values beyond the int range.
         */
        private long goodsId;// 221 商品id
        private int goodsKind;// 0 班次商品id，与套餐为二选一关系
        /**
         * The live start and end times are kept as text, not as long values like the sale and
         * service times below, so comparing them needs parsing first.
         */
        private String goodsLiveEndTime;// 2017-09-03 09:55:07 商品直播结束时间
        private String goodsLiveStartTime;// 2017-06-02 16:06:50 商品直播开始时间
        private int goodsLiveStatus;// 状态 12
        private String goodsName;// 商品名称
        private int hasTextBook;// 0 是否有押金
        private boolean isAllSubject;// 是否是套餐商品
        private boolean isNew;// 是否是新 0不是
        /**
         * An int whose sign carries the hot-sale flag, so callers test the sign rather than treat
         * it as a boolean.
         */
        private int isSeasonHotSale;// 是否最热销售，是：>=0,否：<0
        private int liveTotal;// 84 课程总数
        private long saleStartDate;// 2017-07-15 16:33:10 优惠开始时间
        private long saleStopDate;// 2017-07-15 16:33:10 优惠结束时间
        private int soldNum;// 2 售卖数量
        private int studentsLimit;// 3 人数限制
        /**
         * Reuses the Subjects type nested in UserGoods, so a change to that type also changes how
         * this list is read.
         */
        private ArrayList<UserGoods.DataEntity.Subjects> subjects;// 课程描述，所有年份科目信息
        private ArrayList<LiveTeacher> teachers;// 老师大家信息
        private ArrayList<String> headImgUrls;// 老师头像数据
        private boolean purchased;// 是否购买过
        private int serviceLimitType;// 服务期限类型（见开发文档）
        private long serviceDateLimit;// 服务期限时间戳
        private int serviceDayLimit;// 服务期限储存天数


        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public ArrayList<LiveTeacher> getTeachers() {
            return teachers;
        }

        public void setTeachers(ArrayList<LiveTeacher> teachers) {
            this.teachers = teachers;
        }

        /**
         * Defaults to false when purchased is never set, which reads the same as not bought.
         */
        public boolean isPurchased() {
            return purchased;
        }

        public void setPurchased(boolean purchased) {
            this.purchased = purchased;
        }

        public int getCategoryChildId() {
            return categoryChildId;
        }

        public void setCategoryChildId(int categoryChildId) {
            this.categoryChildId = categoryChildId;
        }

        public int getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        /**
         * couponMax and couponMin are ints, so fractional coupon amounts cannot be held in these
         * two fields.
         */
        public int getCouponMax() {
            return couponMax;
        }

        public void setCouponMax(int couponMax) {
            this.couponMax = couponMax;
        }

        public int getCouponMin() {
            return couponMin;
        }

        public void setCouponMin(int couponMin) {
            this.couponMin = couponMin;
        }

        /**
         * Returns the raw type code listed in the field comment, e.g. 5 for a video class group as
         * in the sample.
         */
        public int getCustomerGoodsType() {
            return customerGoodsType;
        }

        public void setCustomerGoodsType(int customerGoodsType) {
            this.customerGoodsType = customerGoodsType;
        }

        public int getDirectionId() {
            return directionId;
        }

        public void setDirectionId(int directionId) {
            this.directionId = directionId;
        }

        public int getFinishLiveTotal() {
            return finishLiveTotal;
        }

        public void setFinishLiveTotal(int finishLiveTotal) {
            this.finishLiveTotal = finishLiveTotal;
        }

        public int getGoodsKind() {
            return goodsKind;
        }

        public void setGoodsKind(int goodsKind) {
            this.goodsKind = goodsKind;
        }

        public String getGoodsLiveEndTime() {
            return goodsLiveEndTime;
        }

        public void setGoodsLiveEndTime(String goodsLiveEndTime) {
            this.goodsLiveEndTime = goodsLiveEndTime;
        }

        public String getGoodsLiveStartTime() {
            return goodsLiveStartTime;
        }

        public void setGoodsLiveStartTime(String goodsLiveStartTime) {
            this.goodsLiveStartTime = goodsLiveStartTime;
        }

        public int getGoodsLiveStatus() {
            return goodsLiveStatus;
        }

        public void setGoodsLiveStatus(int goodsLiveStatus) {
            this.goodsLiveStatus = goodsLiveStatus;
        }

        /**
         * Uses boolean accessor naming, so bean introspection sees the property as new while the
         * field is called isNew; binding by field name and binding by accessor name therefore use
         * different keys.
         */
        public boolean isNew() {
            return isNew;
        }

        public void setNew(boolean aNew) {
            isNew = aNew;
        }

        public int getIsSeasonHotSale() {
            return isSeasonHotSale;
        }

        public void setIsSeasonHotSale(int isSeasonHotSale) {
            this.isSeasonHotSale = isSeasonHotSale;
        }

        /**
         * Paired with finishLiveTotal for progress, e.g. 77 of 84 lives finished in the sample,
         * about 92 percent.
         */
        public int getLiveTotal() {
            return liveTotal;
        }

        public void setLiveTotal(int liveTotal) {
            this.liveTotal = liveTotal;
        }

        public int getStudentsLimit() {
            return studentsLimit;
        }

        public void setStudentsLimit(int studentsLimit) {
            this.studentsLimit = studentsLimit;
        }

        /**
         * With studentsLimit this gives the places left, e.g. 3 - 2 = 1 in the sample; the
         * subtraction is left to callers.
         */
        public int getSoldNum() {
            return soldNum;
        }

        public void setSoldNum(int soldNum) {
            this.soldNum = soldNum;
        }

        public long getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(long goodsId) {
            this.goodsId = goodsId;
        }

        public long getSaleStartDate() {
            return saleStartDate;
        }

        public void setSaleStartDate(long saleStartDate) {
            this.saleStartDate = saleStartDate;
        }

        public long getSaleStopDate() {
            return saleStopDate;
        }

        public void setSaleStopDate(long saleStopDate) {
            this.saleStopDate = saleStopDate;
        }

        public int getClassNum() {
            return classNum;
        }

        public void setClassNum(int classNum) {
            this.classNum = classNum;
        }

        /**
         * Same naming split as isNew: the accessor pair exposes allSubject while the field is
         * isAllSubject.
         */
        public boolean isAllSubject() {
            return isAllSubject;
        }

        public void setAllSubject(boolean allSubject) {
            isAllSubject = allSubject;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        /**
         * Returns the stored list itself, so adding to or removing from it changes this
         * DataEntity; null if never set.
         */
        public ArrayList<UserGoods.DataEntity.Subjects> getSubjects() {
            return subjects;
        }

        public void setSubjects(ArrayList<UserGoods.DataEntity.Subjects> subjects) {
            this.subjects = subjects;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public double getAmountReal() {
            return amountReal;
        }

        public void setAmountReal(double amountReal) {
            this.amountReal = amountReal;
        }

        /**
         * An int flag rather than a boolean; the sample's 0 means none.
         */
        public int getHasTextBook() {
            return hasTextBook;
        }

        public void setHasTextBook(int hasTextBook) {
            this.hasTextBook = hasTextBook;
        }

        public int getServiceLimitType() {
            return serviceLimitType;
        }

        public void setServiceLimitType(int serviceLimitType) {
            this.serviceLimitType = serviceLimitType;
        }

        public long getServiceDateLimit() {
            return serviceDateLimit;
        }

        public void setServiceDateLimit(long serviceDateLimit) {
            this.serviceDateLimit = serviceDateLimit;
        }

        public int getServiceDayLimit() {
            return serviceDayLimit;
        }

        public void setServiceDayLimit(int serviceDayLimit) {
            this.serviceDayLimit = serviceDayLimit;
        }

        /**
         * Kept apart from teachers, so nothing in this class ties the order of these URLs to the
         * order of teacher entries.
         */
        public ArrayList<String> getHeadImgUrls() {
            return headImgUrls;
        }

        public void setHeadImgUrls(ArrayList<String> headImgUrls) {
            this.headImgUrls = headImgUrls;
        }
    }
}
