/*
 * Response wrapper that carries the signed-in user's profile in a nested data entity, on top of
 * the common BaseInfo fields. After a profile change, AddAddressActivity stores the data entity
 * through spUtils.setUser. Only the editable profile fields (nickname, avatar, gender, region,
 * email) have setters. Id, key, mobile, newcomer flag, register date and delivery addresses are
 * read-only once parsed.
 */
package com.draremex.sifaapplication.bean.user;

import com.draremex.sifaapplication.bean.BaseInfo;
import com.draremex.sifaapplication.bean.goods.GoodsAddress;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 用户信息
 */
public class UserInfo extends BaseInfo {

    /**
     * Null when the response carries no user; callers such as AddAddressActivity check for that
     * before storing it.
     */
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    /**
     * Serializable, so the entity can be stored and passed on as a whole, separately from its
     * wrapper.
     */
    public static class DataEntity implements Serializable {
        private long uid;
        private String sk;
        private String mobile;
        private String nickName;
        private String headImageUrl;
        private String gendar;//m 男 f 女
        private String province;
        /**
         * Numeric region codes are kept next to the display names; the address form sends codes,
         * not names.
         */
        private long provinceId;
        private String city;
        private long cityId;
        private String email;
        private boolean isNewComer;
        private long registerDate;
        /**
         * The user's saved delivery addresses as returned by the server; there is no setter, so
         * the list changes only on the next reload.
         */
        private ArrayList<GoodsAddress> deliveryAddr;

        public long getUid() {
            return uid;
        }

        public String getSk() {
            return sk;
        }

        public String getMobile() {
            return mobile;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getHeadImageUrl() {
            return headImageUrl;
        }

        public void setHeadImageUrl(String headImageUrl) {
            this.headImageUrl = headImageUrl;
        }

        public String getGendar() {
            return gendar;
        }

        public void setGendar(String gendar) {
            this.gendar = gendar;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public long getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(long provinceId) {
            this.provinceId = provinceId;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public long getCityId() {
            return cityId;
        }

        public void setCityId(long cityId) {
            this.cityId = cityId;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        /**
         * The getter takes the field's own name, so it reads as isNewComer rather than
         * isIsNewComer.
         */
        public boolean isNewComer() {
            return isNewComer;
        }

        public long getRegisterDate() {
            return registerDate;
        }

        public ArrayList<GoodsAddress> getDeliveryAddr() {
            return deliveryAddr;
        }
    }
}
