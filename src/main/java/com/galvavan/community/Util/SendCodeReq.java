/*
 * Carries one mobile number in a public field set by the constructor.
 */
package com.galvavan.community.Util;

public class SendCodeReq {
    public String mobile;

    public SendCodeReq(String mobile) {
        this.mobile = mobile;
    }
}
