/*
 * A report form where the user picks a reason, may type details and may attach one gallery image.
 * Submit checks only that a reason is selected before it closes the screen. A picked image is
 * previewed in the add button and stored in selectedImageUri.
 */
package com.galvavan.community.Post.Report;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.galvavan.community.Activity.BaseActivity;
import com.galvavan.community.R;

public class ReportActivity extends BaseActivity {

    /**
     * This request code lets onActivityResult tell the gallery result apart from other results.
     */
    private static final int REQ_PICK_IMAGE = 1001;
    private Uri selectedImageUri;

    @Override public int layoutRes() { return R.layout.activity_report; }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TextView txtTitle = findViewById(R.id.iv_title);
        txtTitle.setText("举报设置");

        RadioGroup rg       = findViewById(R.id.rg_reason);
        EditText   etDetail = findViewById(R.id.et_detail);
        ImageView  ivAdd    = findViewById(R.id.iv_add_pic);
        Button     btnSubmit= findViewById(R.id.btn_submit);

        // 点击加号选择图片
        findViewById(R.id.iv_add_pic).setOnClickListener(v -> pickImageFromGallery());

        btnSubmit.setOnClickListener(v -> {
            int checkedId = rg.getCheckedRadioButtonId();
            String detail = etDetail.getText().toString().trim();

            // RadioGroup returns NO_ID (-1) when no button is checked. The detail text may be
            // empty and is not checked.
            if (checkedId == View.NO_ID) {
                Toast.makeText(this, "请选择举报原因", Toast.LENGTH_SHORT).show();
                return;
            }

            // 提交仅以 Toast 提示
            Toast.makeText(this, "已提交", Toast.LENGTH_SHORT).show();
            finish();
        });
    }

    /* =============== 选择图片 =============== */
    private void pickImageFromGallery() {
        // The chosen image comes back to onActivityResult under REQ_PICK_IMAGE.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(intent, REQ_PICK_IMAGE);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code or a missing Uri leaves both the preview and
        // selectedImageUri unchanged.
        if (requestCode == REQ_PICK_IMAGE && resultCode == RESULT_OK && data != null) {
            Uri uri = data.getData();
            if (uri != null) {
                selectedImageUri = uri;
                // The view is looked up again because ivAdd from onCreate is a local variable
                // there. CENTER_CROP scales the picture to fill the view and crops any overflow
                // instead of leaving empty bands.
                ImageView ivAdd = findViewById(R.id.iv_add_pic);
                ivAdd.setImageURI(uri);
                ivAdd.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
        }
    }
}
