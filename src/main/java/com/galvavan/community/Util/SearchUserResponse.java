package com.galvavan.community.Util;

import com.galvavan.community.Post.User;

import java.util.List;

/**
 * One page of user search results; code 0 is success.
 */
public class SearchUserResponse {

    private int code;
    private List<User> users;
    private SearchResult.pagination pagination;

    public int getCode() {
        return code;
    }

    public List<User> getUsers() {
        return users;
    }

    /**
     * Null when the server sent no pagination block.
     */
    public SearchResult.pagination getPagination() {
        return pagination;
    }
}
