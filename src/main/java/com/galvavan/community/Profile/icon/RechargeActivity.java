/*
 * Lets the user top up coins by showing the current balance, taking a typed amount, asking for a
 * pay type in a dialog and creating an order on the server. It then opens the returned pay URL in
 * a Custom Tab and polls the order status from a background thread until payment is confirmed, 30
 * tries pass or the activity is destroyed. The text watcher and the click handler share
 * selectedAmount. The order reply sets currentOutTradeNo, and each status query reads it. The
 * volatile isPolling flag is shared by the poll thread, the Retrofit callbacks and onDestroy.
 */
package com.galvavan.community.Profile.icon;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.browser.customtabs.CustomTabsIntent;

import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;
import com.galvavan.community.Activity.BaseActivity;
import com.galvavan.community.ApiService;
import com.galvavan.community.Dialog.PayTypeDialog;
import com.galvavan.community.R;
import com.galvavan.community.RetrofitClient;
import com.galvavan.community.Util.CreateOrderRequest;
import com.galvavan.community.Util.CreateOrderResponse;
import com.galvavan.community.Util.OrderStatusResponse;
import com.galvavan.community.Util.UserBalance;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RechargeActivity extends BaseActivity {
    private EditText etCustomAmount;
    private MaterialButton btnRecharge;

    private FrameLayout[] amountCards;

    private ApiService api;
    private int profileId;
    private String amount;
    /**
     * Holds the pay type picked in the dialog; it is set just before doRecharge sends it as the
     * order channel.
     */
    private String selectedPayType;
    private final OkHttpClient ok = new OkHttpClient();
    private final Gson gson = new Gson();
    private final CustomTabsIntent tabs = new CustomTabsIntent.Builder().build();
    private TextView tvCoins;
    private TextView tvPoints;
    private EditText inputAmount;
    private RadioGroup rgChannels;
    /**
     * Holds the amount in coins; 0 means there is no valid amount, and the click handler then
     * ignores taps.
     */
    private int selectedAmount = 0;
    /**
     * Volatile because the poll thread reads it, while the main thread and the Retrofit callbacks
     * write it.
     */
    private volatile boolean isPolling = false;
    private Thread pollingThread;
    /**
     * Holds the order number from the createOrder reply; every status query in the poll loop sends
     * it.
     */
    private String currentOutTradeNo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TextView ivTitle = findViewById(R.id.iv_title);
        ivTitle.setText("充值页面");

        // Falls back to 0 when the caller passed no profileId extra.
        profileId = getIntent().getIntExtra("profileId", 0);
        api = RetrofitClient.getInstance().create(ApiService.class);
        // Needs api to be assigned first; the balance views are filled only when the reply
        // arrives.
        loadUserBalance();

        // 初始化控件
        etCustomAmount = findViewById(R.id.et_custom_amount);
        btnRecharge = findViewById(R.id.btn_recharge);

        tvCoins = findViewById(R.id.tv_coins);
        tvPoints = findViewById(R.id.tv_points);
        etCustomAmount.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
                // 清除卡片选中状态
                clearCardSelection();

                // For example "50" sets 50 and enables the button, while "abc" or a value past the
                // int range throws, resets to 0 and greys the button out. A negative entry such as
                // "-5" parses and enables the button, but the click guard drops it.
                String text = s.toString().trim();
                if (!text.isEmpty()) {
                    try {
                        selectedAmount = Integer.parseInt(text);
                        btnRecharge.setEnabled(true);        // 可以点击
                        btnRecharge.setAlpha(1.0f);          // 透明度正常
                    } catch (NumberFormatException e) {
                        selectedAmount = 0;
                        btnRecharge.setEnabled(false);       // 禁用
                        btnRecharge.setAlpha(0.5f);          // 变灰
                    }
                } else {
                    selectedAmount = 0;
                    btnRecharge.setEnabled(false);           // 禁用
                    btnRecharge.setAlpha(0.5f);              // 变灰
                }
            }
        });
        // 初始化时按钮设为灰色，金额无效时点击不做处理
        btnRecharge.setAlpha(0.5f);
        btnRecharge.setClickable(false);
        // Turns the amount into a product key, for example 50 becomes "coin_50", which the order
        // request sends as its amount.
        btnRecharge.setOnClickListener(v -> {
                    if (selectedAmount <= 0) return;
                    String amountStr = "coin_" + selectedAmount;
                    showChannelDialog(amountStr);
                }
        );
    }

    /**
     * Marks only the card at index as selected and enables the button; index must lie within
     * amountCards.
     */
    private void selectAmount(int amount, int index) {
        Log.d("Recharge", "selectAmount called: amount=" + amount + ", index=" + index);

        selectedAmount = amount;

        for (int i = 0; i < amountCards.length; i++) {
            amountCards[i].setSelected(i == index);
            Log.d("Recharge", "card " + i + " selected=" + (i == index));
        }

        btnRecharge.setEnabled(true);
        btnRecharge.setAlpha(1.0f);
        Log.d("Recharge", "button enabled");
    }

    private void clearCardSelection() {
    }

    @Override
    public int layoutRes() {
        return R.layout.activity_recharge;
    }

    private void showChannelDialog(String amount) {
        PayTypeDialog dialog = new PayTypeDialog(this);
        // The chosen pay type goes straight to doRecharge along with the product key built at
        // click time.
        dialog.setOnPayTypeSelectedListener(payType -> {
            selectedPayType = payType;
            doRecharge(selectedPayType, amount);
        });
        dialog.show();
    }


    private void loadUserBalance() {
        api.getBalance(profileId).enqueue(new Callback<UserBalance>() {
            @Override
            public void onResponse(Call<UserBalance> call, Response<UserBalance> response) {
                // A refused request has no body, or a body without data; the shown balance stays.
                if (!response.isSuccessful() || response.body() == null || response.body().getData() == null) return;
                tvPoints.setText(String.valueOf(response.body().getData().getPoints()));
                tvCoins.setText(String.valueOf(response.body().getData().getCoin()));
            }

            @Override
            public void onFailure(Call<UserBalance> call, Throwable t) {
                // On a network failure the shown balance is left unchanged.
                Toast.makeText(RechargeActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
            }
        });
    }
    private void doRecharge(String channel, String amount) {
        // The order carries the profile, the fixed kind "recharge_coin", the product key such as
        // "coin_50" and the pay channel.
        CreateOrderRequest request = new CreateOrderRequest(profileId, "recharge_coin", amount, channel);
        api.createOrder(request).enqueue(new Callback<CreateOrderResponse>() {
            @Override
            public void onResponse(Call<CreateOrderResponse> call, Response<CreateOrderResponse> response) {
                // A missing body throws a NullPointerException here, and the catch below reports
                // it as an order failure.
                try{
                    String payUrl = response.body().getPayUrl();
                    currentOutTradeNo  = response.body().getOrderNo();
                    // runOnUiThread runs the block at once when it is already on the main thread;
                    // polling starts only after the pay page has been launched.
                    runOnUiThread(() -> {
                        tabs.launchUrl(RechargeActivity.this, Uri.parse(payUrl));
                        startPolling(); // 启动轮询
                    });
               }catch (Exception e){
                   runOnUiThread(() -> Toast.makeText(RechargeActivity.this, "下单失败:"+ e.getMessage(),Toast.LENGTH_SHORT).show());
                }
            }
            @Override
            public void onFailure(Call<CreateOrderResponse> call, Throwable t) {
                Toast.makeText(RechargeActivity.this, "下单失败:" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        // This toast appears as soon as the request is queued, before the order reply arrives.
        Toast.makeText(this, "渠道:" + channel + " 金额:" + amount, Toast.LENGTH_SHORT).show();
    }


    /* ---------- 轮询订单状态 ---------- */
    private void startPolling() {
        // The flag is set before the thread starts, so the loop condition holds on its first
        // check.
        isPolling = true;
        pollingThread = new Thread(() -> {
            // Sends up to 30 queries 1.5 s apart, about 45 s in all. enqueue does not wait for the
            // reply, so several queries can be in flight at once.
            for (int i = 0; i < 30 && isPolling; i++) {
                try {
                    api.getOrderStatus(currentOutTradeNo).enqueue(new Callback<OrderStatusResponse>(){
                        @Override
                        public void onResponse(Call<OrderStatusResponse> call, Response<OrderStatusResponse> response) {
                            // Replies that come after polling has stopped or the activity has
                            // closed are dropped.
                            if (!isPolling || isFinishing() || isDestroyed()) {
                                return;
                            }
                            // A body code of 200 means the order is paid. Clearing the flag ends
                            // the loop and makes later replies drop out.
                            if (response.isSuccessful() && response.body() != null && response.body().getCode() == 200) {
                                isPolling = false;
                                runOnUiThread(() -> {
                                    if (isFinishing() || isDestroyed()) return;
                                    onPaySuccess();
                                });
                            }
                        }
                        // A failed query is ignored, and the next loop pass tries again.
                        @Override
                        public void onFailure(Call<OrderStatusResponse> call, Throwable t) {

                        }

                    });


                    Thread.sleep(1500);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
            // The flag is still true only when all 30 tries passed without a success, so the
            // timeout runs. After a success or onDestroy the flag is false and this is skipped.
            if (isPolling && !isFinishing() && !isDestroyed()) {
                isPolling = false;
                runOnUiThread(() -> {
                    if (isFinishing() || isDestroyed()) return;
                    onPayTimeout();
                });
            }
        });
        pollingThread.start();
    }

    private void onPaySuccess() {
        Toast.makeText(this, "充值成功，积分已到账", Toast.LENGTH_LONG).show();
        // Reloads the balance so the new coin count appears.
        loadUserBalance();
    }

    private void onPayTimeout() {
        Toast.makeText(this, "支付超时，请重试", Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the flag so pending replies are ignored, and interrupts the thread so it leaves
        // its sleep at once.
        isPolling = false;
        if (pollingThread != null) pollingThread.interrupt();
    }
}
