/*
 * Plain store-category record; IsChecked is a local flag that starts false.
 */
package com.lannotec.eshop.Bean;

public class StorecategoryBean {
    public String id;
    public String categoryName;
    public String categoryIcon;
    public String categorySort;
    public String enableStatus;
    public boolean IsChecked=false;
}
