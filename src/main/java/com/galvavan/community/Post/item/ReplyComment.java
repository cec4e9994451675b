/*
 * Holds one reply under a comment as a mutable bean: its author, the comment it belongs to by id,
 * and optionally the user it answers, both as an id and as a full user object.
 */
package com.galvavan.community.Post.item;

import com.galvavan.community.Post.User;

public class ReplyComment {

    private int id;
    private String content;        // 讨论内容
    private User user;  // 作者
    // 回复的目标用户对象
    private User replyToUser;
    private int Parent_id; // 关联的评论ID
    /**
     * Boxed so that a reply with no target user can carry null; an int field would default to 0
     * instead.
     */
    private Integer replyTo; // 回复的目标用户ID，可能为 null
    /**
     * Kept as text, so no date parsing or validation happens here.
     */
    private String createAt;  // 时间

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public int getParent_id() {
        return Parent_id;
    }

    public User getUser() {
        return user;
    }

    public Integer getReplyTo() {
        return replyTo;
    }

    public User getReplyToUser() {
        return replyToUser;
    }

    public String getCreateAt() {
        return createAt;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setReplyToUser(User replyToUser) {
        this.replyToUser = replyToUser;
    }

    public void setParent_id(int parent_id) {
        Parent_id = parent_id;
    }

    public void setReplyTo(Integer replyTo) {
        this.replyTo = replyTo;
    }
    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }

}
