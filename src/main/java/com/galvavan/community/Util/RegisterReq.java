package com.galvavan.community.Util;

public class RegisterReq {
    String name, account, password, email;
    // Sent as typed, as the other code requests do, so leading zeros stay.
    String code;
    String city;
    /**
     * Argument order is name, account, password, email, code, then city.
     */
    public RegisterReq(String n, String a, String p, String e, String c, String city) {
        name = n;
        account = a;
        password = p;
        email = e;
        code = c;
        this.city = city;
    }
}
