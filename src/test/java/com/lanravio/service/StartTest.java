package com.lanravio.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import com.lanravio.service.main.SplashV2Activity;
import com.tikbooster.fans.follower.like.app.R;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherReachesTheMainScreen() {
        ActivityController<FakeActivity> launcher = Robolectric.buildActivity(FakeActivity.class).setup();
        assertTrue(launcher.get().isFinishing());
        Intent next = Shadows.shadowOf(launcher.get()).getNextStartedActivity();
        assertEquals(SplashV2Activity.class.getName(), next.getComponent().getClassName());

        SplashV2Activity main = Robolectric.buildActivity(SplashV2Activity.class, next).setup().get();
        assertNotNull(main.findViewById(R.id.main_tab_bar));
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
    }
}
