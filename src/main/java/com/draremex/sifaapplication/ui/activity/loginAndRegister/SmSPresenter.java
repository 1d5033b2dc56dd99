/*
 * Logs a user in with an SMS code. The presenter reads the phone number, key and code from its
 * view and sends them through the API service. It reports the outcome back through the view
 * interface. The request runs on an IO thread and its callbacks run on the main thread, so every
 * view method is called on the UI thread.
 */
package com.draremex.sifaapplication.ui.activity.loginAndRegister;

import com.draremex.sifaapplication.bean.user.UserInfo;
import com.draremex.sifaapplication.url.RequestService;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class SmSPresenter {
    SmSViewInterface viewInterface;

    public SmSPresenter(SmSViewInterface viewInterface) {
        this.viewInterface = viewInterface;
    }


    /**
     * The three inputs are read once, when this method is called, and not when the response
     * arrives.
     */
    public void getLoginBySms() {
        RequestService.createApiService()
                .getLoginBySms(
                        viewInterface.getPhoneNum(),
                        viewInterface.getKey(),
                        viewInterface.getSmS())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserInfo>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        viewInterface.fail();
                    }

                    @Override
                    public void onNext(UserInfo userInfo) {
                        // Only a status of 1 counts as success. Any other status goes to
                        // failedByEnter with the server's message, while a transport or parsing
                        // error goes to fail.
                        if (1 == userInfo.getS()) {
                            viewInterface.success(userInfo);
                        } else {
                            viewInterface.failedByEnter(userInfo.getM());
                        }
                    }
                });
    }
}
