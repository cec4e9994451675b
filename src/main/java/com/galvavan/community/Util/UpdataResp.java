/*
 * Read-only pair of a result code and a message; a plain new instance reports 0 and null.
 */
package com.galvavan.community.Util;

public class UpdataResp {

    private int code;          // 后端返回的错误码
    private String msg;        // 后端返回的提示信息

    // Getter 方法
    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

}
