/*
 * Paged post feed: a total count plus the page and size window, with getters only for the post
 * list and the total.
 */
package com.galvavan.community.Util;

import com.galvavan.community.Post.Post;

import java.util.List;

public class FeedResp {

    private int total;

    private int page;

    private int size;

    private List<Post> feed;

    public List<Post> getFeed(){
        return feed;
    }

    public int getTotal() {
        return total;
    }
}
