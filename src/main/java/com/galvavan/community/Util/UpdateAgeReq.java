/*
 * Carries a new age value in one public field.
 */
package com.galvavan.community.Util;

public class UpdateAgeReq {
    public int age;

    public UpdateAgeReq(int age) {
        this.age = age;
    }
}
