package app.purchase;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.lanravio.service.AppConfigCache;
import com.lanravio.service.base.activity.PlayClientDouble;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PurchaseFragmentTest {
    /** A page that sells through PurchaseFragment and keeps what reaches its logPurchaseEvent hook. */
    public static class Page extends PurchaseFragment {
        final List<String> paid = new CopyOnWriteArrayList<>();

        @Override
        protected void logPurchaseEvent(int code, Intent data, String price, String orderId, String offerId) {
            paid.add(orderId + " " + offerId + " " + price + " " + data.getStringExtra("offerType"));
        }
    }

    private Page page() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Page page = new Page();
        activity.getSupportFragmentManager().beginTransaction().add(page, "page").commitNow();
        return page;
    }

    @Test
    public void withPlayOutOfReachTheBuyEndsUnpaidOrCancelled() {
        Page page = page();
        page.startPurchase("likes_1", "OFFER_TYPE_LIKE", "$1.99");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(page.billingClient.isReady());
        assertNull(shadowOf(page.requireActivity()).getNextStartedActivity());
        assertEquals("likes_1", page.pendingSku);

        PlayClientDouble.playAnswers(page.requireContext(), 1, null, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(" purchase cancelled", ShadowToast.getTextOfLatestToast());
        assertEquals("", page.pendingSku);
        assertTrue(page.paid.isEmpty());
    }

    @Test
    public void aFailedSubscriptionAcknowledgeIsRetriedOnce() {
        Page page = page();
        page.startPurchase("vip_1", "OFFER_TYPE_SUB", "$9.99");
        shadowOf(Looper.getMainLooper()).idle();
        PlayClientDouble play = new PlayClientDouble(6, 6, 0);
        page.billingClient = play;
        PlayClientDouble.playAnswers(page.requireContext(), 0, "GPA.7", false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("acknowledge token-GPA.7", "acknowledge token-GPA.7"), play.calls);
        assertTrue(page.paid.isEmpty());
    }

    @Test
    public void anOwnedPurchaseIsRestoredAndConsumed() throws InterruptedException {
        AppConfigCache.Companion.getInstance().setOfferIdsForGp(Arrays.asList("coins_1"));
        Page page = page();
        page.initBillingClient("followers_tab");
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        PlayClientDouble play = new PlayClientDouble();
        play.owned = "GPA.9";
        page.billingClient = play;
        // Play answers "item already owned", so the page asks for what is owned.
        PlayClientDouble.playAnswers(page.requireContext(), 7, "GPA.8", false);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 100 && page.paid.isEmpty(); i++) {
            Thread.sleep(20);
        }
        assertEquals(Arrays.asList("consume token-GPA.9"), play.calls);
        assertEquals(Arrays.asList("GPA.9 coins_1 0.0 OFFER_TYPE_FOLLOWER_LIKE"), page.paid);
    }
}
