/*
 * Plain bank-card record with public fields and no logic; type and status are ints, while ids and
 * times stay strings.
 */
package com.lannotec.eshop.Bean;

public class QueryBankCardBean {

    public String id;
    public String memberId;//member_id
    public int type;
    public String mobile;
    public String smsNo;//code
    public String bankName;//银行全名
    public String bankNum;//银行卡号
    public String idCard;//身份证号
    public String createTime;//时间
    public String createUserId;
    public String updateTime;
    public String updateUserId;
    public int status;
}
