/*
 * Holds one release record tied to an order and a user. Its private fields have getters but no
 * setters, so only code in this class or reflection can fill them.
 */
package com.lannotec.eshop.Bean;

public class IntegralReleaseListRecord {
    private String id;
    private String orderId;
    private String userId;
    private String integrationReleaseTypeId;
    /**
     * status and refreshDays are the only int fields, so they read 0 when unset.
     */
    private int status;
    private int refreshDays;
    /**
     * refundRatio is text here but an int in IntegrationReleaseTypeBean, so comparing the two
     * needs a conversion.
     */
    private String refundRatio;
    /**
     * refund, toRefund and lastRefund hold amounts as text; parse them before doing arithmetic.
     */
    private String refund;
    private String toRefund;
    private String lastRefund;
    private String gmtCreate;
    private String gmtUpdate;
    private String sumShoppingIntegrals;

    public String getId() {
        return id;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getUserId() {
        return userId;
    }

    public String getIntegrationReleaseTypeId() {
        return integrationReleaseTypeId;
    }

    public int getStatus() {
        return status;
    }

    public int getRefreshDays() {
        return refreshDays;
    }

    public String getRefundRatio() {
        return refundRatio;
    }

    public String getRefund() {
        return refund;
    }

    public String getToRefund() {
        return toRefund;
    }

    public String getLastRefund() {
        return lastRefund;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public String getGmtUpdate() {
        return gmtUpdate;
    }

    public String getSumShoppingIntegrals() {
        return sumShoppingIntegrals;
    }
}
