/*
 * Lets search result fragments read the host's current search lists; SearchChannelResultFragment
 * takes getSearchChannels as its first page and treats null as empty.
 */
package com.galvavan.community.Search;

import com.galvavan.community.Community.CardItem;
import com.galvavan.community.Post.Post;
import com.galvavan.community.Post.User;

import java.util.List;

/**
 * 数据提供者接口
 * 供Fragment从Activity获取当前搜索结果数据
 */
public interface SearchDataProvider {

    List<User> getSearchUsers();

    List<CardItem> getSearchChannels();

    List<Post> getSearchPosts();
}
