/*
 * Lists the posts favorited by the user whose id comes in the profileId intent extra, ten per
 * request. onCreate fetches page 1 and replaces the adapter contents; a scroll listener then calls
 * loadPosts for the next page whenever the last row is fully visible, and those results are
 * appended. The listener sets isLoading and advances currentPage, and the callbacks clear the flag
 * and step the page back when a later page fails.
 */
package com.galvavan.community.Profile.icon;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvavan.community.Activity.BaseActivity;
import com.galvavan.community.Adaper.PostAdapter;
import com.galvavan.community.ApiService;
import com.galvavan.community.Post.Post;
import com.galvavan.community.R;
import com.galvavan.community.RetrofitClient;
import com.galvavan.community.Util.FeedResp;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 作用：个人主页收藏帖子列表页，展示并分页加载当前用户收藏帖子。
 */
public class CollectPostActivity extends BaseActivity {
    //收藏帖子列表视图
    private RecyclerView recyclerView;
    //个人主页帖子接口
    private ApiService api;
    //帖子列表适配器
    PostAdapter postAdapter;
    //是否正在分页加载
    private boolean isLoading=false;
    //当前页码
    private int currentPage=1;
    //当前进入页面的用户 id
    private int profileId;
    //初始化收藏帖子列表，拉取第一页数据，并监听上拉加载更多
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = findViewById(R.id.iv_title);
        title.setText("我收藏过");
        recyclerView=findViewById(R.id.my_collectRecycleView);
        //创建帖子接口实例
        api=RetrofitClient.getInstance().create(ApiService.class);
        //获取个人主页用户 id
        profileId=getIntent().getIntExtra("profileId",0);
        //设置线性布局
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        //初始化适配器
        postAdapter=new PostAdapter();
        //绑定适配器
        recyclerView.setAdapter(postAdapter);
        //拉取第一页数据
        isLoading=true;
        // isLoading is already true and the scroll listener is attached only after this call is
        // queued, so no later page can be requested before this callback clears the flag.
        api.getUserFavoritePosts(profileId,1,10).enqueue(new Callback<FeedResp>() {
            @Override
            public void onResponse(Call<FeedResp> call, Response<FeedResp> response) {
                isLoading=false;
                // A 2xx reply with a body replaces the list; any other reply leaves the adapter
                // untouched.
                if (response.isSuccessful()&&response.body()!=null){
                    List<Post>list=response.body().getFeed();
                    //刷新帖子列表
                    postAdapter.setData(list);
                }else {
                    //请求失败提示信息
                    Toast.makeText(CollectPostActivity.this,"拉取失败",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<FeedResp> call, Throwable t) {
                isLoading=false;
                //提示网络错误信息
                Toast.makeText(CollectPostActivity.this,"网络错误",Toast.LENGTH_SHORT).show();
            }
        });
        //上推加载更多
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //滚动时监听是否到底部，到底部就增加页数+1加载数据
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Skips events while a request is in flight, and before a layout manager is
                // attached.
                if (isLoading||linearLayoutManager==null){
                    return;
                }
                int last=linearLayoutManager.findLastCompletelyVisibleItemPosition();
                // Only a fully visible last row matches: with 10 posts loaded, last must be 9, and
                // page 2 is then requested.
                if (last==postAdapter.getItemCount()-1){
                    isLoading=true;
                    currentPage++;
                    loadPosts(profileId,currentPage);
                }
            }
        });

    }
    //返回收藏列表页面布局
    @Override
    public int layoutRes(){return R.layout.activity_collectpost;}
    //拉取当前页码对应的帖子列表
    private void loadPosts(int uid, int page) {
        // uid is the profileId read in onCreate; the size of 10 matches the one used for page 1.
        api.getUserFavoritePosts(uid,page,10).enqueue(new Callback<FeedResp>() {
            @Override
            public void onResponse(Call<FeedResp> call, Response<FeedResp> response) {
                isLoading=false;
                if(response.isSuccessful()&&response.body()!=null){
                    List<Post>list =response.body().getFeed();
                    postAdapter.addData(list);
                }
                else{
                    // Steps the page back so the next bottom scroll asks for the same page again;
                    // a failed page 3 leaves currentPage at 2.
                    currentPage--;
                    Toast.makeText(CollectPostActivity.this,"拉取失败",Toast.LENGTH_SHORT).show();                }
            }

            @Override
            public void onFailure(Call<FeedResp> call, Throwable t) {
                isLoading=false;
                // A network failure is undone the same way as an unusable reply.
                currentPage--;
                Toast.makeText(CollectPostActivity.this,"网络错误",Toast.LENGTH_SHORT).show();

            }
        });
    }
}
