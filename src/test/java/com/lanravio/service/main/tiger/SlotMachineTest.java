package com.lanravio.service.main.tiger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.lanravio.service.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.dialog.RankDialog;
import app.dialog.SlotCoinDetailDialog;
import app.dialog.SlotCoinListDialog;
import app.dialog.SlotFragment;
import app.dialog.TigerRulesDialog;

/** The slot screen on the backend stand-in; each test plays as a new device (120 coins, bets 10 to 200). */
@RunWith(RobolectricTestRunner.class)
public class SlotMachineTest {
    private String device;

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private int server(String path, String field) {
        try (InputStreamReader in = new InputStreamReader(
                new URL(System.getProperty("api.base.url") + path + "?deviceId=" + device).openStream())) {
            return JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("data").get(field).getAsInt();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private int serverCoins() {
        return server("v1/coins", "coins");
    }

    private SlotFragment open(String name) throws InterruptedException {
        device = "slot-" + name;
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, device);
        TigerActivity tiger = Robolectric.buildActivity(TigerActivity.class).setup().get();
        SlotFragment slot = (SlotFragment) tiger.getSupportFragmentManager().findFragmentById(R.id.iz);
        waitFor(() -> slot.getUserCoins() == 120);
        return slot;
    }

    /** No spin under way or due: the button is free and no free spin is left. */
    private static boolean idle(SlotFragment slot) {
        return slot.requireView().findViewById(R.id.startBtn).isEnabled()
                && slot.requireView().findViewById(R.id.tv_freeTimes).getVisibility() != View.VISIBLE;
    }

    private static void click(SlotFragment slot, int id) {
        slot.requireView().findViewById(id).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    @Test
    public void aSpinMovesTheBalanceByTheResult() throws Exception {
        SlotFragment slot = open("spin");
        TextView balance = slot.requireView().findViewById(R.id.userCoinNumTotal);
        RecyclerView reel = slot.requireView().findViewById(R.id.reel1);
        click(slot, R.id.startBtn);
        waitFor(() -> reel.getAdapter().getItemCount() > 3 && idle(slot)
                && balance.getText().toString().equals(String.valueOf(serverCoins())));
        assertEquals(serverCoins(), slot.getUserCoins());
        // One bet of 10 was taken: the jackpot pool (50000 in the seed) holds it.
        assertEquals(50010, server("v1/slot/config", "slotGamePoolSize"));
    }

    @Test
    public void anAutoSpinRunsItsSpinsThenGivesTheButtonBack() throws Exception {
        SlotFragment slot = open("auto");
        TextView start = slot.requireView().findViewById(R.id.startBtn);
        click(slot, R.id.auto);
        click(slot, R.id.auto1);
        assertEquals("Stop", start.getText().toString());
        TextView balance = slot.requireView().findViewById(R.id.userCoinNumTotal);
        waitFor(() -> "Spin".equals(start.getText().toString()) && idle(slot)
                && balance.getText().toString().equals(String.valueOf(serverCoins())));
        assertTrue(server("v1/slot/config", "slotGamePoolSize") > 50000);
    }

    @Test
    public void stoppingBetweenAutoSpinsStartsNoOtherSpin() throws Exception {
        SlotFragment slot = open("stop");
        TextView start = slot.requireView().findViewById(R.id.startBtn);
        click(slot, R.id.auto);
        click(slot, R.id.auto1);
        // The first spin has ended once the button takes a tap again; the next one is due.
        waitFor(start::isEnabled);
        click(slot, R.id.startBtn);
        for (int i = 0; i < 50; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertEquals("Spin", start.getText().toString());
        assertEquals(50010, server("v1/slot/config", "slotGamePoolSize"));
    }

    @Test
    public void rulesRankAndCoinPacksOpen() throws Exception {
        SlotFragment slot = open("dialogs");
        FragmentManager dialogs = slot.getChildFragmentManager();
        click(slot, R.id.rule_iv);
        click(slot, R.id.rank_iv);
        click(slot, R.id.buyCoins);
        assertNotNull(dialogs.findFragmentByTag(TigerRulesDialog.class.getSimpleName()));
        Fragment rank = dialogs.findFragmentByTag(RankDialog.class.getSimpleName());
        assertEquals("lucky_anna", ((TextView) rank.requireView().findViewById(R.id.name1)).getText().toString());
        assertNotNull(dialogs.findFragmentByTag(SlotCoinListDialog.class.getSimpleName()));
    }

    @Test
    public void aPaidCoinPackReachesTheBalance() throws Exception {
        SlotFragment slot = open("pack");
        click(slot, R.id.buyCoins);
        SlotCoinListDialog packs = (SlotCoinListDialog) slot.getChildFragmentManager()
                .findFragmentByTag(SlotCoinListDialog.class.getSimpleName());
        RecyclerView rows = packs.requireView().findViewById(R.id.offer_rv);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        HttpURLConnection paid = (HttpURLConnection) new URL(System.getProperty("api.base.url")
                + "backend/paid?purchaseToken=slot-pack").openConnection();
        paid.setRequestMethod("POST");
        assertEquals(200, paid.getResponseCode());
        Intent receipt = new Intent().putExtra("originalJson", "{\"purchaseToken\":\"slot-pack\"}").putExtra("signature", "s");
        slot.onPurchased(receipt, "$0.99");
        waitFor(() -> slot.getUserCoins() == 220);
        assertEquals(220, serverCoins());
    }

    @Test
    public void aSpinWithFewerCoinsThanTheBetBringsTheCoinDialog() throws Exception {
        SlotFragment slot = open("short");
        for (int i = 0; i < 4; i++) {
            click(slot, R.id.bet_add);
        }
        assertEquals("Bet 200", ((TextView) slot.requireView().findViewById(R.id.tv_coin_cost)).getText().toString());
        click(slot, R.id.startBtn);
        assertNotNull(slot.getChildFragmentManager().findFragmentByTag(SlotCoinDetailDialog.class.getSimpleName()));
        assertEquals(120, serverCoins());
    }
}
