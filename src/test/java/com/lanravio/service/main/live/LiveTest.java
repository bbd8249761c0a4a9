package com.lanravio.service.main.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.lanravio.service.AppConfigCache;
import com.lanravio.service.entity.live.LiveMessage;
import com.lanravio.service.entity.live.PrivateMsgDetail;
import com.lanravio.service.main.CoinBuyActivity;
import com.lanravio.service.main.SplashV2Activity;
import com.tikbooster.fans.follower.like.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStreamReader;
import java.net.URL;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.message.LiveMessageAdapter;
import app.message.PrivateMsgAdapter;
import app.tracking.PageNames;

/** The live tab, the chat list and a chat on the backend stand-in, each test as a new device (120 coins). */
@RunWith(RobolectricTestRunner.class)
public class LiveTest {
    private String device;

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private int serverCoins() {
        try (InputStreamReader in = new InputStreamReader(
                new URL(System.getProperty("api.base.url") + "v1/coins?deviceId=" + device).openStream())) {
            return JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("data").get("coins").getAsInt();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the main screen as a new device and waits for its settings. */
    private SplashV2Activity start(String name) throws InterruptedException {
        device = "live-" + name;
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, device);
        SplashV2Activity main = Robolectric.buildActivity(SplashV2Activity.class).setup().get();
        waitFor(() -> AppConfigCache.Companion.getInstance().getAppSettings() != null
                && AppConfigCache.Companion.getInstance().getAppSettings().user.coins == 120);
        return main;
    }

    private static void clickRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private static Intent nextStarted(Activity activity) {
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    /** Opens the live tab and waits for its first room (Mia). */
    private static void openLiveTab(SplashV2Activity main) throws InterruptedException {
        ViewGroup tabs = main.findViewById(R.id.main_tab_bar);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (PageNames.INSTANCE.getLiveTab().equals(((TextView) tabs.getChildAt(i)).getText().toString())) tabs.getChildAt(i).performClick();
        }
        waitForAnchor(main, "Mia");
    }

    /** Opens the first chat of the message list, as a tap on its row does. */
    private static ChatActivity openChat() throws InterruptedException {
        PrivateMessageListActivity list = Robolectric.buildActivity(PrivateMessageListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.message_rv);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        clickRow(rows, 0);
        Intent open = nextStarted(list);
        assertEquals(101, open.getIntExtra(ChatActivity.Companion.getChatIdKey(), 0));
        return Robolectric.buildActivity(ChatActivity.class, open).setup().get();
    }

    /** Taps the chat's message of that id once it is in; gives the message. */
    private static PrivateMsgDetail tapMessage(ChatActivity chat, int id) throws InterruptedException {
        RecyclerView messages = chat.findViewById(R.id.chat_list);
        List<PrivateMsgDetail> data = ((PrivateMsgAdapter) messages.getAdapter()).getData();
        waitFor(() -> data.stream().anyMatch(m -> m.getId() == id));
        PrivateMsgDetail message = data.stream().filter(m -> m.getId() == id).findFirst().get();
        clickRow(messages, data.indexOf(message));
        return message;
    }

    /** From the first room up to the locked one (Mia, Zoe, Ava). */
    private static void toAva(SplashV2Activity main) throws InterruptedException {
        for (String next : new String[] {"Zoe", "Ava"}) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            main.findViewById(R.id.up_guide).performClick();
            waitForAnchor(main, next);
        }
    }

    private static void waitForAnchor(SplashV2Activity main, String name) throws InterruptedException {
        waitFor(() -> main.findViewById(R.id.girl_name_tv) != null
                && name.equals(((TextView) main.findViewById(R.id.girl_name_tv)).getText().toString()));
    }

    @Test
    public void theLiveTabShowsARoomWhereChatLinesAndGiftsReachTheServer() throws Exception {
        SplashV2Activity main = start("room");
        openLiveTab(main);
        RecyclerView chat = main.findViewById(R.id.hh);
        List<LiveMessage> lines = ((LiveMessageAdapter) chat.getAdapter()).getData();
        waitFor(() -> lines.stream().anyMatch(l -> l.getContent().equals("Hi Mia!")));

        EditText input = main.findViewById(R.id.input_tv);
        input.setText("hello live");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitFor(() -> lines.stream().anyMatch(l -> l.getContent().equals("hello live")));

        RecyclerView gifts = main.findViewById(R.id.gift_rv);
        clickRow(gifts, 0);
        waitFor(() -> serverCoins() == 110 && lines.stream().anyMatch(l -> "rose".equals(l.getGiftName())));
        clickRow(gifts, 1);
        assertEquals(CoinBuyActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        assertEquals(110, serverCoins());

        main.findViewById(R.id.message_button).performClick();
        assertEquals(PrivateMessageListActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void aLockedRoomsCoinDialogShowsAgainAfterTheCoinStoreAndTheBackKeyAndItsNextLiveMovesOneRoom() throws Exception {
        SplashV2Activity main = start("locked");
        openLiveTab(main);
        toAva(main);
        main.findViewById(R.id.lock_tip_layout).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.more_tv).performClick();
        assertEquals(CoinBuyActivity.class.getName(), nextStarted(main).getComponent().getClassName());

        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        main.findViewById(R.id.lock_tip_layout).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The back key closes it as the close button does: the next room plays.
        ShadowDialog.getLatestDialog().onBackPressed();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        waitForAnchor(main, "Mia");

        toAva(main);
        main.findViewById(R.id.lock_tip_layout).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.next_live_button).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals("Mia", ((TextView) main.findViewById(R.id.girl_name_tv)).getText().toString());
    }

    @Test
    public void aChatFromTheListSendsAMessageAndUnlocksALockedOne() throws Exception {
        start("chat");
        ChatActivity chat = openChat();
        RecyclerView messages = chat.findViewById(R.id.chat_list);
        List<PrivateMsgDetail> data = ((PrivateMsgAdapter) messages.getAdapter()).getData();
        tapMessage(chat, 1001);
        for (Intent started = nextStarted(chat); started != null; started = nextStarted(chat)) {
            assertNotEquals(ChatImageActivity.class.getName(), started.getComponent().getClassName());
        }

        EditText edit = chat.findViewById(R.id.chat_edit);
        edit.setText("hi there");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitFor(() -> data.stream().anyMatch(m -> m.getContent().equals("hi there") && m.getOnTheRight()));
        assertEquals(115, serverCoins());
        waitFor(() -> "115".equals(((TextView) chat.findViewById(R.id.tv_coin_num)).getText().toString()));

        PrivateMsgDetail locked = tapMessage(chat, 1002);
        chat.getSupportFragmentManager().executePendingTransactions();
        app.message.PrivateMsgDialog dialog = (app.message.PrivateMsgDialog)
                chat.getSupportFragmentManager().findFragmentByTag("PrivateMsgDialog");
        dialog.requireView().findViewById(R.id.unlock_confirm_btn).performClick();
        waitFor(() -> !locked.getNeedUnlock());
        assertEquals(105, serverCoins());
        assertFalse(locked.getNeedUnlock());
        waitFor(() -> "105".equals(((TextView) chat.findViewById(R.id.tv_coin_num)).getText().toString()));
    }

    @Test
    public void aLockedVideoPlaysUntilItsLockTimeThenAsksToUnlockAndALockedPictureAsksFirst() throws Exception {
        start("media");
        ChatActivity chat = openChat();
        tapMessage(chat, 1003);
        chat.getSupportFragmentManager().executePendingTransactions();
        assertNotNull(chat.getSupportFragmentManager().findFragmentByTag("PrivateMsgDialog"));
        for (Intent started = nextStarted(chat); started != null; started = nextStarted(chat)) {
            assertNotEquals(ChatImageActivity.class.getName(), started.getComponent().getClassName());
        }

        tapMessage(chat, 1004);
        Intent viewer = nextStarted(chat);
        assertEquals(ChatImageActivity.class.getName(), viewer.getComponent().getClassName());
        ChatImageActivity video = Robolectric.buildActivity(ChatImageActivity.class, viewer).setup().get();
        assertNull(video.getSupportFragmentManager().findFragmentByTag("PrivateMsgDialog"));
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNotNull(video.getSupportFragmentManager().findFragmentByTag("PrivateMsgDialog"));
    }
}
