/*
 * Shows the about screen from the activity_about layout that layoutRes supplies, and sets the
 * title view's text once super.onCreate has run.
 */
package com.galvavan.community.Profile.list;

import android.os.Bundle;
import android.widget.TextView;

import com.galvavan.community.Activity.BaseActivity;
import com.galvavan.community.R;

/**
 * 介绍页面：提供应用介绍
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.iv_title)).setText("关于软件");
    }
    @Override
    public int layoutRes() {
        return R.layout.activity_about;
    }

}
