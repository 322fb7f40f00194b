/*
 * Describes one category node; subCategoryList nests further CategoryBean nodes, forming a tree.
 * IsChecked starts false to hold selection state.
 */
package com.lannotec.eshop.Bean;

import java.util.List;

public class CategoryBean {
    public String id;
    public String name;
    public String iconUrl;
    public String imgUrl;
    public String frontName;
    public String parentId;
    public String parentName;
    public String sort;
    public String level;
    public String isShow;
    public boolean IsChecked = false;
    public List<CategoryBean> subCategoryList;
}
