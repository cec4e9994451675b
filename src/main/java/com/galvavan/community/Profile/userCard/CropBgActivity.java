/*
 * Lets the user crop an image passed in the "image_uri" extra to a fixed 16:9 frame and hands the
 * result back to the caller. On confirm, cropAndSave takes the cropped bitmap, scales it to 1080
 * wide, writes it as a JPEG into the cache directory and returns its file Uri under "cropped_uri"
 * with RESULT_OK. Cancel, or a missing source, finishes without setting a result.
 */
package com.galvavan.community.Profile.userCard;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.galvavan.community.R;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CropBgActivity extends AppCompatActivity {

    private CropImageView cropImageView;
    private Uri sourceUri;
    private static final float ASPECT_RATIO_X = 16f;  // 宽度
    private static final float ASPECT_RATIO_Y = 9f;   // 高度

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_bg);

        cropImageView = findViewById(R.id.crop_image_view);
        Button btnConfirm = findViewById(R.id.btn_confirm);
        Button btnCancel  = findViewById(R.id.btn_cancel);

        sourceUri = getIntent().getParcelableExtra("image_uri");
        // With no source there is nothing to crop, so the screen closes before any listener is
        // attached.
        if (sourceUri == null) {
            finish();
            return;
        }

        // 设置裁剪框固定比例 16:9
        cropImageView.setAspectRatio(16, 9);
        cropImageView.setFixedAspectRatio(true);


        cropImageView.setImageUriAsync(sourceUri);
        btnConfirm.setOnClickListener(v -> cropAndSave());
        btnCancel.setOnClickListener(v -> finish());
    }

    private void cropAndSave() {
        // 获取裁剪后的 Bitmap（已经是 16:9 比例）
        Bitmap croppedBitmap = cropImageView.getCroppedImage();
        // A null crop makes the tap do nothing, and the screen stays open.
        if (croppedBitmap == null) return;

        // 缩放到统一尺寸（宽度 1080，高度按比例计算）
        int targetWidth = 1080;
        // Computed in float and then truncated: 1080 * 9 / 16 = 607.5, giving a 1080x607 bitmap.
        int targetHeight = (int) (targetWidth * ASPECT_RATIO_Y / ASPECT_RATIO_X);
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(croppedBitmap, targetWidth, targetHeight, true);

        // 保存到缓存目录
        File outputFile = new File(getCacheDir(), "bg_cropped_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(outputFile)) {
            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
            Uri resultUri = Uri.fromFile(outputFile);

            Intent result = new Intent();
            result.putExtra("cropped_uri", resultUri);
            setResult(RESULT_OK, result);
            finish();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
        }
    }
}
