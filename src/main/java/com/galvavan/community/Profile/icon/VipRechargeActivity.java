/*
 * Lets a user pick a membership tier and duration, shows the prices and the tier's privilege list,
 * then creates a recharge order and watches for its payment. Card clicks and the duration radio
 * group write selectedLevel and selectedDuration, which index parallel arrays; updateSelection and
 * updatePrice redraw the screen from those two fields. The upgrade button opens a pay-type dialog,
 * and the chosen type goes to startPayment, which posts the order, opens the returned pay URL in a
 * Custom Tab and starts a polling thread. That thread shares currentOutTradeNo and the volatile
 * isPolling flag with the network callbacks. Polling ends on a code-200 status reply, on timeout,
 * or when the flag is cleared.
 */
package com.galvavan.community.Profile.icon;

import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.cardview.widget.CardView;

import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;
import com.galvavan.community.Activity.BaseActivity;
import com.galvavan.community.ApiService;
import com.galvavan.community.Dialog.PayTypeDialog;
import com.galvavan.community.Post.User;
import com.galvavan.community.R;
import com.galvavan.community.RetrofitClient;
import com.galvavan.community.UserHolder;
import com.galvavan.community.Util.VipOrderStatusResp;
import com.galvavan.community.Util.VipRechargeReq;
import com.galvavan.community.Util.VipRechargeResp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VipRechargeActivity extends BaseActivity {
    private ApiService api;
    /**
     * Level constants 0 to 2 are indices into basePrices and the privileges table. Duration
     * constants 0 to 2 index durationMultipliers and durationMonths, so all these arrays must keep
     * three entries in the same order.
     */
    private static final int LEVEL_SILVER = 0;
    private static final int LEVEL_GOLD = 1;
    private static final int LEVEL_DIAMOND = 2;
    private static final int DURATION_MONTH = 0;
    private static final int DURATION_QUARTER = 1;
    private static final int DURATION_YEAR = 2;
    /**
     * Gold starts selected, and updateUI in onCreate draws this default before any click.
     */
    private int selectedLevel = LEVEL_GOLD;
    private int selectedDuration = DURATION_MONTH;
    private String selectedPayType;


    /**
     * Monthly base price per tier, indexed by level.
     */
    private final int[] basePrices = {18, 38, 68};
    /**
     * The base price is multiplied by this to get the discounted total, e.g. a quarter costs 2.7
     * months instead of 3.
     */
    private final double[] durationMultipliers = {1.0, 2.7, 9.0};
    /**
     * Used both for the undiscounted total and as the month count sent in the order request.
     */
    private final int[] durationMonths = {1, 3, 12};


    private CardView cardSilver, cardGold, cardDiamond;
    private TextView tvPriceSilver, tvPriceGold, tvPriceDiamond;
    private TextView tvOriginalPrice, tvFinalPrice, tvSaveInfo;
    private RadioGroup rgDuration;
    private MaterialButton btnUpgrade;
    private LinearLayout layoutPrivileges;
    /**
     * Written from the create-order reply and read by each polling pass, so it must be set before
     * startPolling runs.
     */
    private String currentOutTradeNo; // 当前订单号
    private Thread pollingThread;     // 轮询线程
    /**
     * Being volatile, a false written from a status callback or after the timeout is seen by the
     * polling loop on its own thread.
     */
    private volatile boolean isPolling = false; // 轮询标记（防重复）
    private final Gson gson = new Gson();
    private final CustomTabsIntent tabs = new CustomTabsIntent.Builder().build();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // api must exist before any button click can reach startPayment or startPolling.
        api = RetrofitClient.getInstance().create(ApiService.class);
        initViews();
        setupListeners();
        updateUI();
    }

    @Override
    public int layoutRes() {
        return R.layout.activity_vip;
    }


    private void initViews() {
        cardSilver = findViewById(R.id.card_silver);
        cardGold = findViewById(R.id.card_gold);
        cardDiamond = findViewById(R.id.card_diamond);
        tvPriceSilver = findViewById(R.id.tv_price_silver);
        tvPriceGold = findViewById(R.id.tv_price_gold);
        tvPriceDiamond = findViewById(R.id.tv_price_diamond);
        tvOriginalPrice = findViewById(R.id.tv_original_price);
        tvFinalPrice = findViewById(R.id.tv_final_price);
        tvSaveInfo = findViewById(R.id.tv_save_info);
        rgDuration = findViewById(R.id.rg_duration);
        btnUpgrade = findViewById(R.id.btn_upgrade);
        layoutPrivileges = findViewById(R.id.layout_privileges);

        // The month button is checked here, before setupListeners attaches the change listener, so
        // no callback fires. That is why it must match the initial DURATION_MONTH.
        rgDuration.check(R.id.rb_month);
    }

    private void setupListeners() {
        cardSilver.setOnClickListener(v -> {
            selectedLevel = LEVEL_SILVER;
            updateSelection();
        });

        cardGold.setOnClickListener(v -> {
            selectedLevel = LEVEL_GOLD;
            updateSelection();
        });

        cardDiamond.setOnClickListener(v -> {
            selectedLevel = LEVEL_DIAMOND;
            updateSelection();
        });

        // Maps the checked radio id to a duration index. An unrecognised id leaves
        // selectedDuration as it was but still recomputes the price.
        rgDuration.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_month) {
                selectedDuration = DURATION_MONTH;
            } else if (checkedId == R.id.rb_quarter) {
                selectedDuration = DURATION_QUARTER;
            } else if (checkedId == R.id.rb_year) {
                selectedDuration = DURATION_YEAR;
            }
            updatePrice();
        });

        btnUpgrade.setOnClickListener(v -> {
            int price = calculateFinalPrice();

            if(selectedLevel==LEVEL_SILVER){

            }else if(selectedLevel==LEVEL_GOLD){

            }
            // The month count is captured when the button is tapped, while selectedLevel is read
            // again when the dialog reports the chosen pay type.
            int month = durationMonths[selectedDuration];
            PayTypeDialog payTypeDialog=new PayTypeDialog(this);
            payTypeDialog.setOnPayTypeSelectedListener(pay->{
                this.selectedPayType=pay;
                startPayment(selectedLevel, month,selectedPayType);
            });
            payTypeDialog.show();
        });
    }

    /**
     * Resets all three cards to flat and dimmed, then raises only the selected one (gold uses
     * elevation 12, the others 8). After that it refreshes the price and the privilege rows.
     */
    private void updateSelection() {
        cardSilver.setCardElevation(0);
        cardGold.setCardElevation(0);
        cardDiamond.setCardElevation(0);
        cardSilver.setAlpha(0.7f);
        cardGold.setAlpha(0.7f);
        cardDiamond.setAlpha(0.7f);

        switch (selectedLevel) {
            case LEVEL_SILVER:
                cardSilver.setCardElevation(8);
                cardSilver.setAlpha(1.0f);
                break;
            case LEVEL_GOLD:
                cardGold.setCardElevation(12);
                cardGold.setAlpha(1.0f);
                break;
            case LEVEL_DIAMOND:
                cardDiamond.setCardElevation(8);
                cardDiamond.setAlpha(1.0f);
                break;
        }

        updatePrice();
        updatePrivileges();
    }

    /**
     * Example for gold and quarter: base 38, months 3, multiplier 2.7 give originalTotal 114,
     * finalTotal 102 and saved 12.
     */
    private void updatePrice() {
        int basePrice = basePrices[selectedLevel];
        double multiplier = durationMultipliers[selectedDuration];
        int months = durationMonths[selectedDuration];

        int originalTotal = (int) (basePrice * months);
        // The cast truncates toward zero, so 38 × 2.7 = 102.6 becomes 102.
        int finalTotal = (int) (basePrice * multiplier);
        int saved = originalTotal - finalTotal;

        tvPriceSilver.setText("¥" + basePrices[LEVEL_SILVER]);
        tvPriceGold.setText("¥" + basePrices[LEVEL_GOLD]);
        tvPriceDiamond.setText("¥" + basePrices[LEVEL_DIAMOND]);

        tvOriginalPrice.setText("¥" + originalTotal);
        tvFinalPrice.setText("¥" + finalTotal);

        // For a one-month plan the multiplier is 1.0, so saved is 0. The saving line is hidden and
        // the strike-through is removed. OR and AND-NOT change only that flag and keep the other
        // paint flags.
        if (saved > 0) {
            tvSaveInfo.setText("已为您节省 ¥" + saved);
            tvSaveInfo.setVisibility(LinearLayout.VISIBLE);
            tvOriginalPrice.setPaintFlags(tvOriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            tvSaveInfo.setVisibility(LinearLayout.GONE);
            tvOriginalPrice.setPaintFlags(tvOriginalPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }

        String levelName = (selectedLevel == LEVEL_SILVER) ? "白银" : (selectedLevel == LEVEL_GOLD) ? "黄金" : "钻石";
        btnUpgrade.setText("立即开通" + levelName + "会员");
    }

    /**
     * Uses the same formula as finalTotal in updatePrice, so the charged amount matches the one
     * displayed.
     */
    private int calculateFinalPrice() {
        int basePrice = basePrices[selectedLevel];
        double multiplier = durationMultipliers[selectedDuration];
        return (int) (basePrice * multiplier);
    }

    private void updatePrivileges() {
        // Clearing first stops repeated selections from appending duplicate rows.
        layoutPrivileges.removeAllViews();

        // Rows are indexed by level and each tier extends the one before: 3, 5 and 7 entries.
        String[][] privileges = {
                {"身份标识", "专属徽章", "昵称高亮"},
                {"身份标识", "专属徽章", "昵称高亮", "免广告", "高清头像"},
                {"身份标识", "专属徽章", "昵称高亮", "免广告", "高清头像", "专属客服", "优先推荐"}
        };

        String[] currentPrivileges = privileges[selectedLevel];

        for (String privilege : currentPrivileges) {
            LinearLayout item = new LinearLayout(this);
            item.setOrientation(LinearLayout.HORIZONTAL);
            item.setGravity(Gravity.CENTER_VERTICAL);
            item.setPadding(0, 8, 0, 8);

            ImageView icon = new ImageView(this);
            // The icon size and the paddings below are plain integers passed straight to the view
            // calls.
            icon.setLayoutParams(new LinearLayout.LayoutParams(20, 20));
            icon.setImageResource(R.drawable.ic_check);
            // The tint follows the tier, with silver and any other value taking the last colour.
            icon.setColorFilter(selectedLevel == LEVEL_GOLD ? Color.parseColor("#FFD700") :
                    selectedLevel == LEVEL_DIAMOND ? Color.parseColor("#00D4FF") : Color.parseColor("#C0C0C0"));

            android.widget.TextView text = new android.widget.TextView(this);
            text.setText(privilege);
            text.setTextColor(Color.parseColor("#CCCCCC"));
            text.setTextSize(14);
            text.setPadding(12, 0, 0, 0);

            item.addView(icon);
            item.addView(text);
            layoutPrivileges.addView(item);
        }
    }

    private void updateUI() {
        // updateSelection already rebuilds the privilege rows, so the next call just rebuilds the
        // same list after removeAllViews.
        updateSelection();
        updatePrivileges();
    }

    private void startPayment(int selectedLevel, int month, String selectedPayType) {

        // Reads the logged-in user from UserHolder. The request carries that user's id, the level
        // index, the month count and the pay type.
        User u = UserHolder.getInstance().getUser();
        VipRechargeReq vipRechargeReq=new VipRechargeReq(u.getId(),selectedLevel,month,selectedPayType);
        Call<VipRechargeResp> call = api.CreateVipOrder(vipRechargeReq);
        call.enqueue(new Callback<VipRechargeResp>() {
            @Override
            public void onResponse(Call<VipRechargeResp> call, Response<VipRechargeResp> response) {
                // If the reply has no body, body() returns null and the exception is caught and
                // shown as an order-failure toast, so no URL is opened and no polling starts.
                try {
                    String payUrl =response.body().getPayUrl();//支付地址
                    // Stored before polling starts, because every status query reads this field.
                    currentOutTradeNo = response.body().getOrderNo();//支付的订单号

                    //回到主线程
                    runOnUiThread(() -> {
                        // The tab launch and startPolling share one UI-thread runnable, so polling
                        // begins only after the pay page is opened.
                        tabs.launchUrl(VipRechargeActivity.this, Uri.parse(payUrl));
                        // 拉起支付后启动轮询
                        startPolling();
                    });

                }catch (Exception e){
                    runOnUiThread(()->{
                        Toast.makeText(VipRechargeActivity.this,"下单失败:" + e.getMessage(),Toast.LENGTH_SHORT).show();
                    });
                }
            }

            @Override
            public void onFailure(Call<VipRechargeResp> call, Throwable t) {
                Toast.makeText(VipRechargeActivity.this, "下单失败:" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }


    private void startPolling() {
        // The flag is set before the thread starts so the loop condition is already true on its
        // first check.
        isPolling = true;
        // Each pass sends one asynchronous status query and sleeps 1.5 seconds without waiting for
        // the reply, so up to 30 queries may be in flight across the 45-second window.
        pollingThread = new Thread(() -> {
            int maxPollCount = 30; // 45秒超时（每1.5秒查一次）
            int pollCount = 0;

            while (pollCount < maxPollCount && isPolling) {
                try {
                    Call<VipOrderStatusResp> call = api.getVipOrderStatus(currentOutTradeNo);
                    call.enqueue(new Callback<VipOrderStatusResp>() {
                        @Override
                        public void onResponse(Call<VipOrderStatusResp> call, Response<VipOrderStatusResp> response) {
                            // 关键：判断Activity是否存活
                            if (!isPolling || isFinishing() || isDestroyed()) {
                                return;
                            }
                            // Success needs an HTTP success, a non-null body and code 200. Any
                            // other reply, or a network failure, leaves polling running.
                            if (response.isSuccessful()&&response.body()!=null&&response.body().getCode()==200) {
                                // 停止轮询
                                isPolling=false;
                                // 回到主线程更新UI
                                runOnUiThread(() -> {
                                    // Checked again because the activity may finish between
                                    // posting this runnable and running it.
                                    if (!isFinishing() && !isDestroyed()) {
                                        onPaySuccess();
                                    }
                                });
                            }
                        }

                        @Override
                        public void onFailure(Call<VipOrderStatusResp> call, Throwable t) {
                        }
                    });

                    // 间隔1.5秒轮询
                    Thread.sleep(1500);
                    // The count advances only after a full sleep. An interrupt leaves the loop
                    // through the catch instead.
                    pollCount++;
                } catch (InterruptedException e) {
                    // Restores the interrupt status before breaking. The flag is still true
                    // afterwards, so the timeout check below runs as well.
                    Thread.currentThread().interrupt();
                    break;
                }
            }

            // 超时未成功，提示重试
            if (isPolling && !isFinishing() && !isDestroyed()) {
                // Clearing the flag makes any status reply that arrives late return early in
                // onResponse.
                isPolling = false;
                runOnUiThread(() -> {
                    if (!isFinishing() && !isDestroyed()) {
                        onPayTimeout();
                    }
                });
            }
        });
        // A new thread is started each time a create-order reply succeeds.
        pollingThread.start();
    }

    // 支付成功/超时回调方法
    private void onPaySuccess() {
        // Reached only from a code-200 status reply, through runOnUiThread.
        Toast.makeText(this, "充值成功", Toast.LENGTH_LONG).show();
    }

    private void onPayTimeout() {
        // Reached only from the polling thread's timeout path, through runOnUiThread.
        Toast.makeText(this, "支付超时，请重试", Toast.LENGTH_LONG).show();
    }
}
