package com.galvavan.community.Util;

/**
 * Wraps one ok flag, and nothing in the class assigns it.
 */
public class StateResp {
    private boolean ok;

    public boolean isOk() {
        return ok;
    }
}
