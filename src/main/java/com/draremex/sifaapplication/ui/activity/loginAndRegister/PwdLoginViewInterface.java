/*
 * Inputs and outcomes for PwdLoginPresenter: failedByEnter carries a server message, and fail
 * covers request errors.
 */
package com.draremex.sifaapplication.ui.activity.loginAndRegister;

import com.draremex.sifaapplication.bean.user.UserInfo;

public interface PwdLoginViewInterface {
    String getPhoneNum();
    String getPwd();
    int getLoginType();
    void success(UserInfo object);
    void failedByEnter(String reason);
    void fail();
}
