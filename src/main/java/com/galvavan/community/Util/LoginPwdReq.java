package com.galvavan.community.Util;

public class LoginPwdReq {
    public String account;
    public String password;
    /**
     * a is the account and p is the password.
     */
    public LoginPwdReq(String a, String p) {
        account = a;
        password = p;
    }
}
