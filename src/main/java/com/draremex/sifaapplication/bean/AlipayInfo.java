/*
 * Holds the result of placing an Alipay order: the parameter string for the payment call and the
 * order id.
 */
package com.draremex.sifaapplication.bean;

/**
 * 支付宝下单
 */
public class AlipayInfo extends BaseInfo {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        /**
         * Returned as-is; nothing here parses or checks it.
         */
        private String alipayParamStr;
        private String orderId;

        public String getAlipayParamStr() {
            return alipayParamStr;
        }

        public String getOrderId() {
            return orderId;
        }
    }
}
