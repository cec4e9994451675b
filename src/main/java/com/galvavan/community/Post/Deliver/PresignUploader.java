/*
 * Uploads a picked image, or deletes an object, through URLs signed by a remote service. Each
 * public method starts its own thread. It first fetches a signed URL for the key with a GET, then
 * sends the PUT or DELETE to that URL using the shared OkHttpClient. Results are reported by
 * posting onSuccess or onError to the main looper, so callbacks can touch views.
 */
package com.galvavan.community.Post.Deliver;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.amazonaws.util.IOUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class PresignUploader {

    /**
     * One client is shared by all calls, so OkHttp pools its connections and threads across
     * uploads and deletes.
     */
    private static final OkHttpClient OK = new OkHttpClient();

    /* 上传 / 覆盖 */
    public static void upload(Context ctx, Uri uri, String key,
                              Runnable onSuccess, Runnable onError) {

        // execute() blocks until the response arrives, so the work runs on a new thread and not on
        // the caller's thread.
        new Thread(() -> {
            try {
                /* 1. 拿签名 URL（PUT） */
                Request getReq = new Request.Builder()
                        .url("https://upload-service.example/presign?action=put&key=" + Uri.encode(key))
                        .build();
                Response getResp = OK.newCall(getReq).execute();
                // The signing service must answer with a JSON object that holds a "url" string.
                // Any other body makes JSONObject throw, and the catch block then posts onError.
                String putUrl = new JSONObject(getResp.body().string()).getString("url");

                /* 2. PUT 上传 */
                File tmp = File.createTempFile("upload", ".jpg", ctx.getCacheDir());
                // The picked content is copied to a cache file of this call's own first, so the
                // request body is built from a file of known length.
                try (InputStream in = ctx.getContentResolver().openInputStream(uri);
                     OutputStream out = new FileOutputStream(tmp)) {
                    IOUtils.copy(in, out);
                }
                // The body is always labelled image/jpeg, whatever the picked file actually
                // contains.
                RequestBody body = RequestBody.create(tmp, MediaType.parse("image/jpeg"));
                Request put = new Request.Builder().url(putUrl).put(body).build();
                Response putResp = OK.newCall(put).execute();
                // Only the status is read, so the response and the cache file are released now.
                putResp.close();
                tmp.delete();

                // Success requires exactly 200. Any other status, including other 2xx codes,
                // becomes an IOException, so the catch block posts onError.
                if (putResp.code() == HttpURLConnection.HTTP_OK) {
                    new Handler(Looper.getMainLooper()).post(onSuccess);
                } else {
                    throw new IOException("PUT " + putResp.code());
                }
            } catch (Exception e) {
                e.printStackTrace();
                new Handler(Looper.getMainLooper()).post(onError);
            }
        }).start();
    }

    /* 删除 */
    public static void delete(String key, Runnable onSuccess, Runnable onError) {
        new Thread(() -> {
            try {
                /* 1. 拿签名 URL（DELETE） */
                Request getReq = new Request.Builder()
                        .url("https://upload-service.example/presign?action=delete&key=" + Uri.encode(key))
                        .build();
                Response getResp = OK.newCall(getReq).execute();
                String delUrl = new JSONObject(getResp.body().string()).getString("url");

                /* 2. DELETE */
                Request del = new Request.Builder().url(delUrl).delete().build();
                Response delResp = OK.newCall(del).execute();
                delResp.close();

                // Deletion counts as successful only on 204 No Content; a 200 reply is reported
                // through onError.
                if (delResp.code() == HttpURLConnection.HTTP_NO_CONTENT) {
                    new Handler(Looper.getMainLooper()).post(onSuccess);
                } else {
                    throw new IOException("DELETE " + delResp.code());
                }
            } catch (Exception e) {
                e.printStackTrace();
                new Handler(Looper.getMainLooper()).post(onError);
            }
        }).start();
    }
}
