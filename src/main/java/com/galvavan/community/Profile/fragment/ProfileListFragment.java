/*
 * Shared base for the profile tabs: a RecyclerView of posts fetched ten per request, with an
 * empty-state view for a first page that has no posts. Subclasses supply the request through
 * createCall and the text through getEmptyTip, and are built through newInstance, which stores the
 * user id in the arguments that onCreate reads back. onViewCreated requests page 1 and attaches a
 * scroll listener that requests the next page whenever the last row is fully visible. loadData's
 * callbacks replace the list for page 1 and append later pages.
 */
package com.galvavan.community.Profile.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
 * 作用：个人页列表片段基类，统一处理分页和空状态。
 */
public abstract class ProfileListFragment extends Fragment {
    //每页加载条数
    private static final int PAGE_SIZE = 10;
    //个人主页用户 id 参数名
    private static final String ARG_USER_ID = "userId";

    protected ApiService api;
    /**
     * Falls back to 0 when the fragment has no arguments or they lack the key, as happens when it
     * is built without newInstance.
     */
    protected int profileUid;

    private RecyclerView rvList;
    private View emptyView;
    private TextView tvEmptyTip;

    private PostAdapter adapter;
    /**
     * Page 1 is requested directly from onViewCreated, which resets this to 1. The scroll listener
     * advances this before each later request, and a failed later request takes it back.
     */
    private int currentPage = 1;
    /**
     * Set by onViewCreated for page 1 and by the scroll listener, and cleared in both callbacks.
     * Scrolling therefore keeps at most one page request in flight.
     */
    private boolean isLoading = false;
    // newInstance 辅助创建 Fragment 并写入 userId
    protected static <T extends ProfileListFragment> T newInstance(int userId, T fragment) {
        // The id goes into the arguments rather than a field because the framework restores
        // arguments when it recreates the fragment.
        Bundle args = new Bundle();
        args.putInt(ARG_USER_ID, userId);
        fragment.setArguments(args);
        return fragment;
    }
    //读取目标用户 id 并初始化接口
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        profileUid = args != null ? args.getInt(ARG_USER_ID, 0) : 0;
        api = RetrofitClient.getInstance().create(ApiService.class);
    }
    //渲染共用布局
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_profile_list, container, false);
    }
    //初始化列表、适配器和滚动分页
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rvList = view.findViewById(R.id.rv_list);
        emptyView = view.findViewById(R.id.empty_view);
        tvEmptyTip = view.findViewById(R.id.tv_empty_tip);
        tvEmptyTip.setText(getEmptyTip());
        rvList.setLayoutManager(new LinearLayoutManager(requireContext()));
        // A new adapter per view, so a recreated view starts empty and page 1 is fetched again
        // below.
        adapter = new PostAdapter();
        rvList.setAdapter(adapter);
        /*
        * 滑到底部时分页加载
        * */
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);
                LinearLayoutManager lm = (LinearLayoutManager) rv.getLayoutManager();
                if (isLoading || lm == null) {
                    return;
                }
                //如果滑到最后一项，就加载下一页
                int last = lm.findLastCompletelyVisibleItemPosition();
                // With 10 rows loaded, last must be 9; an empty adapter gives -1, the same value
                // findLastCompletelyVisibleItemPosition returns when no row is fully visible.
                if (last != adapter.getItemCount() - 1) {
                    return;
                }
                isLoading = true;
                // The page advances before the call, so loadData gets the new value, e.g. 2 after
                // page 1, and the callbacks undo it on failure.
                currentPage++;
                loadData(currentPage);
            }
        });
        currentPage = 1;
        isLoading = true;
        loadData(1);
    }

    //加载数据
    private void loadData(int page) {
        // Retrofit on Android delivers both callbacks on the main thread, so they can touch the
        // views and these fields directly.
        createCall(page, PAGE_SIZE).enqueue(new Callback<FeedResp>() {
            @Override
            public void onResponse(Call<FeedResp> call, Response<FeedResp> response) {
                // Cleared before the isAdded check, so the flag is released even when the fragment
                // has left.
                isLoading = false;
                //片段已脱离时不再更新界面
                if (!isAdded())return;
                // A non-2xx status or a null body counts as failure; for a later page currentPage
                // steps back, so a failed page 3 leaves it at 2 and the next bottom scroll asks
                // for 3 again.
                if (!isSuccess(response)) {
                    if (page > 1) currentPage--;
                    Toast.makeText(requireContext(), "拉取失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                List<Post> list = response.body().getFeed();
                // body() is non-null here after isSuccess, but getFeed may still return null,
                // which counts as empty.
                boolean isEmpty = (list == null || list.isEmpty());
                if (page == 1) {
                    adapter.setData(list);
                    showEmptyView(isEmpty);
                } else {
                    // Later pages only append; an empty one leaves the current view state as it
                    // is.
                    adapter.addData(list);
                    if (!isEmpty) {
                        showEmptyView(false);
                    }
                }
            }

            @Override
            public void onFailure(Call<FeedResp> call, Throwable t) {
                isLoading = false;
                if (!isAdded())return;
                if (page > 1) currentPage--;
                Toast.makeText(requireContext(), "网络错误", Toast.LENGTH_SHORT).show();
            }
        });
    }
    //控制列表与空态切换
    private void showEmptyView(boolean show) {
        // Both views flip together, so after this call exactly one of list and empty view is
        // visible.
        emptyView.setVisibility(show ? View.VISIBLE : View.GONE);
        rvList.setVisibility(show ? View.GONE : View.VISIBLE);
    }
    //统一响应成功断言
    private <T> boolean isSuccess(Response<T> response) {
        return response.isSuccessful() && response.body() != null;
    }
    //获取空列表提示文案
    protected abstract String getEmptyTip();
    //创建对应页签分页请求
    protected abstract Call<FeedResp> createCall(int page, int size);
}
