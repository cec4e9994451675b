/*
 * Holds one channel card's data in plain fields with no checks, so the strings and user stay null
 * and id stays 0 until set. Search callers fill desc and imgUrl from a channel's description and
 * icon.
 */
package com.galvavan.community.Community;

import com.galvavan.community.Post.User;

/**
 * One channel card: id, name, description, cover image and the channel's owner.
 */
public class CardItem {

    private int id;
    private String name;
    private String desc;
    private String imgUrl;
    /**
     * Owner of the channel, in the same User shape the rest of the app uses.
     */
    private User user;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
