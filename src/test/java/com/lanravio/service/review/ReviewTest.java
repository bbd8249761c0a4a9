package com.lanravio.service.review;

import static com.lanravio.service.data.Calls.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tikbooster.fans.follower.like.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReviewTest {
    @Test
    public void aUsernameIsAnalysedAndItsFollowersListed() {
        ReviewLoginActivity login = Robolectric.buildActivity(ReviewLoginActivity.class).setup().get();
        login.findViewById(R.id.qk).performClick();
        assertEquals("Please enter a username", ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(login).peekNextStartedActivity());

        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ((EditText) login.findViewById(R.id.mp)).setText("lena.travels");
        login.findViewById(R.id.qk).performClick();
        Intent next = await(() -> Shadows.shadowOf(login).peekNextStartedActivity());
        ReviewHomeActivity home = Robolectric.buildActivity(ReviewHomeActivity.class, next).setup().get();
        TextView followers = home.findViewById(R.id.review_followers);
        assertEquals("3 Followers", followers.getText().toString());
        assertEquals("205 Likes", ((TextView) home.findViewById(R.id.review_likes)).getText().toString());

        followers.performClick();
        Intent list = Shadows.shadowOf(home).getNextStartedActivity();
        ReviewFollowListActivity follows = Robolectric.buildActivity(ReviewFollowListActivity.class, list).setup().get();
        assertEquals(3, ((RecyclerView) follows.findViewById(R.id.rv_users)).getAdapter().getItemCount());

        ReviewLoginActivity later = Robolectric.buildActivity(ReviewLoginActivity.class).setup().get();
        later.findViewById(R.id.mj).performClick();
        // ButterKnife ignores taps (in every test) until its debounce runs on the main looper.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(later.isFinishing());
    }
}
