/*
 * Reply to channel creation, exposing its code and msg through getters.
 */
package com.galvavan.community.Util;

public class CreateChannelResp {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

}
