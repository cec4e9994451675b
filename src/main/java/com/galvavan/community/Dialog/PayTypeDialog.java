package com.galvavan.community.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galvavan.community.R;

public class PayTypeDialog extends Dialog {

    public interface OnPayTypeSelectedListener {
        void onSelected(String payType);
    }

    private String selectedType = "alipay";
    private OnPayTypeSelectedListener listener;

    public PayTypeDialog(Context context) {
        super(context, R.style.BottomDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay_type);

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.BottomDialogAnimation);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        initViews();
    }

    private void initViews() {
        LinearLayout layoutAlipay = findViewById(R.id.layout_alipay);
        LinearLayout layoutWxpay  = findViewById(R.id.layout_wxpay);
        TextView btnConfirm       = findViewById(R.id.btn_confirm);

        View indicatorAlipay = findViewById(R.id.indicator_alipay);
        View indicatorWxpay  = findViewById(R.id.indicator_wxpay);

        // 默认选中支付宝
        updateSelection(layoutAlipay, layoutWxpay, indicatorAlipay, indicatorWxpay, "alipay");

        layoutAlipay.setOnClickListener(v -> {
            selectedType = "alipay";
            updateSelection(layoutAlipay, layoutWxpay, indicatorAlipay, indicatorWxpay, "alipay");
        });

        layoutWxpay.setOnClickListener(v ->  {
          selectedType = "alipay";
            // 微信支付暂不可用，保持支付宝选中
            Toast.makeText(v.getContext(), "当前暂不支持微信支付", Toast.LENGTH_SHORT).show();
            updateSelection(layoutAlipay, layoutWxpay, indicatorAlipay, indicatorWxpay, "alipay");
        });

        btnConfirm.setOnClickListener(v -> {
            if (listener != null) listener.onSelected(selectedType);
            dismiss();
        });

        findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());
    }

    private void updateSelection(LinearLayout layoutAlipay, LinearLayout layoutWxpay,
                                  View indicatorAlipay, View indicatorWxpay, String type) {
        if (type.equals("alipay")) {
            layoutAlipay.setBackgroundResource(R.drawable.bg_pay_type_selected);
            layoutWxpay.setBackgroundResource(R.drawable.bg_pay_type_normal);
            indicatorAlipay.setVisibility(View.VISIBLE);
            indicatorWxpay.setVisibility(View.INVISIBLE);
        } else {
            layoutAlipay.setBackgroundResource(R.drawable.bg_pay_type_normal);
            layoutWxpay.setBackgroundResource(R.drawable.bg_pay_type_selected);
            indicatorAlipay.setVisibility(View.INVISIBLE);
            indicatorWxpay.setVisibility(View.VISIBLE);
        }
    }

    public void setOnPayTypeSelectedListener(OnPayTypeSelectedListener listener) {
        this.listener = listener;
    }
}
