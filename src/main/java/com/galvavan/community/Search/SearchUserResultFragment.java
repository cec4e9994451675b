/*
 * Shows user results for one search keyword. The first page is the list the host activity caches
 * through SearchDataProvider, and later pages are fetched with ApiService.searchUser as the user
 * scrolls near the end; tapping a row opens that user through Router.goUser. loadData rebuilds the
 * list, page counter and hasMore from the cache, and runs from onViewCreated and again on each
 * onResume. loadMore requests currentPage + 1 and appends the result. isLoading allows one request
 * at a time, and loadGen lets loadData void a request still in flight.
 */
package com.galvavan.community.Search;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galvavan.community.Adaper.UserAdapter;
import com.galvavan.community.ApiService;
import com.galvavan.community.Post.User;
import com.galvavan.community.R;
import com.galvavan.community.RetrofitClient;
import com.galvavan.community.Router;
import com.galvavan.community.UserHolder;
import com.galvavan.community.Util.SearchUserResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 搜索结果 - 子页面（用户）
 *
 * 数据来源：SearchDataProvider 提供的缓存，
 *           滚动到底部后调用接口加载更多
 */
public class SearchUserResultFragment extends Fragment {

    private static final String ARG_KEYWORD = "keyword";
    /**
     * Both the request size and the test of a full page, which decides whether another page may
     * exist.
     */
    private static final int PAGE_SIZE = 10;

    private String keyword;
    private int myUid;
    private ApiService api;
    private SearchDataProvider dataProvider;

    private SwipeRefreshLayout swipeRefresh;
    private RecyclerView rvResult;
    private TextView tvEmpty;
    private UserAdapter adapter;

    private int currentPage = 1;
    private boolean isLoading = false;
    /**
     * Stays false until loadData finds a full cached page, so a short or empty cache never
     * triggers a request.
     */
    private boolean hasMore = false;
    private int loadGen = 0;       // raised by each loadData; answers to older pages are dropped

    public static SearchUserResultFragment newInstance(String keyword) {
        SearchUserResultFragment f = new SearchUserResultFragment();
        Bundle args = new Bundle();
        args.putString(ARG_KEYWORD, keyword);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // If the host does not implement SearchDataProvider, dataProvider stays null and loadData
        // shows an empty list.
        if (context instanceof SearchDataProvider) {
            dataProvider = (SearchDataProvider) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to the activity once detached.
        dataProvider = null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_user_result, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view,
                              @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A missing arguments bundle or key gives an empty keyword rather than null.
        keyword = getArguments() != null ? getArguments().getString(ARG_KEYWORD, "") : "";
        api = RetrofitClient.getInstance().create(ApiService.class);
        myUid = UserHolder.getInstance().getUser().getId();

        swipeRefresh = view.findViewById(R.id.swipeRefresh);
        rvResult = view.findViewById(R.id.rvResult);
        tvEmpty = view.findViewById(R.id.tvEmpty);

        rvResult.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new UserAdapter();
        // The tapped row's position is not used; only the User is handed to the router.
        adapter.setOnUserClickListener((user, position) ->
                Router.goUser(requireContext(), user));
        rvResult.setAdapter(adapter);

        swipeRefresh.setOnRefreshListener(this::resetAndRefresh);
        rvResult.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);
                LinearLayoutManager lm = (LinearLayoutManager) rv.getLayoutManager();
                // This runs on every scroll event, so these guards keep it from sending a request
                // per event.
                if (isLoading || !hasMore || lm == null) return;
                int lastVisible = lm.findLastCompletelyVisibleItemPosition();
                // Fires when the last fully visible row is within three of the end; with 10 users
                // loaded, any index from 7 up triggers it.
                if (lastVisible >= adapter.getItemCount() - 3) {
                    loadMore();
                }
            }
        });

        // 从缓存加载（onResume时会再次刷新）
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 重新从缓存读取并刷新展示
        loadData();
    }

    /** 从 SearchDataProvider 缓存取数据，立即显示 */
    private void loadData() {
        List<User> list = dataProvider != null ? dataProvider.getSearchUsers() : null;
        // A null cache becomes an empty list, so the adapter and the empty label still get a
        // value.
        if (list == null) list = new ArrayList<>();
        // Any loadMore answer still in flight now sees a different generation and is dropped, so
        // an old page cannot be appended to the fresh list.
        loadGen++;
        adapter.setData(list);
        tvEmpty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        currentPage = 1;
        // The cache counts as page 1: 10 cached users give hasMore true and the next scroll asks
        // for page 2, while 4 give false.
        hasMore = list.size() >= PAGE_SIZE;
        // Cleared here because a request voided by the new generation returns early and never
        // clears the flag itself.
        isLoading = false;
    }

    /**
     * Pull-to-refresh only re-reads the cache without a network call, so the spinner is stopped at
     * once.
     */
    private void resetAndRefresh() {
        loadData();
        swipeRefresh.setRefreshing(false);
    }

    private void loadMore() {
        if (isLoading || !hasMore) return;
        isLoading = true;
        // With currentPage 1 this asks for page 2; currentPage moves only when a non-empty page
        // arrives.
        final int nextPage = currentPage + 1;
        // The generation this request belongs to, checked again in both callbacks.
        final int gen = loadGen;

        api.searchUser(keyword, myUid, nextPage, PAGE_SIZE)
                .enqueue(new Callback<SearchUserResponse>() {
                    @Override
                    public void onResponse(Call<SearchUserResponse> call,
                                           Response<SearchUserResponse> response) {
                        // An answer for a list that loadData has since replaced is dropped.
                        if (gen != loadGen) return;
                        isLoading = false;
                        // requireContext below would throw if the fragment were detached, so
                        // nothing is shown then.
                        if (!isAdded()) return;
                        if (response.isSuccessful()
                                && response.body() != null
                                && response.body().getCode() == 0) {
                            List<User> list = response.body().getUsers();
                            // An empty or missing page ends paging and leaves the list and empty
                            // label untouched.
                            if (list == null || list.isEmpty()) {
                                hasMore = false;
                                return;
                            }
                            adapter.addData(list);
                            currentPage = nextPage;
                            // Paging goes on only when the page was full and the server's
                            // pagination, if present, also reports more; 10 users with isHasMore
                            // false stop it, as do 3 users.
                            hasMore = list.size() >= PAGE_SIZE
                                    && (response.body().getPagination() == null
                                    || response.body().getPagination().isHasMore());
                        } else {
                            // currentPage and hasMore stay unchanged, so the next scroll near the
                            // end retries the same page.
                            Toast.makeText(requireContext(), "加载失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<SearchUserResponse> call, Throwable t) {
                        if (gen != loadGen) return;
                        isLoading = false;
                        if (!isAdded()) return;
                        // As with a failed answer, paging state is kept, so scrolling again
                        // retries the same page.
                        Toast.makeText(requireContext(), "网络错误", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
