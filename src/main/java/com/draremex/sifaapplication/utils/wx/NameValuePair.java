package com.draremex.sifaapplication.utils.wx;

/**
 * One name and value of the WeChat pay signing parameters.
 */
public class NameValuePair {
    private final String name;
    private final String value;

    public NameValuePair(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
