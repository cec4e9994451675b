/*
 * Lets the user pick a 1, 3 or 12 month subscription for the author whose id, name and avatar
 * arrive as intent extras, and shows the matching price. The subscribe button opens a payment-type
 * dialog, then sends the pay type, months, current user id and touid to the server to create an
 * order. The returned payment URL opens in a Custom Tab while a background thread polls the order
 * status. selectedMonths is the state shared by the price display and the order request. isPolling
 * links the polling thread, its status callbacks and the success or timeout toast.
 */
package com.galvavan.community.Subscription;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.browser.customtabs.CustomTabsIntent;

import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.gson.Gson;
import com.galvavan.community.Activity.BaseActivity;
import com.galvavan.community.ApiService;
import com.galvavan.community.Dialog.PayTypeDialog;
import com.galvavan.community.Post.User;
import com.galvavan.community.R;
import com.galvavan.community.RetrofitClient;
import com.galvavan.community.UserHolder;
import com.galvavan.community.Util.SubOrderStatusResp;
import com.galvavan.community.Util.SubscriptionReq;
import com.galvavan.community.Util.SubscriptionResp;

import de.hdodenhof.circleimageview.CircleImageView;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubscriptionActivity extends BaseActivity {

    // 控件
    private CircleImageView ivAuthorAvatar;
    private TextView tvAuthorName;
    private TextView tvTotalPrice;
    private MaterialButton btnSubscribe;
    private MaterialCardView card1Month, card3Month, card12Month;

    /**
     * Set only by the dialog listener just before createOrder, so each order carries the type
     * picked in that same tap.
     */
    private String selectedPayType; // 存储选中的支付方式
    // 数据
    private int touid;
    private int profileId;
    /**
     * Read by updateTotalPrice and createOrder, which both map any value other than 1 or 3 to the
     * 12-month price.
     */
    private int selectedMonths = 3; // 默认选中3个月
    /**
     * Shared by the polling thread and the status callbacks, hence volatile; once false, the loop
     * stops at its next check and later status answers are dropped.
     */
    private volatile boolean isPolling = false;

    private final OkHttpClient ok = new OkHttpClient();
    private final Gson gson = new Gson();
    private final CustomTabsIntent tabs = new CustomTabsIntent.Builder().build();

    // 价格配置
    private final double[] prices = {9.99, 26.99, 89.99};
    /**
     * Pairs index by index with prices: 1 month is 9.99, 3 is 26.99 and 12 is 89.99; the price
     * lookups below compare selectedMonths directly rather than searching this array.
     */
    private final int[] monthOptions = {1, 3, 12};

    // 订阅配置
    private ApiService api;
    /**
     * Filled from the create-order response before startPolling runs, and read by every status
     * request.
     */
    private String currentOutTradeNo;
    private Thread pollingThread;

    @Override
    public int layoutRes() {
        return R.layout.activity_subscription;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView tv = findViewById(R.id.iv_title);
        tv.setText("订阅");
        // 获取传递的数据
        touid = getIntent().getIntExtra("touid", 0);
        // Missing extras give 0 for touid and profileId and null for the name and avatar, which
        // setupAuthorInfo replaces with a default label and no image load.
        String authorName = getIntent().getStringExtra("author_name");
        String authorAvatar = getIntent().getStringExtra("author_avatar");
        profileId=getIntent().getIntExtra("profileId",0);
        // Built once here and used by both createOrder and the polling thread.
        api = RetrofitClient.getInstance().create(ApiService.class);
        // initViews must run first, because the setup calls after it dereference the view fields
        // it fills.
        initViews();
        setupAuthorInfo(authorName, authorAvatar);
        setupDurationSelection();
        updateTotalPrice();

        // Each tap builds a fresh dialog, and createOrder runs only after a pay type is actually
        // chosen.
        btnSubscribe.setOnClickListener(v -> {
            PayTypeDialog dialog = new PayTypeDialog(this);
            dialog.setOnPayTypeSelectedListener(payType -> {
                this.selectedPayType = payType; // 保存支付方式
                createOrder(); // 创建订单并开始支付
            });
            dialog.show();
        });

    }

    private void initViews() {
        ivAuthorAvatar = findViewById(R.id.iv_author_avatar);
        tvAuthorName = findViewById(R.id.tv_author_name);
        tvTotalPrice = findViewById(R.id.tv_total_price);
        btnSubscribe = findViewById(R.id.btn_subscribe);

        card1Month = findViewById(R.id.card_1month);
        card3Month = findViewById(R.id.card_3month);
        card12Month = findViewById(R.id.card_12month);
    }

    private void setupAuthorInfo(String name, String avatar) {
        tvAuthorName.setText(name != null ? name : "作者");

        // A null or empty avatar skips Glide, so the view keeps its layout image; otherwise
        // ic_user shows while the image loads.
        if (avatar != null && !avatar.isEmpty()) {
            Glide.with(this)
                    .load(avatar)
                    .placeholder(R.drawable.ic_user)
                    .into(ivAuthorAvatar);
        }
    }

    /**
     * A single listener serves all three cards and works out the month count from which view was
     * clicked.
     */
    private void setupDurationSelection() {
        // 设置时长卡片点击事件
        View.OnClickListener listener = v -> {
            // 重置所有卡片样式
            resetCardStyles();

            // 设置选中样式
            int selectedColor = Color.parseColor("#FF6B6B"); // 红色边框
            // The cast holds because this listener is attached only to the three MaterialCardView
            // fields.
            MaterialCardView selectedCard = (MaterialCardView) v;

            selectedCard.setStrokeColor(selectedColor);
            selectedCard.setStrokeWidth(4);

            // 更新选中的月数
            if (v == card1Month) {
                selectedMonths = 1;
            } else if (v == card3Month) {
                selectedMonths = 3;
            } else if (v == card12Month) {
                selectedMonths = 12;
            }

            // 更新总价
            updateTotalPrice();
        };

        // The listeners must be set before the performClick below, which runs this listener to
        // give the 3-month card its red stroke and set the price text.
        card1Month.setOnClickListener(listener);
        card3Month.setOnClickListener(listener);
        card12Month.setOnClickListener(listener);

        // 默认选中3个月
        card3Month.performClick();
    }

    /**
     * Returns all three cards to a grey, 2-wide stroke so only the clicked card keeps the 4-wide
     * highlight.
     */
    private void resetCardStyles() {
        int defaultColor = Color.parseColor("#E0E0E0");

        card1Month.setStrokeColor(defaultColor);
        card1Month.setStrokeWidth(2);

        card3Month.setStrokeColor(defaultColor);
        card3Month.setStrokeWidth(2);

        card12Month.setStrokeColor(defaultColor);
        card12Month.setStrokeWidth(2);
    }

    /**
     * Example: with selectedMonths 12 the else branch picks prices[2], giving "¥89.99" and the
     * button label "立即订阅 (12个月)".
     */
    private void updateTotalPrice() {
        double total;
        if (selectedMonths == 1) {
            total = prices[0];
        } else if (selectedMonths == 3) {
            total = prices[1];
        } else {
            total = prices[2];
        }

        tvTotalPrice.setText(String.format("¥%.2f", total));
        btnSubscribe.setText("立即订阅 (" + selectedMonths + "个月)");
    }

    private void createOrder() {
        double totalPrice;
        if (selectedMonths == 1) {
            totalPrice=prices[0];
        } else if (selectedMonths == 3) {
            totalPrice=prices[1];
        } else {
            totalPrice=prices[2];
        }

        // Disabled so further taps are ignored while the order request is in flight.
        btnSubscribe.setEnabled(false);
        btnSubscribe.setText("创建订单中...");
        // Needs a logged-in user: a null user here throws before any request is sent.
        User u=UserHolder.getInstance().getUser();
        SubscriptionReq req = new SubscriptionReq(u.getId(), selectedPayType, selectedMonths, touid);

        api.CreateSubscriptionOrder(req).enqueue(new Callback<SubscriptionResp>() {
            @Override
            public void onResponse(Call<SubscriptionResp> call, Response<SubscriptionResp> response) {
                // A response without a body makes getPayUrl throw NullPointerException, which the
                // catch below shows as a "下单失败:" toast.
                try {
                    String payUrl = response.body().getPayUrl();
                    // Stored before the UI lambda runs, so startPolling's requests use this
                    // order's number.
                    currentOutTradeNo = response.body().getOrderNo();

                    // The browser launch and the start of polling both run on the UI thread, in
                    // that order.
                    runOnUiThread(() -> {

                        tabs.launchUrl(SubscriptionActivity.this, Uri.parse(payUrl));
                        startPolling();
                    });

                } catch (Exception e) {
                    runOnUiThread(() -> Toast.makeText(SubscriptionActivity.this, "下单失败:" + e.getMessage(), Toast.LENGTH_SHORT).show());
                }
            }

            @Override
            public void onFailure(Call<SubscriptionResp> call, Throwable t) {

            }

        });
    }
        /**
         * Runs at most 30 rounds spaced 1.5 seconds apart, so about 45 seconds before the timeout
         * path.
         */
        private void startPolling() {
            isPolling = true;

            pollingThread = new Thread(() -> {
                // Each round enqueues a request without waiting for its answer, so answers may
                // arrive out of order or after the loop has ended.
                for (int i = 0; i < 30 && isPolling; i++) {  // 循环条件：次数<30 且 isPolling为true
                    try {
                        // 轮询状态
                        api.getSubOrderStatus(currentOutTradeNo).enqueue(new Callback<SubOrderStatusResp>() {
                            @Override
                            public void onResponse(Call<SubOrderStatusResp> call, Response<SubOrderStatusResp> response) {
                                // 检查activity状态和轮询标志
                                if (!isPolling || isFinishing() || isDestroyed()) return;

                                // Success needs an HTTP success, a non-null body and a body code
                                // of 200; any other reply leaves polling running.
                                if (response.isSuccessful() && response.body() != null && response.body().getCode() == 200) {
                                    // Cleared here so the loop exits at its next check and any
                                    // later answers are ignored.
                                    isPolling = false;
                                    runOnUiThread(() -> {
                                        if (!isFinishing() && !isDestroyed()) {
                                            onPaySuccess();
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onFailure(Call<SubOrderStatusResp> call, Throwable t) {

                            }


                        });

                        Thread.sleep(1500);  // 等待1.5秒再查下次

                    } catch (InterruptedException e) {
                        // 处理线程中断
                        Thread.currentThread().interrupt();
                        // An interrupt ends the loop early, but isPolling is still true, so the
                        // timeout message below still appears if the activity is alive.
                        break;
                    }
                }

                // 循环结束后再次检查activity状态
                if (isPolling && !isFinishing() && !isDestroyed()) {
                    isPolling = false;
                    runOnUiThread(() -> {
                        if (!isFinishing() && !isDestroyed()) {
                            onPayTimeout();
                        }
                    });
                }
            });

            pollingThread.start();
        }

    /**
     * Only shows a toast and leaves the activity open.
     */
    private void onPaySuccess() {
        Toast.makeText(this, "订阅成功", Toast.LENGTH_LONG).show();
    }

    private void onPayTimeout() {
        Toast.makeText(this, "支付超时，请重试", Toast.LENGTH_LONG).show();
    }

}
