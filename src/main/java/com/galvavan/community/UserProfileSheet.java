/*
 * Bottom sheet that shows a user's avatar, nickname and three counts, plus a button that opens
 * that user's home page through Router. show builds a new dialog each time, fills in the avatar
 * and name at once, and starts an asynchronous request for the counts using the viewed user's id
 * and the signed-in user's id. The counts appear when a successful response arrives. dismiss
 * closes the most recently shown sheet if it is still open. The context must be able to host a
 * dialog, such as an Activity.
 */
package com.galvavan.community;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.galvavan.community.Post.User;
import com.galvavan.community.Util.UserInformation;
import com.galvavan.community.Util.UserInformationreq;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserProfileSheet {

    private Context context;
    private BottomSheetDialog dialog;
    /**
     * Read once when the sheet object is built. It must be non-null, because loadUserStats calls
     * getId on it.
     */
    User currentUser = UserHolder.getInstance().getUser();
    private ApiService api;

    public UserProfileSheet(Context context) {
        this.context = context;
        this.api = RetrofitClient.getInstance().create(ApiService.class);
    }

    public void show(User user) {

        // Each call replaces the stored dialog, so dismiss reaches only the latest sheet.
        dialog = new BottomSheetDialog(context, R.style.BottomSheetDialog);

        // Inflated with no parent because setContentView below places the view inside the dialog's
        // own container.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.sheet_user_profile, null);

        dialog.setContentView(view);

        ImageView ivAvatar = view.findViewById(R.id.iv_avatar);
        TextView tvNickname = view.findViewById(R.id.tv_nickname);
        TextView tvPosts = view.findViewById(R.id.tv_posts_count);
        TextView tvFollowers = view.findViewById(R.id.tv_followers_count);
        TextView tvFollowing = view.findViewById(R.id.tv_following_count);
        Button btnHomepage = view.findViewById(R.id.btn_homepage);

        Glide.with(context)
                .load(user.getAvatar())
                .circleCrop()
                .into(ivAvatar);

        tvNickname.setText(user.getName());

        // The request starts before the sheet is shown. The count views are filled in later from
        // the Retrofit callback, which Android delivers on the main thread.
        loadUserStats(user.getId(), tvPosts, tvFollowers, tvFollowing);

        btnHomepage.setOnClickListener(v -> {

            // Navigates first and then closes the sheet, so a tap both opens the page and removes
            // the sheet.
            Router.goUser(context, user);

            dialog.dismiss();

        });

        // Sheet 初始展开高度为屏幕高度的 45%
        View parent = (View) view.getParent();
        // Must come after setContentView, because only then is the view's parent the sheet
        // container that carries the behavior. from throws if the parent has no
        // BottomSheetBehavior.
        BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(parent);

        // Peek height is 45% of the screen height in pixels, truncated by the cast. For example, a
        // 1920 px screen gives 864 px.
        int height = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.45);

        behavior.setPeekHeight(height);

        dialog.show();
    }

    private void loadUserStats(int userId,
                               TextView tvPosts,
                               TextView tvFollowers,
                               TextView tvFollowing) {

        // Sends the viewed user's id first and the signed-in user's id second.
        UserInformationreq userInformationreq = new UserInformationreq(userId, currentUser.getId());

        api.getUserInformation(userInformationreq)
                .enqueue(new Callback<UserInformation>() {

                    @Override
                    public void onResponse(Call<UserInformation> call,
                                           Response<UserInformation> response) {

                        // A non-success status or an empty body leaves the three views as the
                        // layout set them. A failure does the same.
                        if (response.isSuccessful() && response.body() != null) {

                            tvPosts.setText(String.valueOf(response.body().getLikes()));
                            tvFollowers.setText(String.valueOf(response.body().getFollowers()));
                            tvFollowing.setText(String.valueOf(response.body().getFollowing()));
                        }
                    }

                    @Override
                    public void onFailure(Call<UserInformation> call, Throwable t) {

                    }
                });
    }

    /**
     * Counts of 10000 and above become tens of thousands with one decimal and a w suffix; smaller
     * counts stay as plain digits. For example, 12345 gives 1.2w, 19999 rounds to 2.0w, and 9999
     * stays 9999. The format uses the default locale, so the decimal mark may differ.
     */
    private String formatCount(int count) {

        if (count >= 10000) {

            return String.format("%.1fw", count / 10000.0);

        } else {

            return String.valueOf(count);
        }
    }

    public void dismiss() {

        // The null check covers a call before show.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
