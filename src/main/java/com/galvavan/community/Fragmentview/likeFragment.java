package com.galvavan.community.Fragmentview;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galvavan.community.Adaper.GridAdapter;
import com.galvavan.community.ApiService;
import com.galvavan.community.Channel.Deliver.CreateChannelActivity;
import com.galvavan.community.Community.CardItem;
import com.galvavan.community.R;
import com.galvavan.community.RetrofitClient;
import com.galvavan.community.Util.ChannelResp;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class likeFragment extends Fragment {

 private ImageView iv_CreateChannel;
    private RecyclerView recycler;
    private SwipeRefreshLayout swipeRefresh;
    private GridAdapter adapter;
    private List<CardItem> dataList = new ArrayList<>();

    // 分页变量
    private int currentPage = 1;
    private int pageSize = 10;
    private boolean isLoading = false;
    private boolean hasMoreData = true; // 是否还有更多数据

    private ApiService api;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View LikeView = inflater.inflate(R.layout.fragment_like, container, false);
        // 初始化API和视图
        api = RetrofitClient.getInstance().create(ApiService.class);
        swipeRefresh = LikeView.findViewById(R.id.swipeRefresh);
        recycler = LikeView.findViewById(R.id.rvTagCloud);
        iv_CreateChannel = LikeView.findViewById(R.id.title_right_icon);
        {//跳转到创建频道界面
            iv_CreateChannel.setOnClickListener(view ->{
                Intent intent = new Intent(container.getContext(), CreateChannelActivity.class);
                container.getContext().startActivity(intent);
            });
        }
        // 设置网格布局：2列
        recycler.setLayoutManager(new GridLayoutManager(getContext(), 2));

        // 设置下拉刷新
        swipeRefresh.setColorSchemeResources(
                android.R.color.holo_blue_light,
                android.R.color.holo_red_light
        );
        swipeRefresh.setOnRefreshListener(this::onRefresh);

        // 设置上滑加载更多
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                checkLoadMore();
            }
        });

        // 加载数据
        loadData(true);
        return LikeView;
    }
    /**
     * 下拉刷新
     */
    private void onRefresh() {
        // A pull while a page is loading is dropped; that page's answer stops the spinner.
        if (isLoading) return;
        currentPage = 1;
        hasMoreData = true;
        loadData(true);
    }

    /**
     * 检查是否需要加载更多
     */
    private void checkLoadMore() {
        if (isLoading || !hasMoreData) return;

        GridLayoutManager layoutManager = (GridLayoutManager) recycler.getLayoutManager();
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        int totalItemCount = layoutManager.getItemCount();

        // 距离底部还有2个item时预加载
        if (lastVisibleItem >= totalItemCount - 2) {
            loadData(false);
        }
    }

    /**
     * 加载数据
     * @param isRefresh true-刷新，false-加载更多
     */
    private void loadData(boolean isRefresh) {
        if (isLoading) return;
        isLoading = true;

        api.getChannelList(currentPage, pageSize).enqueue(new Callback<ChannelResp>() {
            @Override
            public void onResponse(Call<ChannelResp> call, Response<ChannelResp> response) {

                isLoading = false;
                swipeRefresh.setRefreshing(false); // 停止刷新动画

                if (response.isSuccessful() && response.body() != null) {
                    List<CardItem> newData = response.body().feed;

                    // 刷新时清空列表
                    if (isRefresh) {
                        dataList.clear();
                        adapter = null; // 重置adapter
                    }

                    // 判断是否还有更多数据
                    if (newData != null && !newData.isEmpty()) {
                        dataList.addAll(newData);
                        currentPage++; // 页码+1

                        // 如果返回数据少于pageSize，说明没有更多了
                        if (newData.size() < pageSize) {
                            hasMoreData = false;
                        }
                    } else {
                        hasMoreData = false;
                    }

                    // 第一次加载或刷新后创建adapter
                    if (adapter == null) {
                        adapter = new GridAdapter(getContext(), dataList);
                        recycler.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }

                }
            }

            @Override
            public void onFailure(Call<ChannelResp> call, Throwable t) {
                isLoading = false;
                swipeRefresh.setRefreshing(false);
            }
        });
    }
}
