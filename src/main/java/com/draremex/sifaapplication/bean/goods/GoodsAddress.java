/*
 * A shipping address with name, phone, province, city and street line; it has getters only and is
 * Serializable.
 */
package com.draremex.sifaapplication.bean.goods;

import java.io.Serializable;

/**
 * 收货地址
 */
public class GoodsAddress implements Serializable {
    private String name;
    /**
     * Kept as a string, so leading zeros and a plus sign survive.
     */
    private String mobile;
    private String province;
    private String city;
    private String addr;

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getAddr() {
        return addr;
    }
}
