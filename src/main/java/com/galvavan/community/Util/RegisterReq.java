package com.galvavan.community.Util;

public class RegisterReq {
    String name, account, password, email;
    int code;
    String city;
    /**
     * Argument order is name, account, password, email, code, then city.
     */
    public RegisterReq(String n, String a, String p, String e, int c, String city) {
        name = n;
        account = a;
        password = p;
        email = e;
        code = c;
        this.city = city;
    }
}
