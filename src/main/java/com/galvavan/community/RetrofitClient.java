/*
 * Builds the app's single Retrofit when init runs; getInstance returns null until then, and a
 * second init replaces it. The interceptor reads the token from TokenManager on each request, so a
 * token saved later applies without rebuilding, and callbacks run on the main thread.
 */
package com.galvavan.community;

import android.content.Context;

import androidx.core.content.ContextCompat;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit of the app. Its base URL is the setting api_base_url (res/values). A request
 * that sets no Authorization header carries the stored access token, if any.
 */
public final class RetrofitClient {
    /**
     * volatile, so a thread that calls getInstance after init has run on another thread sees the
     * built object.
     */
    private static volatile Retrofit retrofit;

    private RetrofitClient() {}

    public static void init(Context context) {
        Context app = context.getApplicationContext();
        TokenManager tm = new TokenManager(app);
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    String access = tm.getAccess();
                    // A request that already has an Authorization header keeps it untouched, and
                    // with no stored token no header is added.
                    if (access != null && request.header("Authorization") == null) {
                        request = request.newBuilder()
                                .header("Authorization", "Bearer " + access)
                                .build();
                    }
                    return chain.proceed(request);
                })
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(app.getString(R.string.api_base_url))
                .client(client)
                .callbackExecutor(ContextCompat.getMainExecutor(app))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public static Retrofit getInstance() {
        return retrofit;
    }
}
