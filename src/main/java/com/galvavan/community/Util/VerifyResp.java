/*
 * Public fields for a valid flag and a uid.
 */
package com.galvavan.community.Util;

public class VerifyResp {
    public boolean valid;
    public int uid;
}
