package com.galvavan.community.Profile.fragment;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 作用：个人页 ViewPager2 适配器。
 */
public class ProfilePagerAdapter extends FragmentStateAdapter {
    // 作品页签类型
    public static final int TYPE_WORK = 0;
    // 点赞页签类型
    public static final int TYPE_LIKE = 1;
    // 收藏页签类型
    public static final int TYPE_COLLECT = 2;
    // 当前个人页对应的用户 id
    private final int profileUid;
    // 当前页签顺序
    private List<Integer> tabTypes;

    // 默认展示全部页签
    public ProfilePagerAdapter(@NonNull FragmentActivity activity, int profileUid) {
        this(activity, profileUid, Arrays.asList(TYPE_WORK, TYPE_LIKE, TYPE_COLLECT));
    }
    // 按给定的页签列表构建适配器
    public ProfilePagerAdapter(@NonNull FragmentActivity activity, int profileUid, List<Integer> tabTypes) {
        super(activity);
        this.profileUid = profileUid;
        // Copied into an ArrayList because a list from Arrays.asList is fixed-size, and updateTabs
        // needs clear and addAll.
        this.tabTypes = new ArrayList<>(tabTypes);
    }
    // 整组替换页签列表
    public void updateTabs(List<Integer> newTabTypes) {
        // Replaces the order in place. createFragment and getTabType read the new types from the
        // next call on. The caller then notifies the pager, which keeps the page of each type still
        // listed (getItemId) and drops the others.
        tabTypes.clear();
        tabTypes.addAll(newTabTypes);
    }
    // 以页签类型作为页面 id，页签变化后旧页面不会留在别的类型的位置上
    @Override
    public long getItemId(int position) {
        return tabTypes.get(position);
    }

    @Override
    public boolean containsItem(long itemId) {
        return tabTypes.contains((int) itemId);
    }
    // 根据当前页签类型创建 Fragment
    @NonNull
    @Override
    public Fragment createFragment(int position) {
        switch (tabTypes.get(position)) {
            case TYPE_LIKE:
                return LikeListFragment.newInstance(profileUid);
            case TYPE_COLLECT:
                return CollectListFragment.newInstance(profileUid);
            case TYPE_WORK:
            // Any unknown type value falls back to the works tab.
            default:
                return WorkListFragment.newInstance(profileUid);
        }
    }
    // 页签数量由页签列表决定
    @Override
    public int getItemCount() {
        return tabTypes.size();
    }
    // 返回指定位置的页签类型
    public int getTabType(int position) {
        return tabTypes.get(position);
    }
    // 返回当前页签顺序的副本
    public List<Integer> getTabTypes() {
        // Returns a copy, so callers cannot change the tab order behind the adapter.
        return new ArrayList<>(tabTypes);
    }
}
