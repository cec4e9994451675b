package com.galvavan.community.Post;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.galvavan.community.R;
import com.galvavan.community.databinding.ActivityImageviewBinding;

/**
 * Full-screen, zoomable view of one picture. Expects the picture's address as the "url" extra;
 * the back button closes the screen.
 */
public class ImageviewActivity extends AppCompatActivity {

    private ActivityImageviewBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityImageviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // A missing "url" is null; Glide then shows the error drawable.
        String url = getIntent().getStringExtra("url");
        Glide.with(this)
                .load(url)
                .error(R.drawable.icon_list)
                .into(binding.photo);

        binding.back.setOnClickListener(v -> finish());
    }
}
