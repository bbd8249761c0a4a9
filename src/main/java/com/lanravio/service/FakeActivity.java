/*
 * Forwards the launch to SplashV2Activity, copying selected extras, then posts a "checkin" event
 * and finishes so that no screen of its own stays on the back stack.
 */
package com.lanravio.service;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import org.greenrobot.eventbus.EventBus;

import com.lanravio.service.main.SplashV2Activity;
import com.tikbooster.fans.follower.like.app.R;

public class FakeActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ab);


        Intent intent = new Intent(this, SplashV2Activity.class);
        // IS_PUSH is forwarded as int 1 whatever its value. IS_INVITE is forwarded only when it is
        // the string "1", together with INVITE_MESSAGE.
        if (getIntent().hasExtra("IS_PUSH")) {
            intent.putExtra("IS_PUSH", 1);
        }
        if (getIntent().hasExtra("IS_INVITE")) {
            String inviteFlag = getIntent().getStringExtra("IS_INVITE");
            if ("1".equals(inviteFlag)) {
                intent.putExtra("IS_INVITE", 1);
                intent.putExtra("INVITE_MESSAGE", getIntent().getStringExtra("INVITE_MESSAGE"));
            }
        }
        startActivity(intent);
        // Posted to the default EventBus after startActivity has been called and before finish.
        EventBus.getDefault().post("checkin");
        finish();
    }

}
