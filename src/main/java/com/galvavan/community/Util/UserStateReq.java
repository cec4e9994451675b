/*
 * Like StateReq, but keyed by an int author id instead of a long post id.
 */
package com.galvavan.community.Util;

public class UserStateReq {
    private int authorId;
    private int userId;
    //操作类型
    private String action;
    //操作状态
    private int state;

    public UserStateReq(int authorId, int userId, String action, int state) {
        this.authorId = authorId;
        this.userId = userId;
        this.action = action;
        this.state = state;
    }
}
