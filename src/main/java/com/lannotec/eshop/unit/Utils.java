package com.lannotec.eshop.unit;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Reads a text file from the app's assets.
 */
public class Utils {

    /**
     * Returns the whole file as UTF-8 text, or what was read before an error.
     */
    public static String readAsset(Context context, String fileName) {
        StringBuilder builder = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(context.getAssets().open(fileName), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine drops the line breaks, so lines are joined directly.
                builder.append(line);
            }
        } catch (IOException e) {
            // A missing file gives empty text; a later error gives what was read so far.
            e.printStackTrace();
        }
        return builder.toString();
    }
}
