/*
 * Holds one channel entry with a url; sort and status are ints.
 */
package com.lannotec.eshop.Bean;

public class ChannelListBean {

    public String id;
    public String name;
    public String iconUrl;
    public int sort;
    public int status;
    public String url;
}
