/*
 * Minimal login result holding the user's id, name and avatar in public fields.
 */
package com.galvavan.community.Util;

public class LoginResp {
    public int id;
    public String name;
    public String avatar;
}
