/*
 * Sends the refresh token in a single field.
 */
package com.galvavan.community.Util;

import com.google.gson.annotations.SerializedName;

public class RefreshReq {

    /**
     * Maps the field refresh to the JSON key refresh_token.
     */
    @SerializedName("refresh_token")
    public String refresh;

    public RefreshReq(String refresh) {
        this.refresh = refresh;
    }
}
