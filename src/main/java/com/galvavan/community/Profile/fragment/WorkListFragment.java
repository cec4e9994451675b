/*
 * Profile tab for the posts the user of profileUid has published; ProfileListFragment pages
 * through them with createCall and shows getEmptyTip when the first page is empty.
 */
package com.galvavan.community.Profile.fragment;

import com.galvavan.community.Util.FeedResp;

import retrofit2.Call;

/**
 * 作用：我的作品页签。
 *
 */
public class WorkListFragment extends ProfileListFragment {
    public static WorkListFragment newInstance(int userId) {
        return newInstance(userId, new WorkListFragment());
    }
    //获取空列表提示
    @Override
    protected String getEmptyTip() {
        return "还没有发布作品";
    }
    //创建用户作品分页请求
    @Override
    protected Call<FeedResp> createCall(int page, int size) {
        return api.getUserPosts(profileUid, page, size);
    }
}
