package com.lanravio.service.main.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.lanravio.common.net.BaseBean;
import com.lanravio.common.net.Observer;
import com.lanravio.service.AppConfigCache;
import com.lanravio.service.data.Calls;
import com.lanravio.service.data.RepositoryNewNew;
import com.lanravio.service.data.bean.reponse.AppSettings;
import com.lanravio.service.data.bean.reponse.FeedTask;
import com.lanravio.service.data.bean.request.PaymentRequest;
import com.lanravio.service.entity.PrizeEntity;
import com.tikbooster.fans.follower.like.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class LotteryTest {
    private LotteryActivity open(String device) {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, device);
        // Settings cached by an earlier test in this process belong to another device.
        AppConfigCache.Companion.getInstance().setAppSettings(null);
        LotteryActivity lottery = Robolectric.buildActivity(LotteryActivity.class).setup().get();
        // The balance on screen is the backend's once this screen's settings have loaded (read from the
        // cache: the view model's getter would ask the backend again while none has come, and a late
        // answer would overwrite the balance that a spin deducts on the screen).
        Calls.await(() -> {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            AppSettings settings = AppConfigCache.Companion.getInstance().getAppSettings();
            return settings != null && settings.user.coins == shown(lottery.tvCoinCount) ? true : null;
        });
        return lottery;
    }

    private static int shown(TextView view) {
        return Integer.parseInt(view.getText().toString().replace("+", ""));
    }

    @Test
    public void aCoinSpinWinsThePrizeTheBackendDrew() {
        LotteryActivity lottery = open("lottery-spin");
        int before = shown(lottery.tvCoinCount);
        lottery.btnGoTurntable.performClick();
        lottery.lotteryView.performClick();
        // The wheel turns for three seconds, then the win refreshes the balance.
        Calls.await(() -> {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return lottery.tvAddedCoin.getText().length() > 0 ? true : null;
        });
        // The screen shows the gain over its deducted balance; the backend's balance moved by it.
        int prize = shown(lottery.tvAddedCoin);
        assertEquals(before - 30 + prize, lottery.appSettingViewModel.getAppSettings().getValue().user.coins);
        assertTrue(ShadowAlertDialog.getLatestDialog() == null
                || Shadows.shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage().toString().contains(" " + prize + " "));
        // The wheel the server's index is read against is still the coin wheel.
        List<PrizeEntity> wheel = ReflectionHelpers.getField(lottery, "prizes");
        assertEquals("5 10 20 30 0 50 8 100 2", wheel.stream().map(p -> p.text).collect(Collectors.joining(" ")));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aBoughtSpinWaitsOnTheWheelWithTheButtonsLocked() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "lottery-bought");
        String token = "token-" + System.nanoTime();
        Backend.markPaid(token);
        PaymentRequest receipt = new PaymentRequest("test", "turntable_iap", "USD", null,
                "{\"purchaseToken\":\"" + token + "\"}", "signature");
        assertEquals("success", ((BaseBean<String>) Calls.call((Observer<BaseBean<String>> o) ->
                RepositoryNewNew.getInstacne().googlePayCallBack(o, receipt))).getData());
        LotteryActivity lottery = open("lottery-bought");
        Calls.await(() -> {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return "iap".equals(lottery.spinType) ? true : null;
        });
        assertFalse(lottery.btnGoTurntable.isClickable());
        assertFalse(lottery.btnBuyTurntable.isClickable());
    }

    @Test
    public void aSpinWithTooFewCoinsIsRefusedOnTheScreen() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "lottery-poor");
        for (int i = 0; i < 2; i++) {
            // A paid buy: what OnSuccess got.
            assertTrue(Calls.call((Observer<BaseBean<String>> o) -> RepositoryNewNew.getInstacne().buyView(o, "view_100", "followers", "coin", new FeedTask.Media())) instanceof BaseBean);
        }
        LotteryActivity lottery = open("lottery-poor");
        assertEquals(20, shown(lottery.tvCoinCount));
        lottery.btnGoTurntable.performClick();
        lottery.lotteryView.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(20, shown(lottery.tvCoinCount));
        assertTrue(lottery.btnGoTurntable.isClickable());
        assertTrue(ShadowAlertDialog.getLatestDialog() == null || Shadows.shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog())
                .getMessage().toString().equals(lottery.getString(R.string.bx)));
    }
}
