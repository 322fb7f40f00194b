package com.lannotec.eshop.Bean;

/**
 * Banner entry; mediaType and enabled are ints, so absent values become 0.
 */
public class BannerListBean {


    /**
     * id : 569210568361345024
     * title : 标题01
     * videoUrl : url地址
     * mediaType : 0
     * enabled : 123132132
     * content : 内容
     * endTime : 2018-04-04 16:31:01
     */

    public String id;
    public String title;
    public String link;
    public String imageUrl;
    /**
     * videoUrl and imageUrl coexist; mediaType decides which applies.
     */
    public String videoUrl;
    public int mediaType;
    public int enabled;
    public String content;
    public String endTime;
}
