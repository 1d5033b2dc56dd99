/*
 * Callbacks and input getters that SmSPresenter uses to read the login form and report results.
 */
package com.draremex.sifaapplication.ui.activity.loginAndRegister;

import com.draremex.sifaapplication.bean.user.UserInfo;

public interface SmSViewInterface {

    void success(UserInfo userInfo);

    void fail();

    void failedByEnter(String info);

    String getPhoneNum();

    String getKey();

    String getSmS();
}
