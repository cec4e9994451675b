/*
 * Request carrying the email address that should receive a verification code.
 */
package com.galvavan.community.Util;

public class EmailCodeReq {
    String email;
    public EmailCodeReq(String email) {
        this.email = email;
    }
}
