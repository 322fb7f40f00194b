package com.lannotec.eshop.view;

import com.lannotec.eshop.base.mvp.BaseView;
import com.lannotec.eshop.repository.BaseRepository;
import com.lannotec.eshop.repository.BaseReturnBean;
import com.lannotec.eshop.repository.LoginRepository;

/**
 * Callbacks shared by the login and register screens: login mode, login, SMS codes, registration
 * and face-verify device binding.
 */
public interface LoginView extends BaseView {

    /**
     * The Boolean in the reply selects the login mode.
     */
    void isSmsLogin(BaseRepository<Boolean> bean);

    void getLoginRepository(LoginRepository bean);

    void getSmsCode(BaseReturnBean bean);

    void getRegister(BaseReturnBean bean);

    void initFaceVerifyDeviceSn(BaseRepository<String> bean);

    /**
     * Replies with a LoginRepository, like a login does.
     */
    void changeDeviceSnDescribeFaceVerify(LoginRepository bean);
}
