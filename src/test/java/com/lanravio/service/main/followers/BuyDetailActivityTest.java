package com.lanravio.service.main.followers;

import static com.lanravio.service.data.Calls.await;
import static com.lanravio.service.data.Calls.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanravio.common.net.BaseBean;
import com.lanravio.common.net.Observer;
import com.lanravio.service.AppConfigCache;
import com.lanravio.service.FakeActivity;
import com.lanravio.service.R;
import com.lanravio.service.data.RepositoryNewNew;
import com.lanravio.service.data.bean.reponse.AppSettings;
import com.lanravio.service.data.bean.reponse.FeedTask;
import com.lanravio.service.data.bean.reponse.Order;
import com.lanravio.service.ins.InstagramSession;
import com.lanravio.service.main.store.OrderListNewActivity;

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

import app.state.AppState;
import app.support2.SpUtils;
import backend.Backend;

/** The offer detail page as OfferAdapter opens it, against the backend stand-in; each test on a new device. */
@RunWith(RobolectricTestRunner.class)
public class BuyDetailActivityTest {
    private final RepositoryNewNew repository = RepositoryNewNew.getInstacne();
    private ActivityController<com.lanravio.service.main.SplashV2Activity> main;

    @Before
    public void startTheApp() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "detail-" + System.nanoTime());
        Activity launcher = Robolectric.buildActivity(FakeActivity.class).setup().get();
        main = Robolectric.buildActivity(com.lanravio.service.main.SplashV2Activity.class,
                Shadows.shadowOf(launcher).getNextStartedActivity()).setup();
        await(() -> AppConfigCache.Companion.getInstance().getAppSettings());
    }

    @After
    public void backToTheDefaultChannel() {
        AppConfigCache.Companion.getInstance().setChannelName("TikTok");
        // Its tabs would take the next test's events (the ticker's cards) too.
        main.destroy();
    }

    private BuyDetailActivity open(String offer, String groupType) {
        return open(offer, groupType, offer, "TikTok");
    }

    /** Opens the page with the extras OfferAdapter gives it: the offer, its group (of newItems) and the app's name. */
    private BuyDetailActivity open(String offer, String groupType, String newItems, String appName) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BuyDetailActivity.class)
                .putExtra("item", offer)
                .putExtra("offer_item", "{\"type\":\"" + groupType + "\",\"secondTabName\":\"Followers\",\"guideText\":[\"Enter\",\"Buy\"],\"newItems\":[" + newItems + "]}")
                .putExtra("app_name", appName);
        return Robolectric.buildActivity(BuyDetailActivity.class, intent).setup().get();
    }

    private static String text(Activity page, int id) {
        return text(page.getWindow().getDecorView(), id);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private void buy(BuyDetailActivity page, String input) {
        ((EditText) page.findViewById(R.id.enter_et)).setText(input);
        page.findViewById(R.id.buy_layout).performClick();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aUsernameBuysTheOfferWithCoins() {
        BuyDetailActivity page = open("{\"offerId\":\"view_100\",\"type\":\"follow\",\"iap\":\"\",\"coin\":50,\"buyFollow\":100}", "follow");
        buy(page, "");
        assertEquals(page.getString(R.string.ap), ShadowToast.getTextOfLatestToast());

        buy(page, "some_user");
        await(() -> dialogWith(R.id.g4));
        assertEquals(70, AppConfigCache.Companion.getInstance().getUser().coins);
        List<Order> orders = ((BaseBean<List<Order>>) call((Observer<BaseBean<List<Order>>> o) -> repository.getOrders(o, null, null, null))).getData();
        assertEquals("view_100", orders.get(0).viewOffer.offer_id);
    }

    @Test
    public void theFreeOfferIsClaimedOnce() {
        BuyDetailActivity page = open("{\"offerId\":\"free_100\",\"type\":\"free\",\"iap\":\"\",\"buyView\":100}", "view");
        buy(page, "https://www.tiktok.com/@some_user/video/1");
        await(() -> dialogWith(R.id.g4));
        assertFalse(AppState.canGetFree);
        assertFalse(AppConfigCache.Companion.getInstance().getUser().is_new);

        Object again = call((Observer<BaseBean<String>> o) -> repository.getFreeViews(o, "instagram_follow", "TikTok_Popular", new FeedTask.Media(), ""));
        assertTrue("a second claim is refused", again instanceof String);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aPaidOfferAsksForTheEmailAndBindsIt() throws Exception {
        BuyDetailActivity page = buyPaid();
        Dialog prompt = await(() -> dialogWith(R.id.mn));
        ((EditText) prompt.findViewById(R.id.mn)).setText("me@example.com");
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        prompt.findViewById(R.id.fv).performClick();
        await(() -> "me@example.com".equals(SpUtils.getString(page, "SP_USER_EMAIL", "")) ? dialogWith(R.id.g4) : null);
        assertTrue(((BaseBean<AppSettings>) call((Observer<BaseBean<AppSettings>> o) -> repository.getAppSetting(o))).getData().ifBindEmail);
    }

    @Test
    public void aPaidBuyBringsItsOrderToTheOffersTabsTicker() throws Exception {
        buyPaid();
        await(() -> main.get().findViewById(R.id.a26).getVisibility() == View.VISIBLE ? true : null);
        assertEquals("+2000 Followers", text(main.get(), R.id.af4));
    }

    @Test
    public void theOrderListShowsTheMoneyPaidOnceAndEachOrdersCount() throws Exception {
        buy(open("{\"offerId\":\"free_100\",\"type\":\"free\",\"iap\":\"\",\"buyView\":100}", "view"), "https://www.tiktok.com/@some_user/video/1");
        await(() -> dialogWith(R.id.g4));
        buyPaid();
        RecyclerView list = Robolectric.buildActivity(OrderListNewActivity.class).setup().get().findViewById(R.id.order_rv);
        await(() -> list.getAdapter().getItemCount() == 2 ? list : null);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        // Newest first: the Play order, then the free claim of the tabs' free offer (20 followers).
        View paid = list.findViewHolderForAdapterPosition(0).itemView;
        View free = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("$4.99 x 2000", text(paid, R.id.ag_) + " " + text(paid, R.id.aga));
        assertEquals("$0 x 20", text(free, R.id.ag_) + " " + text(free, R.id.aga));
    }

    /** Buys the store's view offer on its page, paid: Play's answer to the purchase, as BaseActivity hands it on. */
    private BuyDetailActivity buyPaid() throws Exception {
        BuyDetailActivity page = open("{\"offerId\":\"view_2000\",\"offerIdForGP\":\"view_2000\",\"type\":\"follow\",\"iap\":\"$4.99\",\"buyFollow\":2000}", "follow");
        buy(page, "some_user");
        String token = "detail-" + System.nanoTime();
        Backend.markPaid(token);
        Intent receipt = new Intent().putExtra("originalJson", "{\"purchaseToken\":\"" + token + "\"}").putExtra("signature", "signature");
        page.logPurchaseEvent(0, receipt, "$4.99", "GPA.1", "view_2000");
        return page;
    }

    @Test
    public void theRowsShowTheOfferAndTheNextPackageCanBeAdded() {
        String offer = "{\"offerId\":\"f_500\",\"offerIdForGP\":\"f_500\",\"type\":\"follow\",\"iap\":\"$4.99\",\"buyFollow\":500,\"discount\":70,\"oldPrice\":\"$7.99\"}";
        String next = "{\"offerId\":\"f_1000\",\"offerIdForGP\":\"f_1000\",\"type\":\"follow\",\"iap\":\"$9.99\",\"buyFollow\":1000,\"discount\":100}";
        BuyDetailActivity page = open(offer, "follow", next + "," + offer, "TikTok");
        assertEquals("+500 $4.99 30%off $7.99", text(page, R.id.count_tv) + " " + text(page, R.id.real_price_tv) + " "
                + text(page, R.id.off_tv) + " " + text(page, R.id.old_price));
        assertEquals("Add for $5.00", text(page, R.id.add_big_tv));
        page.findViewById(R.id.add_big_btn).performClick();
        assertEquals("$9.99 +500", text(page, R.id.total_payment_tv) + " " + text(page, R.id.add_after_count_tv));
        page.findViewById(R.id.cancel_add_btn).performClick();
        assertEquals("$4.99", text(page, R.id.total_payment_tv));

        BuyDetailActivity sub = open("{\"offerId\":\"sub_w\",\"type\":\"follow_subscribe\",\"iap\":\"$2.99\",\"buyFollow\":100,\"buyCoin\":50,\"cycle\":7}", "follow");
        LinearLayout rows = sub.findViewById(R.id.details_container);
        assertEquals(2, rows.getChildCount());
        assertEquals("700 Followers", text(rows.getChildAt(0), R.id.acd));
        assertEquals(sub.getString(R.string.rv, "$2.99"), text(sub, R.id.sub_guide_tv));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void anInstagramPostIsPickedFromTheUsersFeed() {
        new InstagramSession(RuntimeEnvironment.getApplication()).storeAccessTokenToList("cookie", "5001", "ins_demo", "Ins Demo", "", 120, false, 80, 3);
        AppConfigCache.Companion.getInstance().setChannelName("Instagram");
        String offer = "{\"offerId\":\"like_100\",\"type\":\"like\",\"iap\":\"\",\"coin\":40,\"buyLike\":100}";
        BuyDetailActivity page = open(offer, "like", offer, "Instagram");
        RecyclerView posts = page.findViewById(R.id.ins_post_rv);
        await(() -> posts.getAdapter().getItemCount() == 3 ? posts : null);

        page.findViewById(R.id.buy_layout).performClick();
        await(() -> dialogWith(R.id.g4));
        List<Order> orders = ((BaseBean<List<Order>>) call((Observer<BaseBean<List<Order>>> o) -> repository.getOrders(o, null, null, null))).getData();
        assertEquals("https://www.instagram.com/p/DemoPost1", orders.get(0).media.getId());
    }

    private static Dialog dialogWith(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && dialog.findViewById(id) != null ? dialog : null;
    }
}
