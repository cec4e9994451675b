package com.galvavan.community.Adaper;

import com.galvavan.community.Post.User;

/**
 * A top-level comment or a reply. Replies carry the id of their top-level comment in parentId, and
 * replyTo / replyToUser when they answer another reply. Field names are the JSON names.
 */
public class Comment {

    private int id;
    private String content;
    private User user;
    private String name;
    private String avatar;
    /**
     * Creation time kept as the string the server sends.
     */
    private String createAt;
    private int parentId;
    /**
     * Boxed so "no target" can stay null.
     */
    private Integer replyTo;
    private User replyToUser;
    private int replyCount;
    /**
     * True when the comment was written by the current user.
     */
    private boolean isSelf;

    public Comment() {
    }

    /**
     * A comment just written locally: its name and avatar are copied from its user.
     */
    public Comment(User user, String content) {
        this.user = user;
        this.content = content;
        if (user != null) {
            this.name = user.getName();
            this.avatar = user.getAvatar();
        }
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCreateAt() {
        return createAt;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public Integer getReplyTo() {
        return replyTo;
    }

    public void setReplyTo(Integer replyTo) {
        this.replyTo = replyTo;
    }

    public User getReplyToUser() {
        return replyToUser;
    }

    public void setReplyToUser(User replyToUser) {
        this.replyToUser = replyToUser;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public boolean isSelf() {
        return isSelf;
    }

    public void setSelf(boolean self) {
        isSelf = self;
    }
}
