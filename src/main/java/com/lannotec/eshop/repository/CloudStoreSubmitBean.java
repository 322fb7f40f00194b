package com.lannotec.eshop.repository;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One line of an agent's goods order: the SKU and its quantity.
 */
public class CloudStoreSubmitBean {
    public String skuId;
    public int num;

    /**
     * Each call builds a new object with the keys skuId and num. A failed put is only logged, and
     * what was put so far is returned.
     */
    public JSONObject getJSONObject() {
        JSONObject json = new JSONObject();
        try {
            json.put("skuId", skuId);
            json.put("num", num);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
