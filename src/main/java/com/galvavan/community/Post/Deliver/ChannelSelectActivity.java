/*
 * Shows a list of channels from the server and returns the one the user taps to the activity that
 * opened this screen. onCreate reads the preselected channel id, sets up the RecyclerView and
 * adapter, and then calls loadChannels. The asynchronous callback in loadChannels refills
 * channelList and tells the adapter to redraw. A tap ends the screen with RESULT_OK and the
 * channel's id, name and image URL as extras.
 */
package com.galvavan.community.Post.Deliver;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvavan.community.Activity.BaseActivity;
import com.galvavan.community.Adaper.ChannelSelectAdapter;
import com.galvavan.community.ApiService;
import com.galvavan.community.Community.CardItem;
import com.galvavan.community.R;
import com.galvavan.community.RetrofitClient;
import com.galvavan.community.Util.ChannelResp;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChannelSelectActivity extends BaseActivity {
    private RecyclerView rvChannelList;
    private List<CardItem> channelList = new ArrayList<>();
    private ChannelSelectAdapter adapter;
    /**
     * -1 means no channel is preselected. It stays -1 when the caller passes no
     * "selected_channel_id" extra.
     */
    private int selectedChannelId = -1;

    private ApiService api;

    @Override
    public int layoutRes() { return R.layout.activity_channel_select; }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TextView txtTitle = findViewById(R.id.iv_title);
        txtTitle.setText("选择频道");


        api=RetrofitClient.getInstance().create(ApiService.class);

        selectedChannelId = getIntent().getIntExtra("selected_channel_id", -1);

        rvChannelList = findViewById(R.id.rv_channel_list);
        rvChannelList.setLayoutManager(new LinearLayoutManager(this));

        // The adapter is built with the still-empty list before any data arrives. Because the
        // click callback calls finish right after setResult, each launch returns at most one
        // channel.
        adapter = new ChannelSelectAdapter(channelList, selectedChannelId, channel -> {
            Intent result = new Intent();
            result.putExtra("channel_id", channel.getId());
            result.putExtra("channel_name", channel.getName());
            result.putExtra("channel_icon", channel.getImgUrl());

            setResult(RESULT_OK, result);
            finish();
        });

        rvChannelList.setAdapter(adapter);
        loadChannels();
    }

    private void loadChannels() {


        Call<ChannelResp> call = api.getChannelList(1, 100);
        call.enqueue(new Callback<ChannelResp>() {
            @Override
            public void onResponse(Call<ChannelResp> call, Response<ChannelResp> response) {
                // Retrofit runs this callback on the main thread, so the list and adapter are
                // changed on the UI thread. An unsuccessful status or a null body keeps the
                // current list and shows nothing; only onFailure, when no response arrives, shows
                // a toast.
                if (response.isSuccessful() && response.body() != null) {
                    // The list is refilled in place, so the instance handed to the adapter at
                    // construction is kept.
                    channelList.clear();
                    channelList.addAll(response.body().getFeed());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<ChannelResp> call, Throwable t) {
                Toast.makeText(ChannelSelectActivity.this, "加载频道失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
