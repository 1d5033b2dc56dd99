// Stands in for Umeng analytics (com.umeng.analytics.MobclickAgent): every call is a no-op, nothing is sent.
package com.umeng.analytics;

import android.content.Context;

/**
 * Every method here is empty, so unlike Umeng's agent no session, page or event is recorded or
 * sent.
 */
public class MobclickAgent {
    public enum EScenarioType {
        E_UM_NORMAL
    }

    public static class UMAnalyticsConfig {
        public UMAnalyticsConfig(Context context, String appKey, String channel, EScenarioType type) {
        }
    }

    public static void startWithConfigure(UMAnalyticsConfig config) {
    }

    public static void setScenarioType(Context context, EScenarioType type) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }

    public static void onEvent(Context context, String event) {
    }
}
