/*
 * Describes one goods entry with its commission and price as text, plus a count that starts at 0
 * and a search flag that starts false.
 */
package com.lannotec.eshop.Bean;

public class AgentGoodsListBean {
    public String id;
    public String listPicUrl; //图片地址
    public String name; //商品名称
    public String divideAccounts; //分佣
    public String retailPrice; //价格
    public int number=0;
    public boolean IsSearched=false;
}
