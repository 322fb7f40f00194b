/*
 * Holds a store's withdrawal totals keyed by storeId. Each amount is text, so sums or differences
 * need parsing first.
 */
package com.lannotec.eshop.Bean;

public class CloudStoreWithdrawBean {
    /**
     * sumAmount : 0
     * withdrawn : 0
     * withdrawAmount : 0
     * complainantWithdrawn : 0
     * storeId : 13
     */

    public String sumAmount;
    public String withdrawn;
    public String withdrawAmount;
    public String complainantWithdrawn;
    public String storeId;
}
