/*
 * View contract for a password flow that takes phone, SMS code, password and key, and reports a
 * UserInfo or a failure.
 */
package com.draremex.sifaapplication.ui.activity.loginAndRegister;

import com.draremex.sifaapplication.bean.user.UserInfo;

public interface PwdViewInterface {
    String getPhoneNum();
    String getSmS();
    String getPwd();
    String getKey();
    void success(UserInfo object);
    void failedByEnter(String reason);
    void fail();
}
