package com.lanravio.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import com.lanravio.service.main.SplashV2Activity;

@RunWith(RobolectricTestRunner.class)
public class FakeActivityTest {
    private Intent launch(String isInvite) {
        Intent intent = new Intent().putExtra("IS_PUSH", "yes").putExtra("IS_INVITE", isInvite)
                .putExtra("INVITE_MESSAGE", "code 42");
        FakeActivity fake = Robolectric.buildActivity(FakeActivity.class, intent).setup().get();
        return Shadows.shadowOf(fake).getNextStartedActivity();
    }

    @Test
    public void pushAndInviteReachTheMainScreen() {
        SplashV2Activity main = Robolectric.buildActivity(SplashV2Activity.class, launch("1")).setup().get();
        assertEquals(1, main.getIntent().getIntExtra("IS_PUSH", 0));
        assertEquals(1, main.getIntent().getIntExtra("IS_INVITE", 0));
        assertEquals("code 42", main.getIntent().getStringExtra("INVITE_MESSAGE"));
    }

    @Test
    public void onlyTheInviteFlagOnePassesTheInviteOn() {
        Intent next = launch("0");
        assertEquals(1, next.getIntExtra("IS_PUSH", 0));
        assertFalse(next.hasExtra("IS_INVITE"));
        assertFalse(next.hasExtra("INVITE_MESSAGE"));
    }
}
