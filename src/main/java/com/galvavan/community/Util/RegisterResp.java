/*
 * Registration reply holding a code, the new uid and a message.
 */
package com.galvavan.community.Util;

public class RegisterResp {
    public int code;
    public int uid;
    public String msg;
}
