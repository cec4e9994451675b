/*
 * Shows the full text of one broadcast, taken from the "content" string extra that
 * BroadcastActivity puts in when an item is tapped.
 */
package com.galvavan.community.Broadcast;

import android.os.Bundle;
import android.widget.TextView;

import com.galvavan.community.Activity.BaseActivity;
import com.galvavan.community.R;

public class BroadcastDetailActivity extends BaseActivity {

    private TextView tv_content;
    @Override
    public int layoutRes() {
        return R.layout.activity_broadcast_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView)findViewById(R.id.iv_title)).setText("系统通知详情");
        tv_content = findViewById(R.id.tvContent);

        // If the extra is absent this is null, and setText then shows empty text.
        String content = getIntent().getStringExtra("content");

        tv_content.setText(content);
    }
}
