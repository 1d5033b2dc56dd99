package com.draremex.sifaapplication.ui.activity.loginAndRegister;

import com.draremex.sifaapplication.bean.user.UserInfo;
import com.draremex.sifaapplication.url.RequestService;

import rx.a.b.a_2;
import rx.cx;
import rx.h.c;

/**
 * Sends the password request and reports the outcome to the view. It keeps the view reference for
 * as long as the request runs.
 */
public class SettingPwdPresenter {

    PwdViewInterface pwdViewInterface;

    public SettingPwdPresenter(PwdViewInterface pwdViewInterface){
        this.pwdViewInterface =pwdViewInterface;
    }

    //获取用户
    public void getUser() {

        // All four values are read from the view now, not when the presenter was created. s == 1
        // goes to success, any other value to failedByEnter with m, and errors to fail.
        RequestService.createApiService().getUser(pwdViewInterface.getPwd(), pwdViewInterface.getPhoneNum(),
                pwdViewInterface.getKey(), pwdViewInterface.getSmS()).d(c.e())
                .a(a_2.a()).b(new cx<UserInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                pwdViewInterface.fail();

            }

            @Override
            public void onNext(UserInfo userInfo) {
                if (1 == userInfo.getS()) {
                    pwdViewInterface.success(userInfo);

                } else {
                    pwdViewInterface.failedByEnter(userInfo.getM());

                }

            }

        });

    }
}
