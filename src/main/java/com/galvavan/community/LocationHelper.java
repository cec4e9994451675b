/*
 * Looks up the device's city from its IP address through a web location service on a background
 * thread, then hands the city name to a callback on the UI thread. Any failure, including a
 * non-zero status in the reply, yields "未知" instead.
 */
package com.galvavan.community;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class LocationHelper {

    private static final String TX_KEY = "YOUR_TX_MAP_KEY";
    /**
     * Must be an Activity, because postResult casts it to run the callback on that activity's UI
     * thread.
     */
    private Context context;

    // 城市查询结果回调
    public interface CityCallback {
        void onResult(String city);
    }

    public LocationHelper(Context context) {
        this.context = context;
    }

    // 根据 IP 查询所在城市，调用方式：helper.getCityString(city -> { ...使用 city... });
    public void getCityString(CityCallback callback) {
        String url = "https://apis.map.qq.com/ws/location/v1/ip?key=" + TX_KEY;
        // The request runs on a new thread because Android forbids network access on the main
        // thread.
        new Thread(() -> {
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                // Only connecting is limited, to 5 seconds; no read timeout is set here.
                conn.setConnectTimeout(5000);
                conn.setRequestMethod("GET");

                String inputLine;
                StringBuilder response = new StringBuilder();
                try (BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()))) {
                    while ((inputLine = in.readLine()) != null) {
                        response.append(inputLine);
                    }
                } finally {
                    conn.disconnect();
                }

                String result = response.toString();
                Log.d("LocationHelper", "返回: " + result);

                // Expects a JSON object in which status 0 means success and result.ad_info.city
                // holds the city; a missing key throws and lands in the catch.
                JSONObject json = new JSONObject(response.toString());
                int status = json.getInt("status");
                Log.d("LocationHelper", "status: " + status);
                if (json.getInt("status") == 0) {
                    JSONObject res = json.getJSONObject("result");
                    String city = res.getJSONObject("ad_info").getString("city");
                    // 成功获取，切换到主线程返回结果
                    postResult(callback, city);
                } else {
                    postResult(callback, "未知");
                }

            } catch (Exception e) {
                // Network, parsing and lookup errors all end here and report the same fallback as
                // a non-zero status.
                postResult(callback, "未知");
            }
        }).start();
    }

    // 辅助方法：确保回调在主线程执行
    private void postResult(CityCallback callback, String city) {
        ((Activity) context).runOnUiThread(() -> callback.onResult(city));
    }
}
