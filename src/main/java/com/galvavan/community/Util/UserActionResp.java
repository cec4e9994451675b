/*
 * Holds four int counts, like, favorite, comment and view, readable only through getters; nothing
 * here assigns them.
 */
package com.galvavan.community.Util;

public class UserActionResp {
    private int like;
    private int favorite;
    private int comment;
    private int view;

    public int getLike() {
        return like;
    }

    public int getFavorite() {
        return favorite;
    }

    public int getComment() {
        return comment;
    }

    public int getView() {
        return view;
    }
}
