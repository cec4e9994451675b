package com.galvavan.community.Util;

public class LoginReq {
    public String account, password;
    /**
     * Arguments are the account, then the password.
     */
    public LoginReq(String account, String password) {
        this.account = account;
        this.password = password;
    }
}
