/*
 * Password reset request pairing tempToken with newPassword, in that constructor order.
 */
package com.galvavan.community.Util;

public class PasswordResetReq {
    private String tempToken;

    private String newPassword;

    public PasswordResetReq(String tempToken, String newPassword) {
        this.tempToken = tempToken;
        this.newPassword = newPassword;
    }
}
