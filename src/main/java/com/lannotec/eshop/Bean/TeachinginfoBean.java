/*
 * Plain tutorial entry; GuideforBeginnersAdapter treats type 1 as a video at url.
 */
package com.lannotec.eshop.Bean;

public class TeachinginfoBean {
    public String id;
    public String tittle;
    public String createTime;
    public String updateTime;
    public String isDelete;
    public String url;
    public String platform;
    public int type;
}
