/*
 * Profile tab for the posts the user of profileUid has favorited; ProfileListFragment pages
 * through them with createCall and shows getEmptyTip when the first page is empty.
 */
package com.galvavan.community.Profile.fragment;

import com.galvavan.community.Util.FeedResp;

import retrofit2.Call;

/**
 * 作用：我的收藏页签。
 **/
public class CollectListFragment extends ProfileListFragment {
    public static CollectListFragment newInstance(int userId) {
        return newInstance(userId, new CollectListFragment());
    }

    @Override
    protected String getEmptyTip() {
        return "还没有收藏过";
    }

    @Override
    protected Call<FeedResp> createCall(int page, int size) {
        return api.getUserFavoritePosts(profileUid, page, size);
    }
}
