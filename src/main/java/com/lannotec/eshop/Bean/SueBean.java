/*
 * Plain record pairing a question with its answer by id.
 */
package com.lannotec.eshop.Bean;

public class SueBean {
    public String id;
    public String question;
    public String answer;
}
