package com.galvavan.community.Util;

public class LoginPwdReq {
    public String account;
    public String password;
    /**
     * Arguments are the account, then the password.
     */
    public LoginPwdReq(String account, String password) {
        this.account = account;
        this.password = password;
    }
}
