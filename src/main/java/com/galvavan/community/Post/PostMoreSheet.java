/*
 * Shows a bottom sheet of post actions for one post: report, edit and delete. The edit and delete
 * actions are shown only after an asynchronous ownership check says the signed-in user wrote the
 * post. The caller creates the sheet with a context and post and calls show(). Each action then
 * ends by closing the sheet through dismiss(). Delete goes through a confirm dialog, then a server
 * call, and on success it also finishes the host activity.
 */
package com.galvavan.community.Post;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.galvavan.community.ApiService;
import com.galvavan.community.Dialog.ConfirmDialog;
import com.galvavan.community.Post.Report.ReportActivity;
import com.galvavan.community.R;
import com.galvavan.community.RetrofitClient;
import com.galvavan.community.TokenManager;
import com.galvavan.community.Util.DeletePostResp;
import com.galvavan.community.Util.isOwnerResp;
import com.galvavan.community.publish.PublishActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PostMoreSheet {
    /**
     * Request code passed to startActivityForResult for the edit screen, so the host activity's
     * onActivityResult can recognise the edited-post result by this value.
     */
    public static final int REQUEST_EDIT_POST = 1001;

    private final Context context;
    private final Post post;
    private final long postId;

    private BottomSheetDialog dialog;
    private ApiService api;

    public PostMoreSheet(Context context, Post post) {
        this.context = context;
        this.post = post;
        this.postId = post.getPostId();
        // One API client per sheet, shared by the ownership check and the delete call.
        this.api= RetrofitClient.getInstance().create(ApiService.class);
    }

    public void show() {
        // Each call builds a new dialog and overwrites the field, so dismiss() only closes the
        // most recent one.
        dialog = new BottomSheetDialog(context, R.style.BottomSheetDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.sheet_post_more, null);
        dialog.setContentView(view);

        View btnReport = view.findViewById(R.id.btn_action_report);
        View btnEdit = view.findViewById(R.id.btn_action_edit);
        View btnDelete = view.findViewById(R.id.btn_action_delete);

        btnReport.setOnClickListener(v -> {
            Intent intent = new Intent(context, ReportActivity.class);
            intent.putExtra("postId", postId);
            context.startActivity(intent);
            dismiss();
        });

        btnEdit.setOnClickListener(v -> {
            // Edit needs an Activity to get a result back. With any other context, nothing is
            // launched and the sheet still closes.
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(
                        PublishActivity.edit((Activity) context, post),
                        REQUEST_EDIT_POST
                );
            }
            dismiss();
        });

        // Deletion only runs after the user confirms; deletePost is handed over as the confirm
        // callback.
        btnDelete.setOnClickListener(v ->
                new ConfirmDialog(context)
                        .setTitle("确定要删除这条帖子吗？")
                        .setCancelText("取消")
                        .setConfirmText("删除")
                        .setOnConfirmListener(this::deletePost)
                        .show()
        );

        // 校验作者：是作者才显示编辑和删除
        checkOwner(btnEdit, btnDelete);

        // After setContentView the inflated view sits inside the dialog's bottom-sheet container,
        // and that parent is the view that carries the BottomSheetBehavior.
        View parent = (View) view.getParent();
        BottomSheetBehavior<?> behavior = BottomSheetBehavior.from(parent);
        // Peek height is half the screen height in pixels, for example 2000 px gives 1000 px,
        // truncated by the int cast.
        int peekHeight = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.5);
        behavior.setPeekHeight(peekHeight);
        dialog.show();
    }

    private void checkOwner(View btnEdit, View btnDelete) {
        String token = new TokenManager(context).getAccess();
        // With no stored access token the check is skipped, so edit and delete keep their inflated
        // visibility.
        if (token == null || token.isEmpty()) return;

        api.isOwner("Bearer " + token, postId).enqueue(new Callback<isOwnerResp>() {
            @Override
            public void onResponse(Call<isOwnerResp> call, Response<isOwnerResp> response) {
                // The callback only ever makes the buttons visible. A non-owner, an unsuccessful
                // response or a body that is not ok leaves them as they were.
                if (response.isSuccessful() && response.body() != null && response.body().isOk()) {
                    boolean isOwner = response.body().isOwner();
                    if (isOwner) {
                        btnEdit.setVisibility(View.VISIBLE);
                        btnDelete.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Call<isOwnerResp> call, Throwable t) {
                // 网络错误时不改变按钮状态
            }
        });
    }

    private void deletePost() {
        api.DeletePost(postId).enqueue(new Callback<DeletePostResp>() {
            @Override
            public void onResponse(Call<DeletePostResp> call, Response<DeletePostResp> response) {
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    Toast.makeText(context, "已删除", Toast.LENGTH_SHORT).show();
                    dismiss();
                    // A successful delete also closes the host activity, since the post it shows
                    // no longer exists. With a non-Activity context only the sheet closes.
                    if (context instanceof Activity) ((Activity) context).finish();
                } else {
                    Toast.makeText(context, "删除失败，请重试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<DeletePostResp> call, Throwable t) {
                Toast.makeText(context, "网络错误", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void dismiss() {
        // Safe to call repeatedly or before show(). It does nothing when there is no dialog or it
        // is already hidden.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
