package com.lannotec.eshop.repository;

import com.lannotec.eshop.Bean.UserInfo;

/**
 * Login reply: code, msg, the session token and the signed-in user.
 */
public class LoginRepository {
    public int code;
    public String msg;
    /**
     * The token and the user come together in one login reply.
     */
    public String token;
    public UserInfo userInfo;
}
