// Stands in for Alibaba cloud feedback (com.alibaba.sdk.android.feedback.impl.FeedbackAPI): no-ops, opens nothing.
package com.alibaba.sdk.android.feedback.impl;

import android.app.Application;
import android.content.Context;

import org.json.JSONObject;

import java.util.Map;

public class FeedbackAPI {
    public static void initAnnoy(Application application, String appKey) {
    }

    public static void setAppExtInfo(JSONObject info) {
    }

    public static void setCustomContact(String contact, boolean hide) {
    }

    public static void setUICustomInfo(Map<String, String> info) {
    }

    public static void openFeedbackActivity(Context context) {
    }
}
