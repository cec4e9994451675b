/*
 * Shows the user's viewing history as a list of posts fetched from the server in pages of 10.
 * onCreate loads page 1 into the adapter. A scroll listener asks loadPosts for the next page when
 * the last row is fully visible, and each new page is appended to the list. isLoading allows one
 * request at a time. currentPage is advanced before each request and moved back when that request
 * fails.
 */
package com.galvavan.community.Profile.icon;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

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

public class ViewPostActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private ApiService  api;
    PostAdapter  postAdapter;
    private boolean isLoading = false;   // 防止重复请求
    /**
     * Holds the last page requested; it starts at 1 because onCreate fetches page 1.
     */
    private int  currentPage = 1;
    private  int profileId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

       TextView ivTitle =  findViewById(R.id.iv_title);
       ivTitle.setText("观看历史");

        recyclerView = findViewById(R.id.my_viewRecycleView);
        api = RetrofitClient.getInstance().create(ApiService.class);
        // Falls back to 0 when the caller passed no profileId extra.
        profileId = getIntent().getIntExtra("profileId", 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        postAdapter = new PostAdapter();
        recyclerView.setAdapter(postAdapter);

        // Loads page 1 with 10 items and replaces the adapter data. Later pages are appended by
        // loadPosts, and only once page 1 has answered.
        isLoading = true;
        api.getUserViewPosts(profileId,1,10).enqueue(new Callback<FeedResp>() {
            @Override
            public void onResponse(Call<FeedResp> call, Response<FeedResp> response) {
                isLoading = false;
                if (response.isSuccessful() && response.body() != null) {
                    List<Post> list = response.body().getFeed();
                    postAdapter.setData(list);
                } else {
                    Toast.makeText(ViewPostActivity.this, "拉取失败", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<FeedResp> call, Throwable t) {
                isLoading = false;
                Toast.makeText(ViewPostActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);
                LinearLayoutManager lm = (LinearLayoutManager) rv.getLayoutManager();
                // For example, with 10 rows, once position 9 (10 − 1) is fully visible, page 2 is
                // requested.
                if (!isLoading
                        && lm != null
                        && lm.findLastCompletelyVisibleItemPosition() == postAdapter.getItemCount() - 1) {
                    // ===== 这里触发加载更多 =====
                    isLoading = true;
                    currentPage ++;
                    loadPosts(profileId,currentPage);
                }
            }
        });
    }


    /**
     * Fetches page `page` of 10 posts for uid. The isLoading flag set by the caller is cleared
     * whichever way the call ends.
     */
    private void loadPosts(int uid, int page) {
        api.getUserViewPosts(uid, page, 10).enqueue(new Callback<FeedResp>() {
            @Override
            public void onResponse(Call<FeedResp> call, Response<FeedResp> response) {
                isLoading = false;
                if (response.isSuccessful() && response.body() != null) {
                    List<Post> list = response.body().getFeed();
                    // Appends after the rows already shown, unlike setData, which replaces them on
                    // page 1.
                    postAdapter.addData(list);
                } else {
                    // The failed page is asked for again on the next scroll.
                    currentPage--;
                    Toast.makeText(ViewPostActivity.this, "拉取失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<FeedResp> call, Throwable t) {
                isLoading = false;
                // Moves the page back so the next scroll asks for the same page again.
                currentPage--;
                Toast.makeText(ViewPostActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
            }
        });
    }
    @Override
    public int layoutRes() {
        return R.layout.activity_view_post;
    }

}
