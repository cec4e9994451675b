/*
 * Carries a new gender as text in one public field.
 */
package com.galvavan.community.Util;

public class UpdateGenderReq {
    public String gender;

    public UpdateGenderReq(String gender) {
        this.gender = gender;
    }
}
