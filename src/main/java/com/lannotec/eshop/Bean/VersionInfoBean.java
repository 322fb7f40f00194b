/*
 * Plain version record: type, version string, upgrade text and two timestamps.
 */
package com.lannotec.eshop.Bean;

public class VersionInfoBean {

    public String id;
    public String type;
    public String version;
    public String upgradeContent;
    public String gmtCreate;
    public String gmtUpdate;
}
