/*
 * Follow-change reply holding only an ok flag.
 */
package com.galvavan.community.Util;

public class MakeFollowResp {
    private boolean ok;

    public boolean isOk() {
        return ok;
    }
}
