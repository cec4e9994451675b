/*
 * Bundles a long post id, int user id, action name and state value, all fixed at construction with
 * no getters.
 */
package com.galvavan.community.Util;

public class StateReq {
    private long postId;
    private int userId;
    private String action;//操作类型
    private int state;//操作状态

    public StateReq(long postId, int userId, String action, int state) {
        this.postId = postId;
        this.userId = userId;
        this.action = action;
        this.state = state;
    }
}
