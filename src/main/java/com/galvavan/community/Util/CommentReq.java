package com.galvavan.community.Util;

public class CommentReq {

    int userId;
    String content;

    /**
     * u is the user id and c is the comment text.
     */
    public CommentReq(int u, String c) {
        userId = u;
        content = c;
    }
}
