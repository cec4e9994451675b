/*
 * Shows one channel's header and its post feed, and opens the publish screen for posting into that
 * channel. onCreate reads the owner, channel name, icon and channelId from the launching Intent,
 * fills the header, and requests page 1 itself; later pages come from getPost, driven by the
 * scroll listener. isLoading, currentPage and hasMore are shared between the listener and
 * getPost's callbacks: the listener sets isLoading and advances currentPage, and the callbacks
 * clear isLoading, recompute hasMore and step the page back on failure.
 */
package com.galvavan.community.Channel;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galvavan.community.Activity.BaseActivity;
import com.galvavan.community.Adaper.PostAdapter;
import com.galvavan.community.ApiService;
import com.galvavan.community.Post.Post;
import com.galvavan.community.Post.User;
import com.galvavan.community.R;
import com.galvavan.community.RetrofitClient;
import com.galvavan.community.UserProfileSheet;
import com.galvavan.community.Util.FeedResp;
import com.galvavan.community.publish.PublishActivity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChannelActivity extends BaseActivity {
    // 1. 控件声明
    private ImageView icon, avatar;
    private TextView name, username;
    private RecyclerView recyclerView;
    private PostAdapter postAdapter;
    private ApiService api;
    private FloatingActionButton deliverPost;
    /**
     * Read from the "channelId" extra; it is 0 when the Intent carries none, and is then used as
     * is in every request.
     */
    private int channelId;

    // 2. 分页计算
    private boolean isLoading = false;
    /**
     * Last page requested; starts at 1 because onCreate loads page 1 itself, so the first scroll
     * fetch asks for page 2.
     */
    private int currentPage = 1;
    /**
     * Stays true while each page comes back full; cleared once a page returns fewer than 10 posts
     * or a null feed.
     */
    private boolean hasMore = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView titleTv = findViewById(R.id.iv_title);
        titleTv.setText("频道详情");

        // The "user" extra is required, because its avatar and name are read right away and the
        // avatar click passes it on.
        User user=(User) getIntent().getSerializableExtra("user");
        String ChannelName=getIntent().getStringExtra("name");
        String ChannelIcon=getIntent().getStringExtra("icon");
        channelId = getIntent().getIntExtra("channelId", 0);


        icon=findViewById(R.id.iv_channel_avatar);
        avatar=findViewById(R.id.iv_owner_avatar);
        name=findViewById(R.id.tv_channel_name);
        username=findViewById(R.id.tv_owner_name);
        recyclerView=findViewById(R.id.recycler_posts);
        api = RetrofitClient.getInstance().create(ApiService.class);
        deliverPost=findViewById(R.id.fab_add);


        Glide.with(this).load(ChannelIcon).placeholder(R.drawable.ic_launcher_foreground).into(icon);
        Glide.with(this).load(user.getAvatar()).placeholder(R.drawable.ic_launcher_foreground).into(avatar);
        name.setText(ChannelName);
        username.setText(user.getName());

        // Tapping the owner's avatar opens the profile sheet for the same User object that came in
        // the Intent.
        avatar.setOnClickListener(v -> {
            //查看动态发布者
            new UserProfileSheet(v.getContext()).show(user);
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        postAdapter=new PostAdapter();
        recyclerView.setAdapter(postAdapter);

        // The first page is fetched inline with the same page size of 10; on success it fills the
        // adapter through setData and sets hasMore.
        api.getChannelPosts(channelId, 1, 10).enqueue(new Callback<FeedResp>() {
            @Override
            public void onResponse(Call<FeedResp> call, Response<FeedResp> response) {
                if (response.isSuccessful() && response.body() != null) {
                    List<Post> list=response.body().getFeed();
                    // Example: 10 posts back keeps hasMore true, while 7 posts or a null feed sets
                    // it false, so the scroll listener stops fetching.
                    hasMore = list != null && list.size() >= 10;
                    postAdapter.setData(list);
                } else {
                    // A non-2xx status or an empty body leaves the list empty and only shows a
                    // toast.
                    Toast.makeText(ChannelActivity.this, "拉取失败", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<FeedResp> call, Throwable t) {
                Toast.makeText(ChannelActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
            }
        });

        //发布频道内动态
        deliverPost.setOnClickListener(v -> {
            // PublishActivity is put in channel mode and gets the id, icon and name, the icon and
            // name being the values this screen received.
            Intent intent = new Intent(this, PublishActivity.class);
            intent.putExtra("publish_mode", "channel");
            // 带上频道 ID 和名字，用于展示 & 提交
            intent.putExtra("channel_id", channelId);
            intent.putExtra("channel_icon", ChannelIcon);
            intent.putExtra("channel_name", ChannelName);
            startActivity(intent);
        });


        //加载下一页
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);
                // The cast holds because onCreate installed a LinearLayoutManager on this
                // RecyclerView.
                LinearLayoutManager lm = (LinearLayoutManager) rv.getLayoutManager();
                if (!isLoading && hasMore && postAdapter.getItemCount() > 0 && lm != null) {
                    // Fires when the last adapter item is fully visible. An empty adapter (first
                    // page not in yet) or a short last page fetches nothing.
                    // isLoading blocks repeat requests until getPost's callback clears it.
                    if (lm.findLastCompletelyVisibleItemPosition() == postAdapter.getItemCount() - 1) {
                        isLoading = true;
                        // The page number advances before the request is sent; getPost steps it
                        // back if that page fails.
                        currentPage++;
                        getPost(currentPage, false);  // 继续拉下一页
                    }
                }
            }
        });

    }

    /**
     * Fetches one page of 10 posts for channelId. isRefresh replaces the list; otherwise the page
     * is appended. isLoading is reset in both callbacks so the scroll listener can trigger again;
     * a failed page takes currentPage back so the next scroll asks for it again.
     */
    private void getPost(int page, boolean isRefresh) {
        // Retrofit delivers these callbacks on the Android main thread, so the adapter and the
        // paging fields are touched from one thread.
        api.getChannelPosts(channelId, page, 10).enqueue(new Callback<FeedResp>() {
            @Override
            public void onResponse(Call<FeedResp> call, Response<FeedResp> response) {
                isLoading = false;
                if (response.isSuccessful() && response.body() != null) {
                    List<Post> list = response.body().getFeed();
                    // Same rule as the first page: a short page, e.g. 4 posts, marks it as the
                    // last one.
                    hasMore = list != null && list.size() >= 10;
                    if (isRefresh) {
                        runOnUiThread(() -> {
                            postAdapter.replaceData(list);
                        });
                    } else {
                        postAdapter.addData(list);
                    }
                } else if (!isRefresh) currentPage--;
            }
            @Override
            public void onFailure(Call<FeedResp> call, Throwable t) {
                isLoading = false;
                if (!isRefresh) currentPage--;
                Toast.makeText(ChannelActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Supplies this screen's layout to BaseActivity.
     */
    @Override
    public int layoutRes(){
        return R.layout.activity_channel;
    }
}
