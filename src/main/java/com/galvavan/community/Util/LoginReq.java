package com.galvavan.community.Util;

public class LoginReq {
    public String account, password;
    /**
     * a is the account and p is the password.
     */
    public LoginReq(String a, String p) {
        account = a;
        password = p;
    }
}
