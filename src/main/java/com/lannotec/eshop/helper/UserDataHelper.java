/*
 * Fetches the signed-in user's data through HttpEngine and stores it in the shared
 * UserHelper.userInfo field.
 */
package com.lannotec.eshop.helper;

import com.lannotec.eshop.base.https.HttpEngine;
import com.lannotec.eshop.repository.LoginUserInfo;

import rx.Observer;

/**
 * Refreshes the signed-in user's profile in UserHelper.
 */
public class UserDataHelper {

    /**
     * Returns at once; userInfo changes only later, when the reply arrives.
     */
    public static void getData() {
        HttpEngine.getLoginUserInfo(new Observer<LoginUserInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(LoginUserInfo loginUserInfo) {
                // Only code 0 replaces userInfo; another code or an error keeps the old value.
                if (loginUserInfo.code == 0) {
                    UserHelper.userInfo = loginUserInfo.userInfo;
                }
            }
        });
    }
}
