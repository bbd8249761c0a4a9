package com.lanravio.service.main.account;

import android.os.Bundle;
import android.widget.EditText;

import io.reactivex.disposables.Disposable;

import com.lanravio.common.net.BaseBean;
import com.lanravio.common.net.Observer;
import com.lanravio.service.base.activity.BaseActivity;
import com.lanravio.service.data.RepositoryNewNew;
import com.lanravio.service.data.bean.request.CustomService;
import com.tikbooster.fans.follower.like.app.R;

import app.support.ToastUtils;

/**
 * The feedback form, opened from the help centre and, with "type" 1008, from the lottery's
 * pay-fail popup: sends the text and an optional email to the support (POST v1/feedback), then
 * closes.
 */
public class FeedbackActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        EditText content = findViewById(R.id.feedback_content);
        EditText email = findViewById(R.id.feedback_email);
        findViewById(R.id.feedback_back).setOnClickListener(v -> finish());
        findViewById(R.id.feedback_submit).setOnClickListener(v -> {
            String text = content.getText().toString().trim();
            if (text.isEmpty()) {
                ToastUtils.show(getString(R.string.feedback_empty));
                return;
            }
            CustomService body = new CustomService(text, email.getText().toString().trim(),
                    getIntent().getIntExtra("type", 0));
            RepositoryNewNew.getInstacne().customService(new Observer<BaseBean<String>>() {
                @Override
                public void OnSuccess(BaseBean<String> result) {
                    ToastUtils.show(getString(R.string.feedback_sent));
                    finish();
                }

                @Override
                public void OnFail(String msg) {
                    ToastUtils.show(msg);
                }

                @Override
                public void OnCompleted() {
                }

                @Override
                public void OnDisposable(Disposable d) {
                }
            }, body);
        });
    }
}
