/*
 * Post counters for likes, favorites, views and comments. The JSON keys follow these field names,
 * and the _cnt getter names do not change how the fields are mapped.
 */
package com.galvavan.community.Util;

public class PostStateCountResp {

    private int likes;

    private int favorites;

    private int views;

    private int comments;

    public int getLike_cnt() {
        return likes;
    }

    public int getFavorite_cnt() {
        return favorites;
    }

    public int getView_cnt() {
        return views;
    }

    public int getComment_cnt() {
        return comments;
    }
}
