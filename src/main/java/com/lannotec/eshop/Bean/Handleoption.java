/*
 * Holds one boolean per order action, such as pay, cancel or confirm; each flag is false until it
 * is set.
 */
package com.lannotec.eshop.Bean;

public class Handleoption {

    public boolean pay;
    public boolean delete;
    public boolean cancel;
    public boolean delivery;
    public boolean confirm;
    public boolean comment;
    public boolean buy;
}
