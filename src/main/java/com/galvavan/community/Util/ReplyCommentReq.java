package com.galvavan.community.Util;

public class ReplyCommentReq {

    int userId;
    String content;
    int parentId;
    /**
     * Boxed so it can be null, and Gson leaves null fields out by default.
     */
    Integer replyTo;

    public ReplyCommentReq(int u, String c,int parentId,Integer replyTo) {
        userId = u;
        content = c;
        this.parentId=parentId;
        this.replyTo=replyTo;
    }
}
