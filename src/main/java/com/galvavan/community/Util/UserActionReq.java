/*
 * Pairs a long post id with an int user id, fixed at construction.
 */
package com.galvavan.community.Util;

public class UserActionReq {
    private long postId;
    private int userId;

    public UserActionReq(long postId, int userId) {
        this.postId = postId;
        this.userId = userId;
    }
}
