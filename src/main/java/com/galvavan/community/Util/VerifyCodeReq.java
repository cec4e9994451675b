/*
 * Sends a code with an account and an email; the constructor stores all three unchanged.
 */
package com.galvavan.community.Util;

public class VerifyCodeReq {
    private String  account; // 手机号对应 account，邮箱验证对应 email
    private String  email;
    private String   code;

    public VerifyCodeReq(String account, String email, String code) {
        this.account = account;//phone
        this.email = email;
        this.code = code;
    }
}
