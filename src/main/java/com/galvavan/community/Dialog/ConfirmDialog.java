package com.galvavan.community.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.galvavan.community.R;

public class ConfirmDialog extends Dialog {

    private String title;
    private String cancelText;
    private String confirmText;

    private OnConfirmListener confirmListener;
    private OnCancelListener cancelListener;

    public interface OnConfirmListener {
        void onConfirm();
    }

    public interface OnCancelListener {
        void onCancel();
    }

    public ConfirmDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    /** 设置标题 */
    public ConfirmDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    /** 设置取消按钮文字 */
    public ConfirmDialog setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    /** 设置确认按钮文字 */
    public ConfirmDialog setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    /** 设置确认回调 */
    public ConfirmDialog setOnConfirmListener(OnConfirmListener listener) {
        this.confirmListener = listener;
        return this;
    }

    /** 设置取消回调 */
    public ConfirmDialog setOnCancelListener(OnCancelListener listener) {
        this.cancelListener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm);

        TextView tvTitle = findViewById(R.id.tv_title);
        TextView btnCancel = findViewById(R.id.btn_cancel);
        TextView btnConfirm = findViewById(R.id.btn_confirm);

        // 设置文本
        if (title != null) tvTitle.setText(title);
        if (cancelText != null) btnCancel.setText(cancelText);
        if (confirmText != null) btnConfirm.setText(confirmText);

        // 取消按钮点击
        btnCancel.setOnClickListener(v -> {
            dismiss();
            if (cancelListener != null) cancelListener.onCancel();
        });

        // 确认按钮点击
        btnConfirm.setOnClickListener(v -> {
            dismiss();
            if (confirmListener != null) confirmListener.onConfirm();
        });
    }
}
