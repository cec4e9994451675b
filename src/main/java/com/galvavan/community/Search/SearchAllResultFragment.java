/*
 * Shows a combined search page for one keyword: a horizontal user row, a horizontal channel row, a
 * post header and a paged post list, stacked in one ConcatAdapter. A refresh sends searchList for
 * page 1, rebuilds all four sections and reports the lists to the host. A refresh comes from the
 * first view, setKeyword, a swipe or a tap on the error view. Scrolling near the end asks for the
 * next page and only appends its posts. isLoading, hasMore, currentPage and searchGen are shared
 * between the scroll listener and the network callbacks, which check searchGen to ignore answers
 * from a search a later refresh replaced. The host context may supply the tab-jump and result
 * callbacks through onAttach.
 */
package com.galvavan.community.Search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galvavan.community.Adaper.PostAdapter;
import com.galvavan.community.ApiService;
import com.galvavan.community.Channel.ChannelActivity;
import com.galvavan.community.Community.CardItem;
import com.galvavan.community.Post.Adapter.HorizontalListAdapter;
import com.galvavan.community.Post.Adapter.SearchChannelAdapter;
import com.galvavan.community.Post.Adapter.SearchUserAdapter;
import com.galvavan.community.Post.Adapter.SectionHeaderAdapter;
import com.galvavan.community.Post.Post;
import com.galvavan.community.Post.User;
import com.galvavan.community.R;
import com.galvavan.community.RetrofitClient;
import com.galvavan.community.Router;
import com.galvavan.community.UserHolder;
import com.galvavan.community.Util.SearchReq;
import com.galvavan.community.Util.SearchResult;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchAllResultFragment extends Fragment {

    /**
     * Bundle key under which newInstance stores the keyword and onViewCreated reads it back.
     */
    private static final String ARG_KEYWORD = "keyword";
    /**
     * Sent as the page size of every searchList request, whether it is a refresh or a next page.
     */
    private static final int PAGE_SIZE = 10;

    // ===== 控件 =====
    private SwipeRefreshLayout swipeRefresh;
    private RecyclerView rvResult;

    // 空状态 / 错误状态 / 加载状态
    private View stateLoading;
    /**
     * At most one of the three state views is visible at a time, and none while content shows; see
     * showState.
     */
    private View stateEmpty;
    private View stateError;

    // ===== Adapter =====
    private HorizontalListAdapter userSectionAdapter;
    private HorizontalListAdapter channelSectionAdapter;
    private SectionHeaderAdapter postHeader;
    private SearchUserAdapter userAdapter;
    private SearchChannelAdapter channelAdapter;
    private PostAdapter postAdapter;
    /**
     * Holds the four section adapters in fixed order so the whole page scrolls as one list; its
     * total item count drives the load-more trigger.
     */
    private ConcatAdapter concatAdapter;

    // ===== 网络与状态 =====
    private ApiService api;
    private String keyword;
    private int myUid;
    /**
     * True while a request is in flight. It is set before the request, by a refresh in doSearch or
     * by the scroll listener, and is cleared in both callbacks of the current generation.
     */
    private boolean isLoading = false;
    /**
     * Set from each successful response: true if any of users, channels or posts was non-empty, so
     * paging stops only after a page with all three empty.
     */
    private boolean hasMore = true;        // 是否还有更多帖子
    /**
     * Advanced only when a next page succeeds, and put back to 1 by setKeyword and the swipe
     * listener before they refresh.
     */
    private int currentPage = 1;            // 当前帖子页码
    /**
     * For example, a refresh that takes it from 2 to 3 makes every callback that captured gen 2
     * return early.
     */
    private int searchGen = 0;              // raised by each refresh; older answers are dropped

    // ===== Tab 跳转回调 =====
    private OnSearchTabJumpListener tabJumpListener;
    // ===== 结果回调 =====
    private OnSearchResultListener resultListener;

    /**
     * The host context implements this; jumpToTab receives one of the SearchResultPagerAdapter
     * TAB_ constants from a section's "all" button.
     */
    public interface OnSearchTabJumpListener {
        void jumpToTab(int tabIndex);
    }

    // ====================================================
    // 工厂方法
    // ====================================================
    public static SearchAllResultFragment newInstance(String keyword) {
        // Passing the keyword through arguments lets it survive the fragment being recreated by
        // the system.
        SearchAllResultFragment f = new SearchAllResultFragment();
        Bundle args = new Bundle();
        args.putString(ARG_KEYWORD, keyword);
        f.setArguments(args);
        return f;
    }

    // ====================================================
    // 生命周期
    // ====================================================
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Each callback is taken only if the host context implements it; otherwise it stays null
        // and the matching calls are skipped.
        if (context instanceof OnSearchTabJumpListener) {
            tabJumpListener = (OnSearchTabJumpListener) context;
        }
        if (context instanceof OnSearchResultListener) {
            resultListener = (OnSearchResultListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so callbacks that finish after detaching do not reach the old host.
        tabJumpListener = null;
        resultListener = null;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_all_result, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Missing arguments give an empty keyword, and then no search is started below.
        keyword = getArguments() != null ? getArguments().getString(ARG_KEYWORD, "") : "";
        api = RetrofitClient.getInstance().create(ApiService.class);
        // The uid is read once per view creation and sent with every search request.
        myUid = UserHolder.getInstance().getUser().getId();

        initView(view);
        initAdapter();
        initListener();

        if (!TextUtils.isEmpty(keyword)) {
            doSearch(keyword, 1, true);
        }
    }

    // ====================================================
    // 搜索词更新
    // ====================================================
    public void setKeyword(String keyword) {
        this.keyword = keyword;
        // Before the fragment is added, the keyword is only stored. Once it is added, paging
        // restarts and a refresh search runs. An empty keyword is stored but starts nothing.
        if (isAdded() && !TextUtils.isEmpty(keyword)) {
            currentPage = 1;
            hasMore = true;
            doSearch(keyword, 1, true);
        }
    }

    // ====================================================
    // 初始化控件
    // ====================================================
    private void initView(@NonNull View view) {
        swipeRefresh = view.findViewById(R.id.swipeRefresh);
        rvResult = view.findViewById(R.id.rvResult);
        stateLoading = view.findViewById(R.id.stateLoading);
        stateEmpty = view.findViewById(R.id.stateEmpty);
        stateError = view.findViewById(R.id.stateError);

        rvResult.setLayoutManager(new LinearLayoutManager(requireContext()));

        // 错误重试
        stateError.setOnClickListener(v -> doSearch(keyword, 1, true));

        // 下拉刷新
        swipeRefresh.setOnRefreshListener(() -> {
            // Paging is reset before the refresh so the next scroll asks for page 2.
            currentPage = 1;
            hasMore = true;
            doSearch(keyword, 1, true);
        });

        // 上拉加载更多（仅帖子有分页）
        rvResult.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);
                LinearLayoutManager lm = (LinearLayoutManager) rv.getLayoutManager();
                if (isLoading || !hasMore || lm == null) return;
                // Fires when the last fully visible position is within three of the item count of
                // all four sections; e.g. with 23 items it fires at position 20 or later.
                if (lm.findLastCompletelyVisibleItemPosition()
                        >= concatAdapter.getItemCount() - 3) {
                    // Set before the request so further scroll events cannot start a second page
                    // while one is in flight. Both callbacks clear it, and a refresh sets it
                    // too.
                    isLoading = true;
                    // The page is advanced when it succeeds, so a failed page is asked for again.
                    doSearch(keyword, currentPage + 1, false);
                }
            }
        });
    }

    // ====================================================
    // 初始化Adapter
    // ====================================================
    private void initAdapter() {
        userAdapter = new SearchUserAdapter();
        channelAdapter = new SearchChannelAdapter();
        postAdapter = new PostAdapter();

        // 用户点击跳转个人空间
        userAdapter.setOnUserClickListener(user -> Router.goUser(requireContext(), user));
        // Opening a channel passes its id, name, image url and owner as intent extras.
        channelAdapter.setOnChannelClickListener(channel -> {
            Intent intent = new Intent(requireContext(), ChannelActivity.class);
            intent.putExtra("channelId", channel.getId());
            intent.putExtra("name", channel.getName());
            intent.putExtra("icon", channel.getImgUrl());
            intent.putExtra("user", channel.getUser());
            startActivity(intent);
        });

        // 包装成 HorizontalListAdapter，支持"全部"跳转
        userSectionAdapter = new HorizontalListAdapter("相关用户", userAdapter);
        channelSectionAdapter = new HorizontalListAdapter("相关频道", channelAdapter);
        postHeader = new SectionHeaderAdapter("相关帖子");

        // 用户区块"全部"按钮跳转
        userSectionAdapter.setOnExpandClickListener(() -> {
            if (tabJumpListener != null) tabJumpListener.jumpToTab(SearchResultPagerAdapter.TAB_USER);
        });
        // 频道区块"全部"按钮跳转
        channelSectionAdapter.setOnExpandClickListener(() -> {
            if (tabJumpListener != null) tabJumpListener.jumpToTab(SearchResultPagerAdapter.TAB_CHANNEL);
        });
        // 帖子区块"全部"按钮跳转
        postHeader.setOnExpandClickListener(() -> {
            if (tabJumpListener != null) tabJumpListener.jumpToTab(SearchResultPagerAdapter.TAB_POST);
        });

        // The order of these constructor arguments fixes the order of the sections on screen.
        concatAdapter = new ConcatAdapter(
                userSectionAdapter,     // position 0 - 横向滑动用户
                channelSectionAdapter,  // position 1 - 横向滑动频道
                postHeader,            // position 2 - 【相关帖子】标题
                postAdapter            // position 3+ - 帖子列表
        );
        rvResult.setAdapter(concatAdapter);
    }

    // ====================================================
    // 初始化监听
    // ====================================================
    private void initListener() {
    }

    // ====================================================
    // 执行搜索
    // ====================================================
    private void doSearch(String kw, int page, boolean isRefresh) {
        // Returns before touching any state when the keyword is empty.
        if (TextUtils.isEmpty(kw)) return;
        // Stores the keyword so retries and next pages reuse it.
        this.keyword = kw;

        if (isRefresh) {
            // Only a refresh starts a new generation. A next page shares the current one, so it is
            // dropped if a refresh starts before it answers.
            searchGen++;
            isLoading = true;
            swipeRefresh.setRefreshing(true);
            showState(stateLoading);
        }

        // Captured by the callback and compared with searchGen when the answer arrives.
        final int gen = searchGen;
        SearchReq req = new SearchReq(kw, myUid, PAGE_SIZE, page);
        api.searchList(req).enqueue(new Callback<SearchResult>() {
            @Override
            public void onResponse(@NonNull Call<SearchResult> call,
                                   @NonNull Response<SearchResult> response) {
                // Responses can arrive after the fragment is detached. This guard keeps the
                // callback from touching views or requireContext() then. An answer to a search
                // that a later refresh replaced is dropped.
                if (!isAdded() || gen != searchGen) return;
                swipeRefresh.setRefreshing(false);
                isLoading = false;

                // An HTTP error or empty body shows the error view on a refresh. On a next page
                // nothing is shown and currentPage stays, so the next scroll asks for the same
                // page again.
                if (!response.isSuccessful() || response.body() == null) {
                    if (isRefresh) showState(stateError);
                    return;
                }

                SearchResult result = response.body();
                // A non-zero code or missing data is handled the same way as an HTTP error.
                if (result.getCode() != 0 || result.getData() == null) {
                    if (isRefresh) showState(stateError);
                    return;
                }

                // 判断是否还有更多数据（只要有任一项非空就认为还可能有更多）
                boolean hasData = (result.getData().getUsers() != null && !result.getData().getUsers().isEmpty())
                        || (result.getData().getChannels() != null && !result.getData().getChannels().isEmpty())
                        || (result.getData().getPosts() != null && !result.getData().getPosts().isEmpty());
                hasMore = hasData;

                if (isRefresh) {
                    // 刷新：整体重建UI
                    updateUI(result.getData().getUsers(),
                            result.getData().getChannels(),
                            result.getData().getPosts());
                    // A refresh with all three lists empty shows the empty view instead of
                    // content.
                    if (hasData) {
                        showContent();
                    } else {
                        showState(stateEmpty);
                    }
                } else {
                    // 加载更多：仅追加帖子
                    currentPage = page;
                    appendData(result.getData().getUsers(),
                            result.getData().getChannels(),
                            result.getData().getPosts());
                    showContent();
                }
            }

            @Override
            public void onFailure(@NonNull Call<SearchResult> call, @NonNull Throwable t) {
                // Same guards as onResponse: a detached fragment or a superseded generation
                // ignores the failure.
                if (!isAdded() || gen != searchGen) return;
                swipeRefresh.setRefreshing(false);
                isLoading = false;
                if (isRefresh) {
                    showState(stateError);
                } else {
                    // A failed next page only shows a toast, keeping the current list and page
                    // number.
                    Toast.makeText(requireContext(), "搜索失败: " + t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    // ====================================================
    // 更新UI（刷新/首次加载）
    // ====================================================
    private void updateUI(List<User> users, List<CardItem> channels, List<Post> posts) {
        // Null lists are replaced with empty ones so the adapters never receive null.
        userAdapter.setData(users != null ? users : new ArrayList<>());
        channelAdapter.setData(channels != null ? channels : new ArrayList<>());
        postAdapter.setData(posts != null ? posts : new ArrayList<>());

        // 区块可见性控制（空隐藏）
        userSectionAdapter.setVisible(users != null && !users.isEmpty());
        channelSectionAdapter.setVisible(channels != null && !channels.isEmpty());
        postHeader.setVisible(posts != null && !posts.isEmpty());

        // 刷新 ConcatAdapter
        concatAdapter.notifyDataSetChanged();

        // 通知宿主搜索结果
        if (resultListener != null) {
            resultListener.onSearchResult(users, channels, posts);
        }
    }

    // ====================================================
    // 追加数据（上拉加载）
    // ====================================================
    private void appendData(List<User> users, List<CardItem> channels, List<Post> posts) {
        // 只追加帖子
        if (posts != null && !posts.isEmpty()) {
            postAdapter.addData(posts);
        }
        // 刷新
        concatAdapter.notifyDataSetChanged();
    }

    // ====================================================
    // 切换页面状态
    // ====================================================
    private void showState(View target) {
        // Does nothing once the fragment is no longer added.
        if (!isAdded()) return;
        // Each view is compared by identity with target, so null hides all three; e.g.
        // showState(stateEmpty) leaves only the empty view visible.
        stateLoading.setVisibility(target == stateLoading ? View.VISIBLE : View.GONE);
        stateEmpty.setVisibility(target == stateEmpty ? View.VISIBLE : View.GONE);
        stateError.setVisibility(target == stateError ? View.VISIBLE : View.GONE);
    }

    private void showContent() {
        showState(null);
    }
}
