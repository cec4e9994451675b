package com.galvavan.community.Util;

/**
 * Status of one order; code 200 means it has been paid.
 */
public class VipOrderStatusResp {

    private int code;

    public int getCode() {
        return code;
    }
}
