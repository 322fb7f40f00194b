// Stand-in for com.alipay.face.api.ZIMFacadeBuilder of Aliyun's face-verification SDK, which is not
// served here. Written from its caller (LoginActivity).
package com.alipay.face.api;

import android.content.Context;

/**
 * Creates the {@link ZIMFacade} that runs a verification.
 */
public class ZIMFacadeBuilder {

    public static ZIMFacade create(Context context) {
        return new ZIMFacade();
    }
}
