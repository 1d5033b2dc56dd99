/*
 * Sends the set-password request for a PwdViewInterface view and reports the result back to it.
 * getUser pulls the password, phone, SMS key and code from the view when called, and runs the
 * request on the io scheduler with callbacks on the main thread. It then calls success when the
 * reply's s is 1, failedByEnter with m otherwise, and fail on any error.
 */
package com.draremex.sifaapplication.ui.activity.loginAndRegister;

import com.draremex.sifaapplication.bean.user.UserInfo;
import com.draremex.sifaapplication.url.RequestService;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class SettingPwdPresenter {

    /**
     * Set once by the constructor; every input and every result goes through it.
     */
    PwdViewInterface pwdViewInterface;

    public SettingPwdPresenter(PwdViewInterface pwdViewInterface){
        this.pwdViewInterface =pwdViewInterface;
    }

    //获取用户
    public void getUser() {

        RequestService.createApiService().getUser(pwdViewInterface.getPwd(), pwdViewInterface.getPhoneNum(),
                pwdViewInterface.getKey(), pwdViewInterface.getSmS()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<UserInfo>() {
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
