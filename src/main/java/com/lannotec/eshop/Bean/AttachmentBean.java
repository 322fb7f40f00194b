/*
 * Holds one attachment record in which every field is a string, orderSort included. It is
 * Serializable and is the element type of GoodsDetailsInfo's attachment list.
 */
package com.lannotec.eshop.Bean;

import java.io.Serializable;

public class AttachmentBean implements Serializable {
    /**
     * id : 1000
     * bussinessId : 11111
     * orderSort : 0
     */

    public String id;
    public String url;
    public String bussinessId;
    public String orderSort;
    public String name;
}
