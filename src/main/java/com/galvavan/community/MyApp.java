/*
 * Initialises RetrofitClient once per process, before any activity is created.
 */
package com.galvavan.community;

import android.app.Application;

public class MyApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        RetrofitClient.init(this);
    }
}
