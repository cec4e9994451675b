/*
 * Lets the user ask one question at a time and shows the latest answer. ask trims the input,
 * disables the send button, shows a waiting text and posts the question with askAi. The callback
 * re-enables the button and either shows the reply or clears the text and shows a toast. onCreate
 * sets no content view itself, so the views it looks up must be in place once super.onCreate
 * returns.
 */
package com.galvavan.community.Profile.icon;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.galvavan.community.Activity.BaseActivity;
import com.galvavan.community.ApiService;
import com.galvavan.community.R;
import com.galvavan.community.RetrofitClient;
import com.galvavan.community.Util.AiAskReq;
import com.galvavan.community.Util.AiAskResp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * AI 助手：输入问题，发送到 ai/help，显示回答。每次只显示最近一次的回答。
 */
public class AiChatActivity extends BaseActivity {
    private EditText etQuestion;
    private Button btnSend;
    private TextView tvAnswer;
    private ApiService api;

    @Override
    public int layoutRes() {
        return R.layout.activity_ai_chat;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.iv_title)).setText("AI 助手");

        etQuestion = findViewById(R.id.et_question);
        btnSend = findViewById(R.id.btn_send);
        tvAnswer = findViewById(R.id.tv_answer);
        // Needs RetrofitClient.init to have run first; before that getInstance returns null.
        api = RetrofitClient.getInstance().create(ApiService.class);

        btnSend.setOnClickListener(v -> ask());
    }

    private void ask() {
        String question = etQuestion.getText().toString().trim();
        if (TextUtils.isEmpty(question)) {
            Toast.makeText(this, "请输入问题", Toast.LENGTH_SHORT).show();
            return;
        }
        // 等待回答期间禁止重复发送
        btnSend.setEnabled(false);
        tvAnswer.setText("思考中…");

        // The callbacks run on the main thread, because RetrofitClient sets the main executor, so
        // they can touch the views directly.
        api.askAi(new AiAskReq(question)).enqueue(new Callback<AiAskResp>() {
            @Override
            public void onResponse(Call<AiAskResp> call, Response<AiAskResp> response) {
                // Skips view updates once the screen is closing; the button then simply stays
                // disabled.
                if (isFinishing() || isDestroyed()) return;
                btnSend.setEnabled(true);
                AiAskResp body = response.body();
                // A reply is shown only for an HTTP success whose parsed body reports ok.
                if (response.isSuccessful() && body != null && body.isOk()) {
                    tvAnswer.setText(body.getReply());
                } else {
                    tvAnswer.setText("");
                    Toast.makeText(AiChatActivity.this, "回答失败，请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<AiAskResp> call, Throwable t) {
                if (isFinishing() || isDestroyed()) return;
                btnSend.setEnabled(true);
                tvAnswer.setText("");
                Toast.makeText(AiChatActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
