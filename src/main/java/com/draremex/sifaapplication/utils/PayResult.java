/*
 * Wraps a payment SDK's result map and keeps two of its entries; a key missing from the map leaves
 * its getter returning null.
 */
package com.draremex.sifaapplication.utils;

import java.util.Map;

/**
 * The result map of an Alipay payV2 call.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
