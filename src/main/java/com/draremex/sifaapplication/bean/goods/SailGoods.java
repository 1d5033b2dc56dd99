/*
 * Response model for a list of sellable goods: data holds one DataEntity per item, and each entity
 * is a plain record of catalog, pricing, service-limit and live-schedule fields. Every member is a
 * field-backed getter or setter that stores and returns values unchanged, with no checks,
 * conversions or derived values. Any rule between fields is therefore left to whoever fills or
 * reads the object. The outer list and the lists inside each entity are handed out by reference,
 * so a change a caller makes to them is seen by every other holder of the same object.
 */
package com.draremex.sifaapplication.bean.goods;

import com.draremex.sifaapplication.bean.BaseInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class SailGoods extends BaseInfo {
	/**
	 * Null until setData is called or a mapper fills it; getData returns this same list, not a
	 * copy.
	 */
	private ArrayList<DataEntity>	data;

	public ArrayList<DataEntity> getData()
	{
		return this.data;
	}

	public void setData(ArrayList<DataEntity> data) {
		this.data = data;
	}

	/**
	 * Serializable so an item can be written out whole. Java serialization also walks the subjects
	 * and teachers lists, so it fails with NotSerializableException unless the objects in those
	 * lists are serializable too.
	 */
	public static class DataEntity implements Serializable {
		private long	goodsId;																				//商品ID
		private int		categoryId;																				//一级商品分类
		private int		categoryChildId;																		//二级商品分类
		private long	saleStartDate;																			//销售开始时间
		private long	saleStopDate;																			//销售结束时间
		private int		classNum;																				//课程量
		/**
		 * Stored as a raw int; this class gives its values no meaning and does not relate it to
		 * serviceDateLimit or serviceDayLimit.
		 */
		private int		serviceLimitType;
		private long	serviceDateLimit;																		//服务断日期
		private int		serviceDayLimit;																		//服务断天数
		/**
		 * The accessors are isAllSubject() and setAllSubject(), so accessor-based tools see a
		 * property named allSubject while field-based tools see isAllSubject; renaming either side
		 * changes which key maps here.
		 */
		private boolean	isAllSubject;																			//是否包含所有科目
		private double	amount;																				//售价
		private double	amountReal;																			//实际支付金额
		private String	goodsName;
		/**
		 * An int rather than a boolean, so its range of values is set by whatever fills it, not by
		 * this class.
		 */
		private int		hasTextBook;
		/**
		 * Reuses the nested subject type from UserGoods instead of defining its own.
		 */
		private ArrayList<UserGoods.DataEntity.Subjects>	subjects;
		private ArrayList<LiveTeacher>	teachers;

		private int		soldNum;

		private boolean	purchased;
		private int		customerGoodsType;
		/**
		 * couponMax and couponMin are stored independently; nothing here keeps couponMin at or
		 * below couponMax.
		 */
		private int		couponMax;
		private int		couponMin;
		/**
		 * Like isAllSubject, this is paired with isNew() and setNew(), so the accessor-derived
		 * property name is new.
		 */
		private boolean	isNew;
		private int		isSeasonHotSale;
		private int		directionId;
		private int		goodsKind;
		/**
		 * The live start and end times are kept as strings with no parsing here, unlike the long
		 * sale dates above.
		 */
		private String	goodsLiveEndTime;
		private String	goodsLiveStartTime;
		private int		goodsLiveStatus;
		private int		studentsLimit;
		/**
		 * liveTotal and finishLiveTotal are independent counters; no method checks that the
		 * finished count stays within the total.
		 */
		private int		liveTotal;
		private int		finishLiveTotal;

		public int getStudentsLimit() {
			return studentsLimit;
		}

		public void setStudentsLimit(int studentsLimit) {
			this.studentsLimit = studentsLimit;
		}

		public boolean isPurchased() {
			return purchased;
		}

		public void setPurchased(boolean purchased) {
			this.purchased = purchased;
		}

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

		public boolean isAllSubject() {
			return isAllSubject;
		}

		public void setAllSubject(boolean isAllSubject) {
			this.isAllSubject = isAllSubject;
		}

		public String getGoodsName() {
			return goodsName;
		}

		public void setGoodsName(String goodsName) {
			this.goodsName = goodsName;
		}

		public ArrayList<LiveTeacher> getTeachers() {
			return teachers;
		}

		public void setTeachers(ArrayList<LiveTeacher> teachers) {
			this.teachers = teachers;
		}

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

		public boolean isNew() {
			return isNew;
		}

		public void setNew(boolean isnew) {
			isNew = isnew;
		}

		public int getIsSeasonHotSale() {
			return isSeasonHotSale;
		}

		public void setIsSeasonHotSale(int isSeasonHotSale) {
			this.isSeasonHotSale = isSeasonHotSale;
		}

		public int getLiveTotal() {
			return liveTotal;
		}

		public void setLiveTotal(int liveTotal) {
			this.liveTotal = liveTotal;
		}
	}
}
