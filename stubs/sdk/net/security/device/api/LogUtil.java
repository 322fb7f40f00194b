// Stand-in for net.security.device.api.LogUtil of Aliyun's device-security SDK, which is not served
// here. The app only logs through it (SetBusinessPasswordActivity), so this writes to android.util.Log.
package net.security.device.api;

import android.util.Log;

/**
 * Error-level logging under the SDK's tag.
 */
public class LogUtil {

    private static final String TAG = "SecurityDevice";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
