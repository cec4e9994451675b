/*
 * Pages through the current user's VIP purchase orders, 20 per request. After the view is created,
 * the fragment binds the views, creates the API, sets up the listeners and requests page 1.
 * Scrolling to a fully visible last row requests the next page, and pulling to refresh requests
 * page 1 and replaces the list. Shared page and isLoading state links these triggers to the
 * asynchronous callbacks, which fill the adapter or step page back after a failure.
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
import com.galvavan.community.Profile.icon.Order.Adapter.VipOrderAdapter;
import com.galvavan.community.R;
import com.galvavan.community.RetrofitClient;
import com.galvavan.community.UserHolder;
import com.galvavan.community.Util.OrderResponse;
import com.galvavan.community.Util.VipOrder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VipOrderFragment extends Fragment {

    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private VipOrderAdapter adapter;
    private ApiService api;

    /**
     * The page to fetch next. It is 1 at first, increased by scrolling, reset by refresh and
     * decreased when a later page fails.
     */
    private int page = 1;
    private int size = 20;
    /**
     * Only scrolling respects this flag; a refresh may start while a page request is still open.
     */
    private boolean isLoading = false;
    /**
     * Taken once, when the fragment is built. A user must be held then, since loadData uses
     * user.getId().
     */
    User user = UserHolder.getInstance().getUser();

    public static VipOrderFragment newInstance() {
        return new VipOrderFragment();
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
        // Has to exist before loadData is called just below.
        api = RetrofitClient.getInstance().create(ApiService.class);
        initRecyclerView();
        loadData();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new VipOrderAdapter();
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // For example, 20 rows put the last at position 19. An empty list gives -1 on both
                // sides, since no visible item yields RecyclerView.NO_POSITION, so a scroll then
                // also loads.
                if (!isLoading && manager != null &&
                        manager.findLastCompletelyVisibleItemPosition() == adapter.getItemCount() - 1) {
                    page++;
                    loadData();
                }
            }
        });

        refreshLayout.setOnRefreshListener(() -> {
            // Does not wait for isLoading, so an earlier request may still complete after this one
            // begins.
            page = 1;
            loadData();
        });
    }

    private void loadData() {
        // Set first so that a scroll during the request does not start a second load.
        isLoading = true;
        // Recorded because page can change while the call is pending.
        final int requested = page;
        api.getVipOrders(user.getId(), requested, size).enqueue(new Callback<OrderResponse<VipOrder>>() {
            @Override
            public void onResponse(Call<OrderResponse<VipOrder>> call, Response<OrderResponse<VipOrder>> response) {
                isLoading = false;
                refreshLayout.setRefreshing(false);
                // A failed HTTP status or an empty body falls to the rollback branch.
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
            public void onFailure(Call<OrderResponse<VipOrder>> call, Throwable t) {
                isLoading = false;
                refreshLayout.setRefreshing(false);
                // Network or parsing errors roll back too: a failed page 2 returns page to 1 if no
                // refresh has changed it.
                if (requested > 1 && page == requested) page--;
            }
        });
    }
}
