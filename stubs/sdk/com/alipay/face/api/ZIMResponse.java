// Stand-in for com.alipay.face.api.ZIMResponse of Aliyun's face-verification SDK, which is not
// served here. Written from its caller (LoginActivity reads code).
package com.alipay.face.api;

/**
 * A verification's result: code 1000 means passed.
 */
public class ZIMResponse {

    public int code;
    public String msg;

    public ZIMResponse(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
