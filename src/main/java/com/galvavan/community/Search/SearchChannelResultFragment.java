/*
 * Shows the channel results for one keyword as a vertical list whose first page comes from the
 * host through SearchDataProvider, not from the network. loadData reloads that page when the view
 * is created, on every resume and on swipe refresh, resetting paging and raising loadGen.
 * Scrolling near the end calls loadMore, which requests the next page with searchChannel, converts
 * the channels to CardItem and appends them. loadGen lets an answer that arrives after loadData
 * has reset the list be dropped.
 */
package com.galvavan.community.Search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galvavan.community.ApiService;
import com.galvavan.community.Channel.ChannelActivity;
import com.galvavan.community.Community.CardItem;
import com.galvavan.community.Post.Adapter.SearchChannelListAdapter;
import com.galvavan.community.R;
import com.galvavan.community.RetrofitClient;
import com.galvavan.community.Util.SearchChannelResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchChannelResultFragment extends Fragment {

    private static final String ARG_KEYWORD = "keyword";
    /**
     * Used both to size searchChannel requests and to judge whether more pages exist: a page
     * shorter than this ends paging.
     */
    private static final int PAGE_SIZE = 10;

    private SwipeRefreshLayout swipeRefresh;
    private RecyclerView rvResult;
    private TextView tvEmpty;
    private SearchChannelListAdapter adapter;
    private ApiService api;

    private String keyword;
    /**
     * Set only when the host context implements SearchDataProvider; without it the first page is
     * empty.
     */
    private SearchDataProvider dataProvider;

    // 分页状态
    private int currentPage = 1;
    private boolean isLoading = false;
    /**
     * Starts false so the scroll listener does nothing until loadData has judged the first page's
     * size.
     */
    private boolean hasMore = false;
    private int loadGen = 0;       // raised by each loadData; answers to older pages are dropped

    public static SearchChannelResultFragment newInstance(String keyword) {
        SearchChannelResultFragment f = new SearchChannelResultFragment();
        Bundle args = new Bundle();
        args.putString(ARG_KEYWORD, keyword);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof SearchDataProvider) {
            dataProvider = (SearchDataProvider) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        dataProvider = null;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_channel_result, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        keyword = getArguments() != null ? getArguments().getString(ARG_KEYWORD, "") : "";
        api = RetrofitClient.getInstance().create(ApiService.class);

        swipeRefresh = view.findViewById(R.id.swipeRefresh);
        rvResult = view.findViewById(R.id.rvResult);
        tvEmpty = view.findViewById(R.id.tvEmpty);

        rvResult.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new SearchChannelListAdapter();
        // Opening a channel passes its id, name, image url and owner as intent extras.
        adapter.setOnChannelClickListener(channel -> {
            Intent intent = new Intent(requireContext(), ChannelActivity.class);
            intent.putExtra("channelId", channel.getId());
            intent.putExtra("name", channel.getName());
            intent.putExtra("icon", channel.getImgUrl());
            intent.putExtra("user", channel.getUser());
            startActivity(intent);
        });
        rvResult.setAdapter(adapter);

        // 下拉刷新
        swipeRefresh.setOnRefreshListener(() -> {
            resetAndRefresh();
        });

        // 上拉加载更多
        rvResult.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);
                LinearLayoutManager lm = (LinearLayoutManager) rv.getLayoutManager();
                // Calls loadMore when the last fully visible position is within three of the
                // adapter's item count, e.g. at position 7 or later with 10 items.
                if (!isLoading && hasMore && lm != null &&
                        lm.findLastCompletelyVisibleItemPosition() >= adapter.getItemCount() - 3) {
                    loadMore();
                }
            }
        });

        // 首次加载
        loadData();
    }

    /**
     * 可见时刷新数据
     */
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from a channel drops appended pages and shows the
        // host's first page again.
        loadData();
    }

    /**
     * 从 SearchDataProvider 取数据
     */
    private void loadData() {
        // 第一页数据通过 dataProvider 获取
        List<CardItem> channels = dataProvider != null ? dataProvider.getSearchChannels() : null;
        if (channels == null) channels = new ArrayList<>();
        // Raised before the list is replaced so that a loadMore still in flight sees a different
        // generation and is ignored.
        loadGen++;
        adapter.setData(channels);
        tvEmpty.setVisibility(channels.isEmpty() ? View.VISIBLE : View.GONE);
        // 重置分页状态
        currentPage = 1;
        // With PAGE_SIZE 10, a first page of 10 or more channels allows paging; 9 or fewer does
        // not.
        hasMore = channels.size() >= PAGE_SIZE;
        // Cleared here because a dropped in-flight callback returns before clearing it.
        isLoading = false;
    }

    /**
     * 下拉刷新：重置分页状态并标记刷新完成
     */
    private void resetAndRefresh() {
        // No request is sent. The host's first page is shown again and paging restarts from it,
        // as on resume.
        loadData();
        swipeRefresh.setRefreshing(false);
    }

    /**
     * 上拉加载更多：调 searchChannel 追加数据
     */
    private void loadMore() {
        // Repeats the scroll listener's check so that a direct call cannot start a second request.
        if (isLoading || !hasMore) return;
        isLoading = true;
        // currentPage is not changed yet; it advances only on a non-empty answer, so a failed
        // request is retried with the same page.
        int nextPage = currentPage + 1;
        final int gen = loadGen;

        api.searchChannel(keyword, nextPage, PAGE_SIZE).enqueue(new Callback<SearchChannelResponse>() {
            @Override
            public void onResponse(@NonNull Call<SearchChannelResponse> call,
                                   @NonNull Response<SearchChannelResponse> response) {
                // Cleared before the isAdded check so the flag is reset even when the fragment has
                // been detached. An answer for a list that loadData has since replaced is dropped.
                if (gen != loadGen) return;
                isLoading = false;
                if (!isAdded()) return;
                // A non-zero code counts as failure, like an HTTP error; after the toast, hasMore
                // and currentPage are unchanged, so the next scroll retries.
                if (!response.isSuccessful() || response.body() == null || response.body().getCode() != 0) {
                    Toast.makeText(requireContext(), "加载失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                List<SearchChannelResponse.Channel> data = response.body().getChannels();
                // A non-empty page is appended and advances the page. Paging then continues only
                // if the page was full and pagination is absent or says more. E.g. 10 channels
                // with no pagination keep paging, 10 with pagination saying no more stop it, and 4
                // stop it either way.
                if (data != null && !data.isEmpty()) {
                    adapter.addData(convert(data));
                    currentPage = nextPage;
                    // 后端返回长度 < PAGE_SIZE 或 pagination 不再有下一页，视为无更多
                    hasMore = data.size() >= PAGE_SIZE &&
                            (response.body().getPagination() == null || response.body().getPagination().isHasMore());
                } else {
                    // An empty or null channel list ends paging.
                    hasMore = false;
                }
            }

            @Override
            public void onFailure(@NonNull Call<SearchChannelResponse> call, @NonNull Throwable t) {
                // A failure leaves currentPage unchanged, so the next scroll asks for the same
                // page again.
                if (gen != loadGen) return;
                isLoading = false;
                if (!isAdded()) return;
                Toast.makeText(requireContext(), "网络错误", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * SearchChannelResponse.Channel → CardItem 转换
     */
    private List<CardItem> convert(List<SearchChannelResponse.Channel> raw) {
        // Null entries are skipped, so the appended list can be shorter than the raw page, while
        // hasMore in loadMore counts the raw size.
        List<CardItem> result = new ArrayList<>();
        for (SearchChannelResponse.Channel c : raw) {
            if (c == null) continue;
            CardItem item = new CardItem();
            item.setId(c.getId());
            item.setName(c.getName());
            // description maps to desc and icon to imgUrl; id, name and user are copied across
            // unchanged.
            item.setDesc(c.getDescription());
            item.setImgUrl(c.getIcon());
            item.setUser(c.getUser());
            result.add(item);
        }
        return result;
    }
}
