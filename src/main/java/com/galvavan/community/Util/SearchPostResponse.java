package com.galvavan.community.Util;

import com.galvavan.community.Post.Post;

import java.util.List;

/**
 * One page of post search results; code 0 is success.
 */
public class SearchPostResponse {

    private int code;
    private List<Post> posts;
    private SearchResult.pagination pagination;

    public int getCode() {
        return code;
    }

    public List<Post> getPosts() {
        return posts;
    }

    /**
     * Null when the server sent no pagination block.
     */
    public SearchResult.pagination getPagination() {
        return pagination;
    }
}
