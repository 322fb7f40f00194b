/*
 * Runs the login and registration requests through HttpEngine: checking whether SMS login is on,
 * logging in by mobile, sending SMS codes, registering, and a face-verification step for a device.
 * Each passes its reply unchanged to a view method whose name does not always match: login goes to
 * getLoginRepository, and both SMS sends go to getSmsCode. Error handling differs by call.
 * isSmsLogin ignores errors, the two SMS calls and register toast a network-failure message, and
 * the rest toast a server-trouble message.
 */
package com.lannotec.eshop.presenter;

import com.lannotec.eshop.base.https.HttpEngine;
import com.lannotec.eshop.base.mvp.BasePresenter;
import com.lannotec.eshop.repository.BaseRepository;
import com.lannotec.eshop.repository.BaseReturnBean;
import com.lannotec.eshop.repository.LoginRepository;
import com.lannotec.eshop.unit.MyToast;
import com.lannotec.eshop.view.LoginView;

import rx.Observer;

public class LoginPresenter  extends BasePresenter<LoginView>{

    /**
     * 是否是短信登录
     */
    public void isSmsLogin() {
        // The Boolean payload is not read here; the view gets the whole BaseRepository.
        HttpEngine.isSmsLogin(new Observer<BaseRepository<Boolean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseRepository<Boolean> booleanBaseRepository) {
                mView.isSmsLogin(booleanBaseRepository);
            }
        });
    }


    /**
     *  登录
     * @param mobile
     * @param password
     * @param smsCode
     * @param deviceSn
     */
    public void Login(String mobile, String password, String smsCode, String deviceSn) {
        // Both password and smsCode are always sent to HttpEngine.loginByMobile; this method does
        // not pick one by login mode.
        HttpEngine.loginByMobile(mobile,password,smsCode,deviceSn, new Observer<LoginRepository>() {
            @Override
            public void onError(Throwable e) {
                MyToast.show("服务器开小差了！！");
            }
            @Override
            public void onNext(LoginRepository loginRepository) {
                mView.getLoginRepository(loginRepository);
            }
            @Override
            public void onCompleted() {

            }
        });
    }


    /**
     * 登录获取短信验证码接口
     */
    public void sendSmsLoginCode(String phone) {
        HttpEngine.sendSmsLoginCode(phone, new Observer<BaseReturnBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                MyToast.show("网络连接失败！！");
            }

            @Override
            public void onNext(BaseReturnBean baseReturnBean) {
                mView.getSmsCode(baseReturnBean);
            }
        });
    }

    /**
     * 获取短信接口
     */
    public void smsCode(String phone) {
        // Uses the same view callback as sendSmsLoginCode, so the view cannot tell from the call
        // which of the two sent the code.
        HttpEngine.smsCode(phone, new Observer<BaseReturnBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                MyToast.show("网络连接失败！！");
            }

            @Override
            public void onNext(BaseReturnBean baseReturnBean) {
                mView.getSmsCode(baseReturnBean);
            }
        });
    }

    /**
     * 注册
     */
    public void register(String nickname,String mobile,String password,String rePassword,String code){
        // All five values are passed as given; nothing is checked here.
        HttpEngine.register(nickname, mobile, password,rePassword,code,new Observer<BaseReturnBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                MyToast.show("网络连接失败！！");
            }

            @Override
            public void onNext(BaseReturnBean baseReturnBean) {
                mView.getRegister(baseReturnBean);
            }
        });
    }

    public void initFaceVerifyDeviceSn(String mobile){
        // The reply's String payload is not read here; the view receives it inside its
        // BaseRepository.
        HttpEngine.initFaceVerifyDeviceSn(mobile, new Observer<BaseRepository<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                MyToast.show("服务器开小差了！！");
            }

            @Override
            public void onNext(BaseRepository<String> repository) {
                mView.initFaceVerifyDeviceSn(repository);
            }
        });
    }

    public void changeDeviceSnDescribeFaceVerify(String token,String faceVerifyToken){
        // Replies with a LoginRepository like Login, but delivers it to
        // changeDeviceSnDescribeFaceVerify rather than getLoginRepository, so the view handles the
        // two paths separately.
        HttpEngine.changeDeviceSnDescribeFaceVerify(token,faceVerifyToken, new Observer<LoginRepository>() {
            @Override
            public void onCompleted() {

            }
            @Override
            public void onError(Throwable e) {
                MyToast.show("服务器开小差了！！");
            }

            @Override
            public void onNext(LoginRepository loginRepository) {
                mView.changeDeviceSnDescribeFaceVerify(loginRepository);
            }
        });
    }


}
