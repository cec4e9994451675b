/*
 * Shows a list of users with an empty-state text next to it, using the activity_user_recycle
 * layout, which must hold both recycler_view and tv_empty. onCreate builds one UserAdapter and
 * attaches it after the base class has found the RecyclerView. setUserList replaces the rows and
 * addUserList appends them, and each one switches the empty text to match. All public methods use
 * fields set in onCreate, so they are valid only after it.
 */
package com.galvavan.community.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galvavan.community.Adaper.UserAdapter;
import com.galvavan.community.Post.User;
import com.galvavan.community.R;

import java.util.List;

public abstract class UserRecycleActivity extends BaseRecycleActivity {

    private UserAdapter adapter;
    private TextView tvEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs first so recyclerView is set before setAdapter uses it below.
        super.onCreate(savedInstanceState);

        tvEmpty = findViewById(R.id.tv_empty);

        adapter = new UserAdapter();
        setAdapter(adapter);
    }

    @Override
    public int layoutRes() {
        return R.layout.activity_user_recycle;
    }

    public void setUserList(List<User> list) {

        // A null list and an empty list are treated the same: rows are cleared and the empty text
        // is shown.
        if (list == null || list.isEmpty()) {

            adapter.clear();
            tvEmpty.setVisibility(View.VISIBLE);

        } else {

            adapter.setData(list);
            tvEmpty.setVisibility(View.GONE);
        }
    }

    public void addUserList(List<User> list) {

        // An empty page adds nothing and leaves the empty text as it was, so an empty state that
        // is already shown stays shown.
        if (list == null || list.isEmpty()) return;

        adapter.addData(list);

        tvEmpty.setVisibility(View.GONE);
    }

    public int getUserCount() {
        return adapter.getItemCount();
    }

    public void setEmptyText(String text) {
        tvEmpty.setText(text);
    }

    public void setOnUserClickListener(UserAdapter.OnUserClickListener listener) {
        adapter.setOnUserClickListener(listener);
    }
}
