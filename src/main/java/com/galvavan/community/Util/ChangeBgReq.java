/*
 * Request carrying the new background image URL in its one field.
 */
package com.galvavan.community.Util;

public class ChangeBgReq {
    private String bgUrl;

    public ChangeBgReq(String bgUrl) {
        this.bgUrl = bgUrl;
    }
}
