package com.lanravio.service.base.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.state.AppState;

@RunWith(RobolectricTestRunner.class)
public class BillingFlowTest {
    /** A screen that buys through BaseActivity and keeps what reaches its logPurchaseEvent hook. */
    public static class Screen extends BaseActivity {
        final List<String> paid = new ArrayList<>();
        final List<Object> posted = new ArrayList<>();

        @Override
        protected void logPurchaseEvent(int code, Intent data, String price, String orderId, String offerId) {
            paid.add(orderId + " " + offerId + " " + price + " " + data.getStringExtra("signature") + " " + data.getStringExtra("offerType"));
        }

        @Subscribe
        public void onEvent(String event) {
            posted.add(event);
        }
    }

    private Screen screen() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        EventBus.getDefault().register(screen);
        return screen;
    }

    private void buy(Screen screen, String offerType) {
        screen.startBillingFlow("coins_1", offerType, "$4.99");
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void play(Screen screen, int code, String orderId, boolean acknowledged) {
        PlayClientDouble.playAnswers(screen, code, orderId, acknowledged);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void withPlayOutOfReachTheBuyEndsUnpaid() {
        Screen screen = screen();
        buy(screen, "OFFER_TYPE_COINS");
        assertFalse(screen.billingClient.isReady());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals("coins_1", screen.pendingProductId);
        assertEquals(Arrays.asList("END_FRAGMENT_BILLING_CONNECTION"), screen.posted);
        assertTrue(screen.paid.isEmpty());
    }

    @Test
    public void cancelledAndUnavailableEndThePendingBuy() {
        int cancels = AppState.purchaseCancelCount;
        Screen screen = screen();
        buy(screen, "OFFER_TYPE_COINS");
        play(screen, 1, null, false);
        assertEquals(" purchase cancelled", ShadowToast.getTextOfLatestToast());
        assertEquals(cancels + 1, AppState.purchaseCancelCount);
        assertEquals("", screen.pendingProductId);

        buy(screen, "OFFER_TYPE_COINS");
        play(screen, 4, null, false);
        assertEquals("", screen.pendingProductId);
        assertTrue(screen.posted.contains("purchase_item_unavailable"));
        assertEquals(cancels + 1, AppState.purchaseCancelCount);
    }

    @Test
    public void coinsAreConsumed() {
        Screen screen = screen();
        buy(screen, "OFFER_TYPE_COINS");
        PlayClientDouble play = new PlayClientDouble();
        screen.billingClient = play;
        play(screen, 0, "GPA.1", false);
        assertEquals(Arrays.asList("consume token-GPA.1"), play.calls);
        assertEquals(Arrays.asList("GPA.1 coins_1 $4.99 signature-GPA.1 OFFER_TYPE_COINS"), screen.paid);
    }

    @Test
    public void subscriptionsAreAcknowledgedOnce() {
        Screen screen = screen();
        buy(screen, "OFFER_TYPE_SUB");
        PlayClientDouble play = new PlayClientDouble();
        screen.billingClient = play;
        play(screen, 0, "GPA.2", false);
        play(screen, 0, "GPA.3", true);
        assertEquals(Arrays.asList("acknowledge token-GPA.2"), play.calls);
        assertEquals(1, screen.paid.size());
    }

    @Test
    public void aFailedConsumeIsRetriedOnce() {
        Screen screen = screen();
        buy(screen, "OFFER_TYPE_COINS");
        PlayClientDouble play = new PlayClientDouble(6, 6, 0);
        screen.billingClient = play;
        play(screen, 0, "GPA.4", false);
        assertEquals(2, play.calls.size());
        assertTrue(screen.paid.isEmpty());
    }
}
