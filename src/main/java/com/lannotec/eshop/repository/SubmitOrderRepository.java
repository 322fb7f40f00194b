package com.lannotec.eshop.repository;

import com.lannotec.eshop.Bean.AddressInfo;

/**
 * Order submission, sent whole as the request body, so its field names are the wire keys.
 */
public class SubmitOrderRepository {
    /**
     * Renaming any field here changes a key in the request body.
     */
    public int fromType;
    public AddressInfo checkedAddress;
    public String type;
    public int orderType;
}
