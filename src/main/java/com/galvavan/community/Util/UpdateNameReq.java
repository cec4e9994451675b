/*
 * Carries a new name in one public field set by the constructor.
 */
package com.galvavan.community.Util;

public class UpdateNameReq {
    public String name;

    public UpdateNameReq(String name) {
        this.name = name;
    }
}
