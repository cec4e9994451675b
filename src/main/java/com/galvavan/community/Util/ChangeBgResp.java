/*
 * Reply with a code and a msg field; note that getMessage reads msg.
 */
package com.galvavan.community.Util;

public class ChangeBgResp {


    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return msg;
    }
}
