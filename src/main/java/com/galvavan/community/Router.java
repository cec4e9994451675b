package com.galvavan.community;

import android.content.Context;
import android.content.Intent;

import com.galvavan.community.Post.User;
import com.galvavan.community.Profile.UserProfileActivity;

/** Opens screens that several places lead to. */
public final class Router {
    private Router() {}

    /** Another user's homepage, with the extras UserProfileActivity reads. */
    public static void goUser(Context context, User user) {
        Intent intent = new Intent(context, UserProfileActivity.class);
        intent.putExtra("userId", user.getId());
        intent.putExtra("userName", user.getName());
        intent.putExtra("userAvatar", user.getAvatar());
        context.startActivity(intent);
    }
}
