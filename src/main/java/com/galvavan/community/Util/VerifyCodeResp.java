package com.galvavan.community.Util;

/**
 * Answer of forget-password/verify-code: code 0 and the temporary token that allows the reset.
 */
public class VerifyCodeResp {
    private int code;
    private String msg;
    private Data data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String tempToken;

        public String getTempToken() {
            return tempToken;
        }
    }
}
