/*
 * Describes one release type with a name, a rule text, an int day count and an int ratio. Each
 * private field is read through its getter.
 */
package com.lannotec.eshop.Bean;

public class IntegrationReleaseTypeBean {

    private String id;
    private String typeName;
    private String releaseRuleDesc;
    private int refreshDays;
    /**
     * refundRatio is an int, so it cannot hold a fractional ratio.
     */
    private int refundRatio;
    private String gmtCreate;
    private String gmtUpdate;

    public String getId() {
        return id;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getReleaseRuleDesc() {
        return releaseRuleDesc;
    }

    public int getRefreshDays() {
        return refreshDays;
    }

    public int getRefundRatio() {
        return refundRatio;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public String getGmtUpdate() {
        return gmtUpdate;
    }
}
