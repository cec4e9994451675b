package com.galvavan.community.Util;

public class ChangePasswordReq {

    private String email;
    private String code;
    private String newPassword;

    /**
     * Arguments are the email, the emailed code, then the new password.
     */
    public ChangePasswordReq(String email, String code, String newPassword) {
        this.email = email;
        this.code = code;
        this.newPassword = newPassword;
    }
}
