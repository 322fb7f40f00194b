/*
 * Checks whether a package is installed by asking the package manager for its info. Finding it
 * gives true, and the not-found exception gives false.
 */
package com.lannotec.eshop.unit;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Asks the device whether an app is installed.
 */
public class Mobile {

    public static boolean isAvilible(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
