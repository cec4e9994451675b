/*
 * Password-recovery request carrying the account and the email, in that constructor order.
 */
package com.galvavan.community.Util;

public class ForgetPasswordReq {
    private String account;

    private String email;

    public ForgetPasswordReq(String account, String email) {
        this.account = account;
        this.email = email;
    }
}
