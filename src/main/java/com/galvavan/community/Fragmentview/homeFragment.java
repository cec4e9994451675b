package com.galvavan.community.Fragmentview;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.galvavan.community.Adaper.PostAdapter;
import com.galvavan.community.ApiService;
import com.galvavan.community.Post.Post;
import com.galvavan.community.Post.SearchPostActivity;
import com.galvavan.community.Post.User;
import com.galvavan.community.R;
import com.galvavan.community.RetrofitClient;
import com.galvavan.community.UserHolder;
import com.galvavan.community.Util.FeedResp;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class homeFragment extends Fragment {
    private RecyclerView mrecycleview;
    PostAdapter adapter;
    private ApiService api;
    private ShapeableImageView ivAvatar;// 头像
    private EditText etSearch;          // 搜索框
    private SwipeRefreshLayout swipe;
    private ImageView search_post;
    private boolean isLoading = false;
    private int currentPage = 1;
    private boolean hasMore = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        api = RetrofitClient.getInstance().create(ApiService.class);
        View homeview = inflater.inflate(R.layout.fragment_home, container,
                false);
        mrecycleview = homeview.findViewById(R.id.home_recyclerView); // 获取帖子列表
        ivAvatar = homeview.findViewById(R.id.ivAvatar); // 获取头像
        swipe = homeview.findViewById(R.id.swipeRefresh); // 下拉刷新的swipeRefreshLayout
        User u = UserHolder.getInstance().getUser();
        String avatarUrl = u.getAvatar();
        Glide.with(this) // 使用Glide加载头像
                .load(avatarUrl) // 用户头像url
                .placeholder(R.drawable.icon_list) // 占位图
                .error(R.drawable.icon_list) // 加载失败显示的图
                .circleCrop() // 裁圆
                .into(ivAvatar);

        mrecycleview.setLayoutManager(new LinearLayoutManager(container.getContext()));// 设置为垂直列表
        adapter = new PostAdapter(); // 创建Adapter
        mrecycleview.setAdapter(adapter);
        {// 网络请求最新帖子
          api.getFeed(1,10).enqueue(new Callback<FeedResp>() {
              @Override
              public void onResponse(Call<FeedResp> call, Response<FeedResp> response) {
                  if (!isAdded()) return;
                  if (response.isSuccessful()&&response.body()!=null){
                      List<Post> list= response.body().getFeed();
                      hasMore = list != null && list.size() >= 10;
                      adapter.setData(list);
                  }else {
                      Toast.makeText(getContext(), "拉取失败", Toast.LENGTH_SHORT).show();
                  }
              }
              @Override
              public void onFailure(Call<FeedResp> call, Throwable t) {
                  if (!isAdded()) return;
                  Toast.makeText(getContext(), "网络错误", Toast.LENGTH_SHORT).show();
              }
          });
        }
        {// 下拉刷新
            swipe.setOnRefreshListener(() ->{
                currentPage=1;
                // 调用分页方法，强制刷新
                loadPage(currentPage,true);
            });
        }
        {// 上拉加载更多
            mrecycleview.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView rv, int dx, int dy) {
                    super.onScrolled(rv, dx, dy);
                    LinearLayoutManager lm = (LinearLayoutManager) rv.getLayoutManager();
                    // 滑到最后一条再拉
                    if (!isLoading && hasMore && adapter.getItemCount() > 0 && lm != null &&
                            lm.findLastCompletelyVisibleItemPosition() == adapter.getItemCount() - 1) {
                        isLoading = true;
                        currentPage++;
                        loadPage(currentPage,false);
                    }
                }
            });
        }
        { // 搜索帖子
            search_post=homeview.findViewById(R.id.btnSearch);
            etSearch = homeview.findViewById(R.id.etSearch);
            search_post.setOnClickListener(v ->{
                String kw =etSearch.getText().toString().trim();
                openSearch(kw);
            });
            etSearch.setOnClickListener(v ->{
                String kw =etSearch.getText().toString().trim();
                Intent intent =new Intent(getContext(), SearchPostActivity.class);
                intent.putExtra("kw",kw);
                startActivity(intent);
            });
        }
        return homeview;// 返回一个view
    }
    // 打开搜索页面
    private void openSearch(String kw) {
        if (kw.isEmpty()) {
            Toast.makeText(getContext(), "先输入关键词", Toast.LENGTH_SHORT).show();
            return;
        }
        // 搜索
        Intent intent = new Intent(getContext(), SearchPostActivity.class);
        intent.putExtra("kw", kw);
        startActivity(intent);
    }
    private void loadPage(int page,  boolean isRefresh){
            Log.d("feed", "loadPage page=" + page + " isRefresh=" + isRefresh);
        api.getFeed(page,10).enqueue(new Callback<FeedResp>(){
            @Override
            public void onResponse(Call<FeedResp> call, Response<FeedResp> response){
                swipe.setRefreshing(false);
                isLoading=false;
                if (!isAdded()) return;
                if(response.isSuccessful()&&response.body()!=null) {
                    List<Post> list = response.body().getFeed();
                    hasMore = list != null && list.size() >= 10;
                    if (isRefresh) {
                      requireActivity().runOnUiThread(() -> {
                          adapter.replaceData(list);
                      });
                    }
                    else adapter.addData(list);
                } else if (!isRefresh) currentPage--;
            }
            @Override
            public void onFailure(Call<FeedResp> call,Throwable t){
                swipe.setRefreshing(false);
                isLoading=false;
                if (!isRefresh) currentPage--;
                if (!isAdded()) return;
            Toast.makeText(getContext(), "网络错误", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
