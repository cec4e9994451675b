package com.galvavan.community.Util;

/**
 * Generic response carrying only a status code and message.
 */
public class BaseResp {
    public int code;        // 对应 {"code":200}
    public String msg;      // 对应 {"msg":"ok"}
}
