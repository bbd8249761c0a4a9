package com.lanravio.service;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import org.greenrobot.eventbus.EventBus;

import com.lanravio.service.tiktok.TikTokAppNew;
import com.tikbooster.fans.follower.like.app.R;

/**
 * Log in by TikTok username: on success posts "tiktokLoginSuccess" and closes; an unknown name
 * leaves the screen open.
 */
public class LaunchLoginActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch_login);
        EditText username = findViewById(R.id.login_username);
        TikTokAppNew tikTokApp = new TikTokAppNew(this);
        findViewById(R.id.login_btn).setOnClickListener(v -> {
            String name = username.getText().toString().trim().replaceFirst("^@", "");
            if (TextUtils.isEmpty(name)) {
                Toast.makeText(this, R.string.username_empty, Toast.LENGTH_SHORT).show();
                return;
            }
            tikTokApp.initDialog(this);
            tikTokApp.loginNewV4(getApplicationContext(), name.toLowerCase(), new TikTokAppNew.OnLoginCallV3() {
                @Override
                public void onSuccess() {
                    EventBus.getDefault().post("tiktokLoginSuccess");
                    finish();
                }

                @Override
                public void onFail(String msg) {
                    Toast.makeText(LaunchLoginActivity.this, R.string.lv, Toast.LENGTH_SHORT).show();
                }
            }, true);
        });
    }
}
