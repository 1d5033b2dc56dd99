/*
 * Holds the result of placing a WeChat Pay order: the fields a payment request needs, plus the
 * order id.
 */
package com.draremex.sifaapplication.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 微信下单
 */
public class WXpayInfo extends BaseInfo {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private String appId;
        private String partnerId;
        private String prepayId;
        @SerializedName("package")
        private String packageX;
        private String nonceStr;
        /**
         * Kept as text, so it passes through without any numeric conversion.
         */
        private String timestamp;
        /**
         * Passed on unchanged, together with the other fields.
         */
        private String sign;
        private String orderId;

        public String getAppId() {
            return appId;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }

        public String getOrderId() {
            return orderId;
        }
    }
}
