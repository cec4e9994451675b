/*
 * Reply request carrying the author id, text, parent comment id and replyTo.
 */
package com.galvavan.community.Util;

public class ReplyCommentReq {

    int userId;
    String content;
    int parentId;
    /**
     * An Integer rather than an int, so it can be left null.
     */
    Integer replyTo;

    public ReplyCommentReq(int userId, String content,int parentId,Integer replyTo) {
        this.userId = userId;
        this.content = content;
        this.parentId=parentId;
        this.replyTo=replyTo;
    }
}
