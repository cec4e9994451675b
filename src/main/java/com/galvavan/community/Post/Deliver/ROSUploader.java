/*
 * Stores picked images in an S3-compatible bucket through the AWS SDK client, and deletes objects
 * from it. init must run before either method, because it creates the static client both of them
 * use; until then s3 is null. An upload copies the Uri into a cache file, sends it with
 * public-read access on a worker thread and reports back on the main looper. A delete only logs
 * its outcome.
 */
package com.galvavan.community.Post.Deliver;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.CannedAccessControlList;
import com.amazonaws.services.s3.model.ObjectMetadata;
import com.amazonaws.services.s3.model.PutObjectRequest;
import com.amazonaws.util.IOUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class ROSUploader {

    private static AmazonS3Client s3;

    public static void init(Context ctx) {
        BasicAWSCredentials cred = new BasicAWSCredentials(
                "",
                ""
        );
        s3 = new AmazonS3Client(cred);
        // setRegion also resets the client to that region's default endpoint, so setEndpoint has
        // to come after it or the custom host would be overwritten.
        s3.setRegion(Region.getRegion(Regions.fromName("us-east-1")));
        s3.setEndpoint("https://cn-nb1.rains3.com");
    }

    /** 上传本地文件（Uri 版） */
    public static void uploadUri(Context ctx,
                                 Uri uri,
                                 String remoteKey,
                                 final Runnable onSuccess,
                                 final Runnable onError) {
        new Thread(() -> {
            try {
                // Copying into the cache gives a file whose size can be sent as Content-Length.
                // Each call copies into its own cache file, deleted once the object is stored.
                File tmp = File.createTempFile("tmp_upload", ".jpg", ctx.getCacheDir());
                try (InputStream in = ctx.getContentResolver().openInputStream(uri);
                     OutputStream out = new FileOutputStream(tmp)) {
                    IOUtils.copy(
                            in,
                            out
                    );
                }

                ObjectMetadata meta = new ObjectMetadata();
                meta.setContentType("image/jpeg");
                // Taking the length from the finished copy lets the SDK stream the file instead of
                // buffering it in memory to count its bytes.
                meta.setContentLength(tmp.length());

                // The public-read ACL lets anyone fetch the stored object without credentials.
                PutObjectRequest por = new PutObjectRequest(
                        "test-123",
                        remoteKey,
                        new FileInputStream(tmp),
                        meta
                ).withCannedAcl(CannedAccessControlList.PublicRead);

                s3.putObject(por);
                tmp.delete();

                new Handler(Looper.getMainLooper()).post(onSuccess);
            } catch (Exception e) {
                e.printStackTrace();
                new Handler(Looper.getMainLooper()).post(onError);
            }
        }).start();
    }

    /**
     * Unlike uploadUri, this method takes the bucket from the caller and has no callbacks; success
     * or failure shows up only in the log.
     */
    public static void deleteObject(String bucket, String key) {
        new Thread(() -> {
            try {
                s3.deleteObject(bucket, key);
                Log.d("ROS", "已删除: " + key);
            } catch (Exception e) {
                Log.e("ROS", "删除失败", e);
            }
        }).start();
    }
}
