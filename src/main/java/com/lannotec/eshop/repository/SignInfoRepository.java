package com.lannotec.eshop.repository;

import com.lannotec.eshop.Bean.SignInfoBean;

import java.util.List;

/**
 * One month of sign-ins: the days signed and the user's sign-in state.
 */
public class SignInfoRepository {
    /**
     * One string per signed day of the month.
     */
    public List<String> signList;
    public SignInfoBean signInfo;
}
