/*
 * Lists the current user's subscription orders in pages of 20 and opens a user's profile when
 * their row is tapped. Once the view exists, onViewCreated builds the API and listeners and loads
 * page 1. Reaching the last fully visible row loads the next page, and a pull to refresh reloads
 * page 1 and replaces the list. The page and isLoading fields connect the listeners with the
 * asynchronous callbacks, which add rows or move page back after a failed request.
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
import com.galvavan.community.Profile.icon.Order.Adapter.SubOrderAdapter;
import com.galvavan.community.R;
import com.galvavan.community.RetrofitClient;
import com.galvavan.community.Router;
import com.galvavan.community.UserHolder;
import com.galvavan.community.Util.OrderResponse;
import com.galvavan.community.Util.SubOrder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubOrderFragment extends Fragment {

    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private SubOrderAdapter adapter;
    private ApiService api;

    /**
     * The next page to request. It starts at 1, goes up on scroll, is reset by refresh and goes
     * down after a failed later page.
     */
    private int page = 1;
    private int size = 20;
    /**
     * Guards only the scroll path; a pull to refresh ignores it and may overlap a running page
     * load.
     */
    private boolean isLoading = false;
    /**
     * Captured when the fragment is constructed. A user must already be held, because loadData
     * reads user.getId().
     */
    User user = UserHolder.getInstance().getUser();

    public static SubOrderFragment newInstance() {
        return new SubOrderFragment();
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
        // Created before loadData, which the next steps call at once.
        api = RetrofitClient.getInstance().create(ApiService.class);
        initRecyclerView();
        loadData();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SubOrderAdapter();
        recyclerView.setAdapter(adapter);
        // A tap on a row's user area opens that user through Router.goUser with this fragment's
        // context.
        adapter.setOnUserClickListener(user -> Router.goUser(getContext(), user));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // For 20 rows the last position is 19. With no rows, both sides equal -1, because
                // findLastCompletelyVisibleItemPosition returns RecyclerView.NO_POSITION, so a
                // scroll also triggers a load.
                if (!isLoading && manager != null &&
                        manager.findLastCompletelyVisibleItemPosition() == adapter.getItemCount() - 1) {
                    page++;
                    loadData();
                }
            }
        });

        refreshLayout.setOnRefreshListener(() -> {
            // No isLoading check is made, so an earlier page request may still answer after this
            // refresh starts.
            page = 1;
            loadData();
        });
    }

    private void loadData() {
        // Raised first so that scrolling during the request cannot start another one.
        isLoading = true;
        // Fixed at call time, since page may move before the response arrives.
        final int requested = page;
        api.getSubOrders(user.getId(), requested, size).enqueue(new Callback<OrderResponse<SubOrder>>() {
            @Override
            public void onResponse(Call<OrderResponse<SubOrder>> call, Response<OrderResponse<SubOrder>> response) {
                isLoading = false;
                refreshLayout.setRefreshing(false);
                // A non-successful status or a null body goes to the rollback branch.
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
            public void onFailure(Call<OrderResponse<SubOrder>> call, Throwable t) {
                isLoading = false;
                refreshLayout.setRefreshing(false);
                // A failed page 4 puts page back to 3, unless a refresh already reset it, and the
                // next scroll asks for 4 again.
                if (requested > 1 && page == requested) page--;
            }
        });
    }
}
