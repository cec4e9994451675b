/*
 * Carries a new signature text in one public field.
 */
package com.galvavan.community.Util;

public class UpdateSignatureReq {
    public String signature;

    public UpdateSignatureReq(String signature) {
        this.signature = signature;
    }
}
