/*
 * Callbacks LoginPresenter uses: the phone number to send, and the result.
 */
package com.draremex.sifaapplication.ui.activity.loginAndRegister;

public interface LoginViewInterface {
    String getPhoneNum();
    void success(Object object);
    void faild();
}
