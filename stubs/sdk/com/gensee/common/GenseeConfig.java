// Stands in for the GenSee live SDK's global switches (com.gensee.common.GenseeConfig).
package com.gensee.common;

public class GenseeConfig {
    public static boolean isNeedChatMsg;
}
