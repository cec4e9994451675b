/*
 * Carries a new avatar value as text in one public field.
 */
package com.galvavan.community.Util;

public class UpdateAvatarReq {
    public String avatar;

    public UpdateAvatarReq(String avatar) {
        this.avatar = avatar;
    }
}
