package com.draremex.sifaapplication.bean.goods;

import com.draremex.sifaapplication.bean.BaseInfo;

import java.util.ArrayList;

/**
 * 购买返回的数据
 */
public class OrderResponseNew extends BaseInfo {
    /**
     * Holds one entry per purchased goods item. Each entry groups shipping, goods and order-line
     * data.
     */
    public ArrayList<OrderGoodsInfoVo> orderGoodsInfo;// 订单中商品详细信息
    public OrderVo orderInfo;// 订单信息


    /**
     * 订单基本信息
     */
    public static class OrderVo {
        /**
         * Times here are strings, while Goods4SaleVo uses long timestamps. Convert before
         * comparing across the two.
         */
        public String cancelTime;// 取消时间
        public int couponId;// 优惠券ID
        public float couponMoney;// 优惠券金额
        public String createTime;// 创建时间
        public int customerId;// 用户ID
        public float freight;// 运费
        /**
         * Money fields are float, like the prices in Goods4SaleVo. Round when formatting, because
         * values such as 0.01 are not exact in binary.
         */
        public float netPayMoney;// 真正支付金额
        public String onlinePayType;// 在线支付方式
        public int orderId;// 订单ID
        public String orderNo;// 订单编号
        public float originalMoney;// 原始金额
        public String payTime;// 支付时间
        public float promotionMoney;// 被打折后金额
        /**
         * Only 0 and 1 are named. Treat any other value as unknown.
         */
        public int status;// 状态，0未支付，1已支付
    }

    /**
     * 订单商品详细信息
     */
    public static class OrderGoodsVo {
        public int bugType;// 购买类型
        public float couponMoney;// 优惠券金额
        public int goodsId;// 商品ID
        public String goodsName;// 商品名称
        public float netPayMoney;// 实付金额
        public int orderId;// 订单ID
        public String orderNo;// 订单编号
        public float originalMoney;// 原始金额
        public String serviceEndTime;// 服务截止时间
        public String serviceStartTime;// 服务开始时间
    }

    /**
     * 订单寄送地址
     */
    public static class ExpressSheetVo {
        public String address;// 收货人地址
        public int expressCompanyId;// 收货快递公司id
        public String expressCompanyName;// 收货快递公司名称
        public String mobile;// 收货人手机号
        public String orderNo;// 订单编号
        public String receiver;// 收货人名字
        public int sendTimeType;// 发货时间类型
        public String sheetCode;// 快递单号
        public int sheetId;// 订单邮寄信息Id
    }

    /**
     * Static nested classes hold no reference to an OrderResponseNew, so they can be created and
     * kept on their own.
     */
    public static class OrderGoodsInfoVo {
        public ExpressSheetVo expressSheet;// 订单邮寄信息
        public Goods4SaleVo goodsInfo;//商品相关信息
        public OrderGoodsVo orderGoods;// 订单商品相关信息
    }
}
