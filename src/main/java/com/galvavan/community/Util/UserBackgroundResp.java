package com.galvavan.community.Util;

/**
 * 用户背景图地址响应类。
 */
public class UserBackgroundResp {
    /**
     * No setters; code defaults to 0 and background to null until assigned.
     */
    private int code;       // 服务端业务状态码。
    private String background; // 可访问的背景图 URL。

    /**
     * 获取服务端业务状态码。
     *
     * @return 状态码
     */
    public int getCode() {
        return code;
    }

    /**
     * 获取背景图地址。
     *
     * @return 背景图 URL
     */
    public String getBackground() {
        return background;
    }
}
