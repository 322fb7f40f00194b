/*
 * Attachment record like AttachmentBean, except that orderSort is a nullable Integer rather than
 * text.
 */
package com.lannotec.eshop.Bean;

import java.io.Serializable;

public class MallAttachmentEntity implements Serializable {
    /**
     * id : 10
     * bussinessId : null
     * orderSort : 1
     */

    public String id;
    public String url;
    public String bussinessId;
    public Integer orderSort;
    public String name;
}
