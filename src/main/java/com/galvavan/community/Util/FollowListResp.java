package com.galvavan.community.Util;

import com.galvavan.community.Post.User;

import java.util.List;

/**
 * One page of followers or followed users.
 */
public class FollowListResp {

    private boolean ok;
    private List<User> list;

    public boolean isOk() {
        return ok;
    }

    /**
     * Null when the key is absent.
     */
    public List<User> getList() {
        return list;
    }
}
