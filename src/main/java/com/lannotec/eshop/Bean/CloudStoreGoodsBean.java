/*
 * Holds one store goods record with its audit state, prices, stock and sales figures. Every field
 * is a string, so numbers and times must be parsed before use.
 */
package com.lannotec.eshop.Bean;

public class CloudStoreGoodsBean {


    /**
     * "gmtUpdate":"2018-05-01 12:35:21",
     * "gmtCreate":"2018-04-10 12:35:21",
     * "goodsNum":"78",
     * "listPicUrl":"https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1524393148647&di=f2579887d2e8aec9efb1fcfba7a9adae&imgtype=0&src=http%3A%2F%2Fimgsrc.baidu.com%2Fimgad%2Fpic%2Fitem%2Fd1a20cf431adcbef72462bf6aeaf2edda3cc9fd1.jpg",
     * "divideAccounts":"78.00",
     * "name":"新笔记本",
     * "auditBy":"auditBy",
     * "skuId":"1",
     * "auditStatus":"1",
     * "retailPrice":"100.00",
     * "auditTime":"2018-05-01 12:35:21",
     * "sellNum":"25%",
     * "id":"568849400264564736",
     * "reasonRejection":"reasonRejection",
     * "storeId":"2"
     */

    public String gmtUpdate;
    public String gmtCreate;
    public String goodsNum;
    public String listPicUrl;
    /**
     * divideAccounts and retailPrice are decimal text such as "78.00", so convert them before any
     * arithmetic.
     */
    public String divideAccounts;
    public String name;
    public String auditBy;
    public String skuId;
    /**
     * auditStatus is text here, so compare it as a string such as "1", not as an int.
     */
    public String auditStatus;
    public String retailPrice;
    public String auditTime;
    /**
     * sellNum is text that may carry a percent sign, as in "25%", so a plain numeric parse of it
     * can fail.
     */
    public String sellNum;
    public String id;
    public String reasonRejection;
    public String storeId;
}
