package com.lannotec.eshop.repository;

import java.util.List;

/**
 * One page of a list: its records, the page count and the record count.
 */
public class BasePagesBean<T> {
    public List<T> records;
    /**
     * pages counts pages; total counts records across all pages, not this one.
     */
    public int pages;
    public int total;
}
