package com.lanravio.service;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.tikbooster.fans.follower.like.app.R;

/**
 * Instagram log-in page. Instagram's web sign-in can't be had here, so the page only says so and
 * closes on its button; no Instagram account gets stored.
 */
public class InsLoginActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ins_login);
        findViewById(R.id.login_btn).setOnClickListener(v -> finish());
    }
}
