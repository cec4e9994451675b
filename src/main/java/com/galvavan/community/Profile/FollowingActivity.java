/*
 * Shows a paged list of the users followed by the user whose id arrives in the "userId" intent
 * extra, built on the list, empty text and click handling that UserRecycleActivity provides.
 * onCreate asks for page 1 itself, and a scroll listener asks for the next page each time the last
 * loaded user becomes fully visible. The isLoading flag and the currentPage counter are shared
 * between that listener and the loadPage callbacks. The listener raises the flag and advances the
 * page before a request, and the callbacks clear the flag and roll the page back when a later page
 * fails.
 */
package com.galvavan.community.Profile;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvavan.community.Activity.UserRecycleActivity;
import com.galvavan.community.ApiService;
import com.galvavan.community.Post.User;
import com.galvavan.community.R;
import com.galvavan.community.RetrofitClient;
import com.galvavan.community.Router;
import com.galvavan.community.Util.FollowListResp;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 关注列表页
 * 滚动到底部时分页加载
 */
public class FollowingActivity extends UserRecycleActivity {

    private static final int PAGE_SIZE = 10;

    private ApiService api;
    private int userId;

    private boolean isLoading = false;
    private int currentPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((TextView) findViewById(R.id.iv_title)).setText("关注");
        setEmptyText("暂无更多");

        api = RetrofitClient.getInstance().create(ApiService.class);
        // Without a "userId" extra the id falls back to 0, and the requests are sent with that
        // value.
        userId = getIntent().getIntExtra("userId", 0);

        setOnUserClickListener((user, position) -> Router.goUser(this, user));

        getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);
                LinearLayoutManager lm = (LinearLayoutManager) rv.getLayoutManager();
                // The flag stops repeated onScrolled events from starting a second request while
                // one is still pending.
                if (!isLoading && lm != null) {
                    // With 10 users loaded the last index is 9, so the next page is asked for once
                    // item 9 is fully on screen.
                    if (lm.findLastCompletelyVisibleItemPosition() == getUserCount() - 1) {
                        isLoading = true;
                        // The counter moves before the call so the callback knows which page it
                        // handles; starting from 1, the first time the bottom is reached asks for
                        // page 2.
                        currentPage++;
                        loadPage(currentPage);
                    }
                }
            }
        });

        // Raised before the first call so that a scroll during the first request cannot start
        // another one.
        isLoading = true;
        loadPage(1);
    }

    private void loadPage(int page) {
        api.getFollowing(userId, page, PAGE_SIZE).enqueue(new Callback<FollowListResp>() {
            @Override
            public void onResponse(Call<FollowListResp> call, Response<FollowListResp> response) {
                isLoading = false;
                if (response.isSuccessful() && response.body() != null && response.body().isOk()) {
                    List<User> list = response.body().getList();

                    // Page 1 replaces whatever is shown, and later pages are appended to it.
                    if (page == 1) {
                        setUserList(list);
                    } else {
                        addUserList(list);
                    }
                } else {
                    // Only a failed first page resets the list; a failed later page leaves the
                    // users already loaded in place and is asked for again on the next scroll.
                    if (page == 1) setUserList(null);
                    else currentPage--;
                }
            }

            @Override
            public void onFailure(Call<FollowListResp> call, Throwable t) {
                isLoading = false;
                Toast.makeText(FollowingActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
                if (page == 1) setUserList(null);
                else currentPage--;
            }
        });
    }
}
