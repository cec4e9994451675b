package com.galvavan.community.Util;

public class RegisterReq {
    String name, account, password, email;
    // Sent as typed, as the other code requests do, so leading zeros stay.
    String code;
    String city;
    /**
     * Argument order is name, account, password, email, code, then city.
     */
    public RegisterReq(String name, String account, String password, String email, String code, String city) {
        this.name = name;
        this.account = account;
        this.password = password;
        this.email = email;
        this.code = code;
        this.city = city;
    }
}
