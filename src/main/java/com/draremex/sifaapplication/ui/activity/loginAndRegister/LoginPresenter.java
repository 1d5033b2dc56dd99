/*
 * Sends a login request for the phone number that LoginViewInterface supplies and reports the
 * outcome back to that same view. The call is subscribed on an IO thread and observed on the
 * Android main thread, so the view callbacks may touch UI. Each emitted item goes to success and
 * any error goes to faild.
 */
package com.draremex.sifaapplication.ui.activity.loginAndRegister;

import android.util.Log;

import com.draremex.sifaapplication.url.RequestService;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class LoginPresenter {
    private static final String TAG = "LoginPresenter";
    LoginViewInterface loginViewInterface;
    public LoginPresenter(LoginViewInterface loginViewInterface) {
        this.loginViewInterface=loginViewInterface;
    }

    public void login(){
        // Each call builds a new API service, and the returned subscription isn't stored, so
        // nothing here unsubscribes it.
        RequestService.createApiService().getLogin(loginViewInterface.getPhoneNum())
                .subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        Log.v(TAG, "completed");

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        loginViewInterface.faild();
                    }

                    @Override
                    public void onNext(Object o) {
                        Log.v(TAG, "next");
                        loginViewInterface.success(o);
                    }
                });
    }
}
