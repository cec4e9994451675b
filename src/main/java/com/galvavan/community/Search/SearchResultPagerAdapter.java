/*
 * Supplies the four search-result tabs to a ViewPager2, creating each tab's fragment when asked
 * and giving every one the keyword passed to the constructor.
 */
package com.galvavan.community.Search;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

/**
 * 搜索结果页 ViewPager2 适配器
 * 4个Tab独立Fragment，每个Fragment独立管理自己的列表和刷新
 */
public class SearchResultPagerAdapter extends FragmentStateAdapter {

    /**
     * Tab positions used by createFragment; getItemCount returns 4 to cover exactly these.
     */
    public static final int TAB_ALL     = 0;
    public static final int TAB_USER    = 1;
    public static final int TAB_CHANNEL = 2;
    public static final int TAB_POST    = 3;

    /**
     * Passed unchanged to each created fragment as its search keyword.
     */
    private final String keyword;

    public SearchResultPagerAdapter(@NonNull FragmentActivity activity, String keyword) {
        super(activity);
        this.keyword = keyword;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Position 0 and any position not listed fall through to the all-results fragment.
        switch (position) {
            case TAB_USER:    return SearchUserResultFragment.newInstance(keyword);
            case TAB_CHANNEL: return SearchChannelResultFragment.newInstance(keyword);
            case TAB_POST:    return SearchPostResultFragment.newInstance(keyword);
            default:          return SearchAllResultFragment.newInstance(keyword);
        }
    }

    @Override
    public int getItemCount() { return 4; }
}
