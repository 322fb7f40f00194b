/*
 * Holds a name, a number, a download string and a version as the payload of DataBean. The fields
 * are read through getters.
 */
package com.lannotec.eshop.Bean;

public class MyData {
    String name;
    int number;
    String download;
    String version;
    public String getName(){
        return name;
    }
    public int getNumber(){
        return number;
    }
    public String getDownload(){
        return download;
    }
    public String getVersion(){
        return version;
    }
}
