/*
 * Request carrying the email address for a password code.
 */
package com.galvavan.community.Util;

public class PasswordCodeReq {

    private String email;

    public PasswordCodeReq(String email) {
        this.email = email;
    }
}
