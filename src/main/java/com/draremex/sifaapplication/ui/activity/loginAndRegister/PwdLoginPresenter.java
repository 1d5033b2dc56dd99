/*
 * Logs in with the phone number, password and login type read from PwdLoginViewInterface, then
 * routes the reply back to that view. The request runs on an IO thread and its callbacks run on
 * the main thread.
 */
package com.draremex.sifaapplication.ui.activity.loginAndRegister;

import com.draremex.sifaapplication.bean.user.UserInfo;
import com.draremex.sifaapplication.url.RequestService;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class PwdLoginPresenter {
    PwdLoginViewInterface pwdLoginViewInterface;
    public PwdLoginPresenter(PwdLoginViewInterface pwdLoginViewInterface){
        this.pwdLoginViewInterface=pwdLoginViewInterface;
    }
    public void getUser(){
        RequestService.createApiService().getLoginByPwd(pwdLoginViewInterface.getPhoneNum(),pwdLoginViewInterface.getPwd(),pwdLoginViewInterface.getLoginType())
                .subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<UserInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport or parsing errors go to fail, apart from replies the server
                        // itself rejects.
                        e.printStackTrace();
                        pwdLoginViewInterface.fail();
                    }

                    @Override
                    public void onNext(UserInfo o) {
                        // A status of 1 sends the whole UserInfo to success. Any other status
                        // passes the server message to failedByEnter, so a reply that arrives
                        // still counts as a failure when its status isn't 1.
                        if(1==o.getS()){
                            pwdLoginViewInterface.success(o);
                        }else{
                            pwdLoginViewInterface.failedByEnter(o.getM());
                        }
                    }
                });
    }
}
