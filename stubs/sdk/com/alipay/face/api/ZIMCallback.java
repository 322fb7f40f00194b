// Stand-in for com.alipay.face.api.ZIMCallback of Aliyun's face-verification SDK, which is not
// served here. Written from its caller (the lambda in LoginActivity).
package com.alipay.face.api;

/**
 * Receives a verification's result; returns whether the app handled it.
 */
public interface ZIMCallback {

    boolean response(ZIMResponse response);
}
