/*
 * Profile tab for the posts the user of profileUid has liked; ProfileListFragment calls createCall
 * for each page and shows getEmptyTip when page 1 comes back empty.
 */
package com.galvavan.community.Profile.fragment;

import com.galvavan.community.Util.FeedResp;

import retrofit2.Call;

/**
 * 作用：我的点赞页签。
 */
public class LikeListFragment extends ProfileListFragment {
    public static LikeListFragment newInstance(int userId) {
        return newInstance(userId, new LikeListFragment());
    }

    @Override
    protected String getEmptyTip() {
        return "还没有点赞过";
    }

    @Override
    protected Call<FeedResp> createCall(int page, int size) {
        return api.getUserLikedPosts(profileUid, page, size);
    }
}
