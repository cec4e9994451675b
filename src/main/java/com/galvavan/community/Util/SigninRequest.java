package com.galvavan.community.Util;

/**
 * 签到请求参数封装类。
 */
public class SigninRequest {
    /**
     * No getter exists; the value is set once in the constructor.
     */
    private int userId; // 用户ID

    /**
     * 构造函数，传入用户ID。
     *
     * @param userId 用户ID
     */
    public SigninRequest(int userId) {
        this.userId = userId;
    }
}
