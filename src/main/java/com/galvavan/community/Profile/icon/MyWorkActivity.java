/*
 * Lists the signed-in user's own posts, taken from UserHolder in onCreate, ten per request, and
 * deletes one after a long press and confirmation. Page 1 comes from getProfilePosts and replaces
 * the adapter contents; later pages come from getUserPosts through loadPost and are appended when
 * a scroll shows the last row in full. A long press opens ConfirmDialog, and confirming calls
 * deletePost, which removes the row at the pressed position once a 2xx reply with a body arrives.
 * isLoading is set by the scroll listener and cleared in loadPost's callbacks.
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
import com.galvavan.community.Dialog.ConfirmDialog;
import com.galvavan.community.Post.Post;
import com.galvavan.community.Post.User;
import com.galvavan.community.R;
import com.galvavan.community.RetrofitClient;
import com.galvavan.community.UserHolder;
import com.galvavan.community.Util.DeletePostResp;
import com.galvavan.community.Util.FeedResp;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 作用：个人主页作品列表页，展示并支持删除当前用户帖子。
 */
public class MyWorkActivity extends BaseActivity {
    // 个人作品列表视图
    private RecyclerView recyclerView;
    // 帖子列表适配器
    PostAdapter adapter;
    // 个人主页帖子接口
    private ApiService api;
    //判断是否正在加载
    private boolean isLoading=false;
    //当前页码
    private int currentPage=1;
    //初始化作品列表（拉取第一页数据、支持长按删除、监听上推加载更多）
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //将标题设置为我的作品
        TextView title = findViewById(R.id.iv_title);
        title.setText("我的作品");
        recyclerView=findViewById(R.id.my_workRecycleView);
        //实例化接口
        api= RetrofitClient.getInstance().create(ApiService.class);
        //获取本地保存的用户信息
        User user= UserHolder.getInstance().getUser();
        //设置线性布局
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        //创建适配器
        adapter=new PostAdapter();
        //绑定适配器
        recyclerView.setAdapter(adapter);
        //开始拉取帖子列表
        api.getProfilePosts(user.getId(), 1, 10).enqueue(new Callback<FeedResp>() {
            // A usable reply replaces the adapter contents with page 1; anything else only shows a
            // toast.
            @Override
            public void onResponse(Call<FeedResp> call, Response<FeedResp> response) {
                //对于列表拉取成功分为保存和失败提示
                if (response.isSuccessful() && response.body() != null) {
                    // getFeed may return null, which is passed to setData as is.
                    List<Post> list = response.body().getFeed();
                    //保存刷新页面
                    adapter.setData(list);
                } else {
                    //提示拉取失败
                    Toast.makeText(MyWorkActivity.this, "拉取失败", Toast.LENGTH_SHORT).show();
                }
            }

            // A transport failure leaves the new adapter empty and only shows a toast.
            @Override
            public void onFailure(Call<FeedResp> call, Throwable t) {
                Toast.makeText(MyWorkActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
            }
        });
        //长按事件，删除帖子功能
        adapter.setOnLongClickListener((post,position) -> {//在作品页面使用的长按删除作品
            //显示Dialog弹窗提示用户删除
            new ConfirmDialog(this)
                    .setTitle("确定要删除这条帖子吗？")
                    .setCancelText("取消")
                    .setConfirmText("删除")
                    .setOnConfirmListener(() -> {
                        //请求后端删除帖子
                        deletePost(post.getPostId(), position);
                    })
                    .show();
        });
            //上推分页加载
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                    super.onScrolled(rv, dx, dy);
                    // The cast relies on the LinearLayoutManager set in onCreate; the null check
                    // returns before one is attached.
                    LinearLayoutManager lm = (LinearLayoutManager) rv.getLayoutManager();
                    //正在加载或LayoutManager为空时不处理
                    if (isLoading || lm == null) return;
                    //最后一项
                    int last = lm.findLastCompletelyVisibleItemPosition();
                    //是最后一项数字的话请求下一页数据
                    if (last == adapter.getItemCount() - 1) {
                        // Set before the request; loadPost's callbacks clear it, so scroll events
                        // are ignored while a later page is in flight.
                        isLoading = true;
                        //页码相加开始获取
                        currentPage++;
                        // user is captured from onCreate, so the id stays the one read when the
                        // screen opened.
                        loadPost(user.getId(), currentPage);
                    }
                }
            });
        }
    //引入布局文件
    @Override
    public int layoutRes() {
        return R.layout.activity_mywork;
    }
    //加载帖子列表数据
    private void loadPost(int uid,int page){
        //请求用户帖子列表
        api.getUserPosts(uid, page, 10).enqueue(new Callback<FeedResp>() {
            @Override
            public void onResponse(Call<FeedResp> call, Response<FeedResp> response) {
                // Cleared on every outcome, so scrolling can request pages again.
                isLoading=false;
                //根据响应结果处理
                if (response.isSuccessful()&&response.body()!=null){
                    //获取帖子列表
                    List<Post>list=response.body().getFeed();
                    // Appends after the rows already shown, e.g. page 2's posts land after the 10
                    // rows of page 1.
                    adapter.addData(list);
                }
                else {
                    Toast.makeText(MyWorkActivity.this,"拉取失败",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<FeedResp> call, Throwable t) {
                isLoading=false;
                //提示网络错误
                Toast.makeText(MyWorkActivity.this,"网络错误",Toast.LENGTH_SHORT).show();
            }
        });
    }
    //删除帖子
    private void deletePost(long postId,int position){
        // position is the row index captured at the long press; postId identifies the post on the
        // server.
        api.DeletePost(postId).enqueue(new Callback<DeletePostResp>() {
            @Override
            public void onResponse(Call<DeletePostResp> call, Response<DeletePostResp> response) {
                // Any 2xx reply with a body counts as a successful delete; its fields are not
                // read.
                if (response.isSuccessful()&&response.body()!=null){
                    //成功后从列表移除
                    adapter.removeItem(position);
                    Toast.makeText(MyWorkActivity.this,"删除成功",Toast.LENGTH_SHORT).show();
                }
                else{
                    // A non-2xx reply or a null body leaves the row in the list.
                    Toast.makeText(MyWorkActivity.this,"删除失败",Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<DeletePostResp> call, Throwable t) {
                // A network failure also leaves the row in place.
                Toast.makeText(MyWorkActivity.this,"网络错误",Toast.LENGTH_SHORT).show();
            }
        });
    }
}
