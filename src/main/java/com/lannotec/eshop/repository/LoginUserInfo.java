package com.lannotec.eshop.repository;

import com.lannotec.eshop.Bean.UserInfo;

/**
 * Reply of the current-user request: code, msg and the user's profile.
 */
public class LoginUserInfo {
    public int code;
    public String msg;
    /**
     * Same user shape as the login reply, but with no token.
     */
    public UserInfo userInfo;
}
