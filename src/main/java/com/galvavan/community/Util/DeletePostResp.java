/*
 * Deletion reply; success stays false unless the server sends true.
 */
package com.galvavan.community.Util;

public class DeletePostResp {

    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
