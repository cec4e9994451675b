/*
 * Callback through which the combined search page hands its freshly refreshed user, channel and
 * post lists to the host.
 */
package com.galvavan.community.Search;

import com.galvavan.community.Community.CardItem;
import com.galvavan.community.Post.Post;
import com.galvavan.community.Post.User;

import java.util.List;

/**
 * 搜索结果回调
 */
public interface OnSearchResultListener {
    void onSearchResult(List<User> users, List<CardItem> channels, List<Post> posts);
}
