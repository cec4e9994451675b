package com.galvavan.community.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.galvavan.community.databinding.ActivityBaseBinding;

/**
 * Screen with the shared title bar: iv_back finishes, iv_title shows the title, and the subclass's
 * layoutRes() is inflated into fl_Contexnt.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityBaseBinding base = ActivityBaseBinding.inflate(getLayoutInflater());
        setContentView(base.getRoot());
        getLayoutInflater().inflate(layoutRes(), base.flContexnt, true);
        base.ivBack.setOnClickListener(v -> finish());
    }

    public abstract int layoutRes();
}
