/*
 * Shows the current user's recharge orders in a paged list, fetched 20 at a time. onViewCreated
 * binds the views, builds the API, wires scrolling and pull-to-refresh, and then loads page 1.
 * Scrolling until the last row is fully visible asks for the next page, and a refresh goes back to
 * page 1 and replaces the rows. The page and isLoading fields are shared between those listeners
 * and the asynchronous callbacks, which append or replace rows and step page back after a failed
 * load.
 */
package com.galvavan.community.Profile.icon.Order.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galvavan.community.ApiService;
import com.galvavan.community.Post.User;
import com.galvavan.community.Profile.icon.Order.Adapter.RechargeOrderAdapter;
import com.galvavan.community.R;
import com.galvavan.community.RetrofitClient;
import com.galvavan.community.UserHolder;
import com.galvavan.community.Util.OrderResponse;
import com.galvavan.community.Util.RechargeOrder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RechargeOrderFragment extends Fragment {

    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private RechargeOrderAdapter adapter;
    private ApiService api;

    /**
     * The page the next request asks for. Scrolling raises it, a refresh resets it to 1, and a
     * failed later page lowers it again.
     */
    private int page = 1;
    private int size = 20;
    /**
     * True while a request is in flight. Only the scroll listener checks it, so a refresh can
     * start during a page load.
     */
    private boolean isLoading = false;
    /**
     * Read once, when the fragment is constructed. A user must be held by then, because loadData
     * calls user.getId().
     */
    User user = UserHolder.getInstance().getUser();

    public static RechargeOrderFragment newInstance() {
        return new RechargeOrderFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.recycler_view);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        // Must be built before loadData runs two lines below.
        api = RetrofitClient.getInstance().create(ApiService.class);
        initRecyclerView();
        loadData();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RechargeOrderAdapter();
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // The last row counts as reached when its position equals count minus 1, such as
                // 19 with 20 rows. With no rows both sides are -1, because
                // RecyclerView.NO_POSITION is -1, so a scroll then also asks for a page.
                if (!isLoading && manager != null &&
                        manager.findLastCompletelyVisibleItemPosition() == adapter.getItemCount() - 1) {
                    page++;
                    loadData();
                }
            }
        });

        refreshLayout.setOnRefreshListener(() -> {
            // isLoading is not checked here, so a page load that is still running will still
            // deliver its own result.
            page = 1;
            loadData();
        });
    }

    private void loadData() {
        // Set before the call so that scroll events during the request start no second load.
        isLoading = true;
        // Kept because page can change before the reply arrives, and the callback must know which
        // page it answers.
        final int requested = page;
        api.getRechargeOrders(user.getId(), requested, size).enqueue(new Callback<OrderResponse<RechargeOrder>>() {
            @Override
            public void onResponse(Call<OrderResponse<RechargeOrder>> call, Response<OrderResponse<RechargeOrder>> response) {
                isLoading = false;
                refreshLayout.setRefreshing(false);
                // A non-2xx status or a missing body is handled like a failure.
                if (response.isSuccessful() && response.body() != null) {
                    // The page this request asked for picks replace or append; a pull to refresh
                    // may have reset page since.
                    if (requested == 1) {
                        adapter.setData(response.body().getList());
                    } else {
                        adapter.addData(response.body().getList());
                    }
                } else if (requested > 1 && page == requested) {
                    // The failed page is asked for again on the next scroll.
                    page--;
                }
            }

            @Override
            public void onFailure(Call<OrderResponse<RechargeOrder>> call, Throwable t) {
                isLoading = false;
                refreshLayout.setRefreshing(false);
                // Network and parsing failures roll back the same way: if page 3 fails, page
                // returns to 2, unless a refresh has already set it to 1.
                if (requested > 1 && page == requested) page--;
            }
        });
    }
}
