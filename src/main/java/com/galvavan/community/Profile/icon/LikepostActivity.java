/*
 * Lists the posts liked by the user whose id comes in the profileId intent extra, ten per request,
 * with 0 when the extra is missing. onCreate fetches page 1 into the adapter, replacing its
 * contents, then attaches a scroll listener that calls loadPosts for the next page whenever the
 * last row is fully visible. isLoading keeps scrolling to one request at a time, and currentPage
 * is stepped back when a later page fails.
 */
package com.galvavan.community.Profile.icon;

import android.os.Bundle;
import android.widget.ImageView;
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
 * 作用：个人主页点赞帖子列表页，展示并分页加载当前用户点赞帖子。
 */
public class LikepostActivity extends BaseActivity {
    // 点赞帖子列表视图
    private RecyclerView recyclerView;
    // 帖子列表适配器
    PostAdapter postAdapter;
    // 个人主页帖子接口实例，在 onCreate 中初始化
    private ApiService api;
    // 是否正在分页加载
    private boolean isLoading=false;
    // 当前页码，初始第一页
    private int currentPage=1;
    // 返回按钮
    private ImageView mlikepostback;
    // 当前进入页面的用户 id
    private int profileId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = findViewById(R.id.iv_title);
        title.setText("我的点赞");
        recyclerView=findViewById(R.id.my_likeRecycleView);
        //接口实例
        api= RetrofitClient.getInstance().create(ApiService.class);
        //获取当前资料页所属用户 id，默认值可表示未收到有效参数
        profileId=getIntent().getIntExtra("profileId",0);
        //纵向线性布局
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        //初始化帖子适配器
        postAdapter=new PostAdapter();
        //绑定适配器
        recyclerView.setAdapter(postAdapter);
        //拉取第一页帖子列表
        isLoading=true;
        // isLoading is set first, and the scroll listener is attached only after this call is
        // queued, so page 2 cannot be asked for until this callback clears the flag.
        api.getUserLikedPosts(profileId,1,10).enqueue(new Callback<FeedResp>() {
            @Override
            public void onResponse(Call<FeedResp> call, Response<FeedResp> response) {
                isLoading=false;
                if (response.isSuccessful()&&response.body()!=null){
                    List<Post>list=response.body().getFeed();
                    // Page 1 replaces whatever the adapter holds; later pages are appended in
                    // loadPosts.
                    postAdapter.setData(list);
                }
                else{
                    Toast.makeText(LikepostActivity.this,"拉取失败",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<FeedResp> call, Throwable t) {
                isLoading=false;
                Toast.makeText(LikepostActivity.this,"网络错误",Toast.LENGTH_SHORT).show();

            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) rv.getLayoutManager();
                if (isLoading||linearLayoutManager==null){
                    return;
                }
                int last=linearLayoutManager.findLastCompletelyVisibleItemPosition();
                // Matches only when the last row is fully visible, e.g. row 9 of 10, and page 2 is
                // then requested.
                if (last==postAdapter.getItemCount()-1){
                    // Set before the request so further scroll events return early until a
                    // callback clears it.
                    isLoading=true;
                    currentPage++;
                    loadPosts(currentPage);
                }
            }
        });

    }
    //页面内容布局
    @Override
    public int layoutRes(){return R.layout.likepost;}
    //拉取当前页码对应的帖子列表
    private void loadPosts(int currentPage) {
        // The parameter currentPage shadows the field of the same name; the request uses the value
        // passed in.
        api.getUserLikedPosts(profileId,currentPage,10).enqueue(new Callback<FeedResp>() {
            @Override
            public void onResponse(Call<FeedResp> call, Response<FeedResp> response) {
                isLoading=false;
                if (response.isSuccessful()&&response.body()!=null){
                    List<Post>list =response.body().getFeed();
                    postAdapter.addData(list);
                }
                else {
                    // The qualified name steps back the field, not the parameter, so the next
                    // bottom scroll asks for the same page again; a failed page 3 leaves the field
                    // at 2.
                    LikepostActivity.this.currentPage--;
                    Toast.makeText(LikepostActivity.this,"拉取失败",Toast.LENGTH_SHORT).show();                }
            }

            @Override
            public void onFailure(Call<FeedResp> call, Throwable t) {
                isLoading=false;
                // A network failure steps the field back the same way.
                LikepostActivity.this.currentPage--;
                Toast.makeText(LikepostActivity.this,"网络错误",Toast.LENGTH_SHORT).show();

            }
        });
    }
}
