package com.galvavan.community.Util;

public class CommentReq {

    int userId;
    String content;

    /**
     * Arguments are the user id, then the comment text.
     */
    public CommentReq(int userId, String content) {
        this.userId = userId;
        this.content = content;
    }
}
