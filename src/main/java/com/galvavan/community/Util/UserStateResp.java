/*
 * Carries one ok flag, and nothing in the class assigns it.
 */
package com.galvavan.community.Util;

public class UserStateResp {
    private boolean ok;

    public boolean isOk() {
        return ok;
    }
}
