package com.lannotec.eshop.unit;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Hashes a password before it is sent.
 */
public class EncryptUtil {

    /**
     * Lowercase hex SHA-256 of the UTF-8 bytes of the text.
     */
    public static String getSHA256(String text) {
        StringBuilder builder = new StringBuilder();
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            for (byte b : hash) {
                // %02x keeps leading zeros, so a hash is always 64 characters.
                builder.append(String.format("%02x", b));
            }
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform has SHA-256; if it were missing, the result would be empty.
            e.printStackTrace();
        }
        return builder.toString();
    }
}
