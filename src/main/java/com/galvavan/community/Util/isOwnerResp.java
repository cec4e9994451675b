/*
 * Two flags, ok and isOwner, read through getters and never assigned here.
 */
package com.galvavan.community.Util;

public class isOwnerResp {
    private boolean isOwner;
    private boolean ok;

    public boolean isOk() {
        return ok;
    }

    public boolean isOwner() {
        return isOwner;
    }
}
