/*
 * Result of posting a comment: a success flag, the new comment's id and its createAt text.
 */
package com.galvavan.community.Util;

public class CommentResp {

    private boolean success;
    private int id;
    private String createAt;

    public boolean isSuccess() {
        return success;
    }
    public int getId() {
        return id;
    }

    public String getCreateAt() {
        return createAt;
    }

}
