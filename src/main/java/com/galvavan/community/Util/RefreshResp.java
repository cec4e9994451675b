/*
 * Token refresh reply: a code plus the new access and refresh strings.
 */
package com.galvavan.community.Util;

public class RefreshResp {
    public int code;

    public String access;

    public String refresh;
}
