/*
 * Pairs an author id with a user id, both set once at construction.
 */
package com.galvavan.community.Util;

public class UserInformationreq {
    private int authorId;
    private int userId;

    public UserInformationreq(int authorId, int userId) {
        this.authorId = authorId;
        this.userId = userId;
    }
}
