package com.lanravio.service.main.post;

import static com.lanravio.service.data.Calls.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.support.CountryUtils;
import app.support.ScreenUtils;

import com.lanravio.common.net.BaseBean;
import com.lanravio.common.net.Observer;
import com.lanravio.service.AppConfigCache;
import com.lanravio.service.FakeActivity;
import com.lanravio.service.LaunchLoginActivity;
import com.lanravio.service.base.activity.PlayClientDouble;
import com.lanravio.service.data.Calls;
import com.lanravio.service.data.RepositoryNewNew;
import com.lanravio.service.data.bean.reponse.AppSettings;
import com.lanravio.service.data.bean.reponse.CoinsResponse;
import com.lanravio.service.data.bean.reponse.Order;
import com.lanravio.service.data.bean.request.ReceiveCoupon;
import com.lanravio.service.data.viewmodel.AppSettingViewModel;
import com.lanravio.service.entity.ChangePageEvent;
import com.lanravio.service.main.CoinBuyActivity;
import com.lanravio.service.main.account.HelpCenterActivity;
import com.lanravio.service.main.SplashV2Activity;
import com.lanravio.service.main.store.CouponUseActivity;
import com.tikbooster.fans.follower.like.app.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.function.Supplier;

import backend.Backend;

/** The offers tab as the start shows it, against the backend stand-in; each test on a new device. */
@RunWith(RobolectricTestRunner.class)
public class OffersTest {
    private ActivityController<SplashV2Activity> app;
    private SplashV2Activity main;
    private PostFragmentV6 tab;

    @Before
    public void startTheApp() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "offers-" + System.nanoTime());
        AppConfigCache.Companion.getInstance().setLimitTimeViewOffer(null); // a start has none cached; an earlier test's stays
        Activity launcher = Robolectric.buildActivity(FakeActivity.class).setup().get();
        app = Robolectric.buildActivity(SplashV2Activity.class, Shadows.shadowOf(launcher).getNextStartedActivity()).setup();
        main = app.get();
        tab = await(() -> (PostFragmentV6) main.getSupportFragmentManager().findFragmentById(R.id.main_container));
        await(() -> tab.prdViewPager.getAdapter());
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities(); // the settings' news dialog
    }

    /** Closes the main screen, so that its tab takes no taps of the next test. */
    @After
    public void closeTheApp() {
        app.pause().stop().destroy();
    }

    private void logIn(String username) {
        tab.etUserName.setText(username);
        tab.etUserName.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    private void signIn() {
        logIn("Lucy.Dance");
        await(() -> "@lucy.dance".equals(tab.tvNickName.getText().toString()) ? true : null);
    }

    @Test
    public void anUnknownUsernameBringsTheNotFoundDialogAndAKnownOneLogsIn() {
        logIn("@nobody_here");
        AlertDialog notFound = (AlertDialog) await(() -> dialogWith(android.R.id.button1));
        assertEquals(tab.getString(R.string.lu).replace("x1", "@nobody_here"), Shadows.shadowOf(notFound).getMessage().toString());
        notFound.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();

        signIn();
        assertEquals("1520", tab.tvFollower.getText().toString());
    }

    @Test
    public void theAccountMenuLogsOutAndTheLanguageSwitchRestartsTheMainScreen() {
        tab.requireView().findViewById(R.id.ts).performClick();
        assertEquals(LaunchLoginActivity.class.getName(), Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        signIn();
        settle();
        tab.requireView().findViewById(R.id.wg).performClick();
        await(() -> dialogWith(R.id.xm)).findViewById(R.id.xm).performClick();
        assertEquals(View.VISIBLE, tab.llLoginTip.getVisibility());

        tab.chooseLanguage.performClick();
        ListView languages = await(() -> popupWith(R.id.a0h)).getContentView().findViewById(R.id.a0h);
        languages.performItemClick(null, 1, 1);
        assertEquals("de", CountryUtils.currentLanguage);
        CountryUtils.applyLanguage("en");
        assertTrue(Shadows.shadowOf(main).getNextStartedActivity().getBooleanExtra("reCreate", false));
    }

    @Test
    public void theHeaderOpensTheHelpCenterAndTheCoinStore() {
        tab.help.performClick();
        await(() -> popupWith(R.id.s3)).getContentView().findViewById(R.id.s3).performClick();
        assertEquals(HelpCenterActivity.class.getName(), Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tab.llCoinWrapper.performClick();
        assertEquals(CoinBuyActivity.class.getName(), Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theSettingsOfferPagesShowAndTheFreeOfferIsClaimed() {
        LiveData<AppSettings> settings = new ViewModelProvider(main).get(AppSettingViewModel.class).getAppSettings();
        AppSettings start = settings.getValue();
        assertEquals(5, tab.prdViewPager.getAdapter().getCount());
        signIn();
        tap(0);
        await(() -> dialogWith(R.id.g4));
        assertFalse(AppConfigCache.Companion.getInstance().getUser().is_new);
        assertEquals("free", orders().get(0).viewOffer.type);
        assertEquals("https://www.tiktok.com/@lucy.dance", orders().get(0).media.getId());
        // The settings the tab reloads after the claim open no second news dialog.
        await(() -> settings.getValue() != start ? true : null);
        assertNull(Shadows.shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aCoinOfferIsBoughtWithACoupon() {
        call((Observer<BaseBean<String>> o) -> RepositoryNewNew.getInstacne().receiveCoupon(o, new ReceiveCoupon(3)));
        signIn();
        View offer = tap(1);
        offer.findViewById(R.id.jt).performClick();
        Intent choose = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals("follow_coin_50", choose.getStringExtra("offerId"));
        CouponUseActivity coupons = Robolectric.buildActivity(CouponUseActivity.class, choose).setup().get();
        RecyclerView usable = coupons.findViewById(R.id.can_use_rv);
        await(() -> usable.getAdapter().getItemCount() > 0 ? true : null);
        usable.measure(0, 0);
        usable.layout(0, 0, 1000, 1000);
        usable.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("+10", ((TextView) offer.findViewById(R.id.jv)).getText().toString());

        offer.findViewById(R.id.gh).performClick();
        await(() -> dialogWith(R.id.g4));
        assertEquals(60, coins());
        assertEquals("follow_coin_50", orders().get(0).viewOffer.offer_id);
        // The header counts to the server's balance.
        await(() -> {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return "60".equals(tab.coinNum.getText().toString()) ? true : null;
        });
        // A tab opened later shows it too.
        EventBus.getDefault().post(new ChangePageEvent(1, 0));
        await(() -> main.findViewById(R.id.tv_coin_num) != null && "60".equals(((TextView) main.findViewById(R.id.tv_coin_num)).getText().toString()) ? true : null);
    }

    @Test
    public void theLimitedTimeOfferIsBoughtWithCoins() {
        signIn();
        // The banner shows on the first screen: the start's settings carry limitTimeViewOffer.
        assertEquals("100 Followers", tab.limitCountTV.getText().toString());
        tab.limitLayout.performClick();
        PopupWindow sheet = await(() -> popupWith(R.id.a5l));
        assertEquals(main.findViewById(android.R.id.content).getHeight(), sheet.getHeight());
        assertTrue(sheet.getHeight() > 0);
        sheet.getContentView().findViewById(R.id.a5l).performClick();
        await(() -> dialogWith(R.id.g4));
        assertEquals(70, coins());
        assertEquals("view_100", orders().get(0).viewOffer.offer_id);
    }

    @Test
    public void aPostAddedByItsLinkIsTheOneALikeOfferLikes() {
        String link = "https://www.tiktok.com/@lucy.dance/video/7001";
        signIn();
        View offer = tap(3);
        addPost(offer, link);
        offer.findViewById(R.id.gh).performClick();
        await(() -> dialogWith(R.id.g4));
        assertEquals(80, coins());
        assertEquals(link + " cover_7001", orders().get(0).media.getId() + " " + orders().get(0).media.getPicture());
    }

    @Test
    public void aFollowersRowAsksForTheLoginThenItsCoinOfferIsBought() {
        tap(0, 1);
        assertEquals(LaunchLoginActivity.class.getName(), Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        signIn();
        tap(0, 1);
        offerDialog().findViewById(R.id.gh).performClick();
        await(() -> dialogWith(R.id.g4));
        assertEquals(70, coins());
        assertEquals("view_100", orders().get(0).viewOffer.offer_id);
    }

    @Test
    public void theFollowersFreeRowClaimsTheNewUsersFollowsWhichTheAccountBadgeCounts() {
        signIn();
        tap(0, 0);
        await(() -> dialogWith(R.id.g4));
        assertEquals("free", orders().get(0).viewOffer.type);
        assertEquals("https://www.tiktok.com/@lucy.dance", orders().get(0).media.getId());
        // The account tab shows the new followers once the settings' animation delay is over.
        EventBus.getDefault().post(new ChangePageEvent(1, 0));
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(Integer.parseInt(((TextView) main.findViewById(R.id.followers_up_tv)).getText().toString()) >= 5);
    }

    @Test
    public void aHeartsRowBuysLikesForAPost() {
        signIn();
        tap(1, 0);
        View offer = offerDialog();
        addPost(offer, "https://www.tiktok.com/@lucy.dance/video/7001");
        offer.findViewById(R.id.gh).performClick();
        await(() -> dialogWith(R.id.g4));
        assertEquals(80, coins());
        assertEquals("like_100", orders().get(0).viewOffer.offer_id);
    }

    @Test
    public void theFollowersPlayRowAndTheSubscribeRowEndUnpaidInPlay() {
        signIn();
        tap(0, 3);
        offerDialog().findViewById(R.id.gh).performClick();
        PlayClientDouble.playAnswers(main, 1, null, false);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(" purchase cancelled", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        tap(4, 0);
        View subscription = offerDialog();
        // Its followers and coins, with no per-day block, and its price.
        ViewGroup rows = subscription.findViewById(R.id.l0);
        assertEquals(2, rows.getChildCount());
        for (int i = 0; i < 2; i++) {
            assertEquals(View.GONE, rows.getChildAt(i).findViewById(R.id.acc).getVisibility());
        }
        assertEquals("+100 +50", ((TextView) rows.getChildAt(0).findViewById(R.id.kv)).getText() + " " + ((TextView) rows.getChildAt(1).findViewById(R.id.kv)).getText());
        assertEquals("Pay 2.99", ((TextView) subscription.findViewById(R.id.a5m)).getText().toString());
        subscription.findViewById(R.id.gh).performClick();
        PlayClientDouble.playAnswers(main, 1, null, false);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(" purchase cancelled", ShadowToast.getTextOfLatestToast());
        assertTrue(orders().isEmpty());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aPaidOfferEndsUnpaidUntilPlayHasItPaidThenTheEmailIsBound() throws Exception {
        signIn();
        tap(2).findViewById(R.id.gh).performClick();
        // Play is out of reach: the billing flow started for the offer ends unpaid.
        PlayClientDouble.playAnswers(main, 1, null, false);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(" purchase cancelled", ShadowToast.getTextOfLatestToast());
        // A receipt the stand-in has not seen paid is refused, once more on the retry: the tip.
        String token = "offers-" + System.nanoTime();
        Intent receipt = new Intent().putExtra("originalJson", "{\"purchaseToken\":\"" + token + "\"}").putExtra("signature", "s");
        tab.logPurchaseEvent(0, receipt, "$4.99", "GPA.1", "follow_iap_500");
        PopupWindow tip = await(() -> popupWith(R.id.a6h));
        tip.getContentView().findViewById(R.id.a6h).performClick();

        Backend.markPaid(token);
        tab.logPurchaseEvent(0, receipt, "$4.99", "GPA.1", "follow_iap_500");
        Dialog prompt = await(() -> dialogWith(R.id.mn));
        ((EditText) prompt.findViewById(R.id.mn)).setText("me@example.com");
        settle();
        prompt.findViewById(R.id.fv).performClick();
        // The notice that the email is bound.
        await(() -> dialogWith(R.id.mn) == null ? dialogWith(R.id.fv) : null);
        assertTrue(((BaseBean<AppSettings>) call((Observer<BaseBean<AppSettings>> o) -> RepositoryNewNew.getInstacne().getAppSetting(o))).getData().ifBindEmail);
    }

    /** Taps the offer in that row of the TikTok offers page; gives the offer dialog it opens, if any. */
    private View tap(int row) {
        tap(3, row);
        return row == 0 ? null : offerDialog();
    }

    /** Taps the offer in that row of the tab's page of that index (Followers 0, Hearts 1, TikTok 3, Subscribe 4). */
    private void tap(int index, int row) {
        tab.prdViewPager.setCurrentItem(index);
        settle();
        // The page the pager shows, by FragmentPagerAdapter's tag: a rebuild of the tab's pages keeps the shown ones.
        ViewGroup page = (ViewGroup) tab.getChildFragmentManager().findFragmentByTag("android:switcher:" + tab.prdViewPager.getId() + ":" + index).requireView();
        RecyclerView offers = await(() -> page.getChildCount() > 1 ? (RecyclerView) page.getChildAt(1) : page.findViewById(com.lanravio.service.R.id.prd_rv));
        offers.measure(0, 0);
        offers.layout(0, 0, 1000, 2000);
        offers.findViewHolderForAdapterPosition(row).itemView.performClick();
    }

    private static View offerDialog() {
        return await(() -> popupWith(R.id.gh)).getContentView();
    }

    /** Adds the post of that link in the offer dialog, which selects it. */
    private void addPost(View offer, String link) {
        offer.findViewById(R.id.a6j).performClick();
        AlertDialog input = (AlertDialog) await(() -> dialogWith(android.R.id.button1));
        ((EditText) Shadows.shadowOf(input).getView()).setText(link);
        input.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> tab.mediaList != null && !tab.mediaList.isEmpty() ? true : null);
    }

    /** Lets the next tap count: ScreenUtils drops one within 500 ms of the last, which may be on an earlier test's clock. */
    private static void settle() {
        while (ScreenUtils.INSTANCE.isFastClick()) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static PopupWindow popupWith(int id) {
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing() && popup.getContentView().findViewById(id) != null ? popup : null;
    }

    private static Dialog dialogWith(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && dialog.findViewById(id) != null ? dialog : null;
    }

    @SuppressWarnings("unchecked")
    private int coins() {
        return ((BaseBean<CoinsResponse>) call((Observer<BaseBean<CoinsResponse>> o) -> RepositoryNewNew.getInstacne().getCoinNum(o))).getData().coins;
    }

    @SuppressWarnings("unchecked")
    private List<Order> orders() {
        return ((BaseBean<List<Order>>) call((Observer<BaseBean<List<Order>>> o) -> RepositoryNewNew.getInstacne().getOrders(o, null, null, null))).getData();
    }

    private static <T> T await(Supplier<T> value) {
        Shadows.shadowOf(Looper.getMainLooper()).idle(); // also what a tap posted, as ButterKnife's re-enabling
        return Calls.await(value);
    }
}
