/*
 * Password-recovery reply, exposing its code and msg through getters.
 */
package com.galvavan.community.Util;

public class ForgetPasswordRsp {

    private int code;

    private String msg;

    public String getMsg() {
        return msg;
    }

    public int getCode() {
        return code;
    }
}
