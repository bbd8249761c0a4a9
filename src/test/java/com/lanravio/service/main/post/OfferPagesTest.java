package com.lanravio.service.main.post;

import static com.lanravio.service.data.Calls.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.support.ScreenUtils;

import com.google.gson.Gson;
import com.lanravio.service.AppConfigCache;
import com.lanravio.service.FakeActivity;
import com.lanravio.service.base.activity.PlayClientDouble;
import com.lanravio.service.data.bean.reponse.Offer;
import com.lanravio.service.data.bean.reponse.OffersNew;
import com.lanravio.service.main.SplashV2Activity;
import com.lanravio.service.main.followers.BuyDetailActivity;
import com.lanravio.service.main.store.OrderListNewActivity;
import com.lanravio.service.main.tiger.TigerActivity;
import com.tikbooster.fans.follower.like.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The pages of the offers tab (the main screen's first tab) with the settings and offers of the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OfferPagesTest {
    private SplashV2Activity main;
    private PostFragmentV6 tab;

    @Before
    public void startTheApp() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "pages-" + System.nanoTime());
        Activity launcher = Robolectric.buildActivity(FakeActivity.class).setup().get();
        main = Robolectric.buildActivity(SplashV2Activity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        tab = await(() -> (PostFragmentV6) main.getSupportFragmentManager().findFragmentById(R.id.main_container));
        await(() -> tab.prdViewPager.getAdapter());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** Shows the tab's page of that index and gives its list of offers, laid out. */
    private RecyclerView page(int index) {
        tab.prdViewPager.setCurrentItem(index);
        settle();
        String name = AppConfigCache.Companion.getInstance().getAppSettings().tabInfoBean.getTabInfoList().get(index).getName();
        Fragment page = tab.getChildFragmentManager().getFragments().stream()
                .filter(f -> name.equals(f.getClass().getSimpleName().replace("Fragment", ""))
                        || f.getArguments() != null && name.equals(f.getArguments().getString("appName")))
                .findFirst().get();
        RecyclerView list = await(() -> page.requireView().findViewById(com.lanravio.service.R.id.prd_rv) != null
                ? page.requireView().findViewById(com.lanravio.service.R.id.prd_rv)
                : ((ViewGroup) page.requireView()).getChildCount() > 1 ? (RecyclerView) ((ViewGroup) page.requireView()).getChildAt(1) : null);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    @Test
    public void theBuiltInPagesShowTheSettingsOffers() {
        // a new user's free row first, then the settings' view offers: two for coins, one in the store
        List<String> followers = texts(page(0));
        assertTrue(followers.toString(), followers.containsAll(List.of("Free", "20", "100", "50", "500", "200", "2000", "4.99")));
        assertTrue(texts(page(1)).containsAll(List.of("100", "40")));
        assertTrue(texts(page(4)).containsAll(List.of("100", "50", "2.99")));
    }

    @Test
    public void anApiUrlPageListsItsOffersAndOpensTheirPages() {
        RecyclerView list = page(2);
        assertTrue(texts(list).containsAll(List.of("5000", "20", "Free", "50", "60", "500", "$4.99")));

        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(BuyDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("pop_coin_50", new Gson().fromJson(detail.getStringExtra("item"), Offer.class).getOfferId());
        assertEquals("Followers", new Gson().fromJson(detail.getStringExtra("offer_item"), OffersNew.OfferItem.class).secondTabName);
        assertEquals("Instagram", detail.getStringExtra("app_name"));

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(TigerActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        BuyDetailActivity page = Robolectric.buildActivity(BuyDetailActivity.class, detail).setup().get();
        ((EditText) page.findViewById(R.id.enter_et)).setText("some_user");
        page.findViewById(R.id.buy_layout).performClick();
        await(() -> AppConfigCache.Companion.getInstance().getUser().coins == 120 - 60 ? true : null);
        RecyclerView orders = Robolectric.buildActivity(OrderListNewActivity.class).setup().get().findViewById(R.id.order_rv);
        await(() -> orders.getAdapter().getItemCount() > 0 ? true : null);
        orders.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        orders.layout(0, 0, 1000, 2000);
        assertTrue(texts(orders).toString(), texts(orders).containsAll(List.of("x 50", "$0")));
    }

    @Test
    @Config(shadows = PlayClientDouble.Built.class)
    public void withPlaysProductDetailsTheOfferPagesShowPlaysPrices() throws Exception {
        PlayClientDouble.Built.play = new PlayClientDouble();
        PlayClientDouble.Built.play.products.add(PlayClientDouble.product("{\"productId\":\"view_2000\",\"type\":\"inapp\","
                + "\"oneTimePurchaseOfferDetails\":{\"priceAmountMicros\":5490000,\"priceCurrencyCode\":\"USD\",\"formattedPrice\":\"$5.49\"}}"));
        PlayClientDouble.Built.play.products.add(PlayClientDouble.product("{\"productId\":\"vip_week\",\"type\":\"subs\",\"subscriptionOfferDetails\":[{"
                + "\"offerIdToken\":\"t\",\"basePlanId\":\"week\",\"offerTags\":[],\"pricingPhases\":[{\"priceAmountMicros\":3490000,"
                + "\"priceCurrencyCode\":\"USD\",\"formattedPrice\":\"$3.49\",\"billingPeriod\":\"P1W\",\"recurrenceMode\":1}]}]}"));
        // The tab asks Play 5 s after its view is made.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(texts(page(0)).contains("$5.49"));
        assertTrue(texts(page(4)).contains("$3.49"));
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** Lets the next tap count: ScreenUtils drops one within 500 ms of the last. */
    private static void settle() {
        while (ScreenUtils.INSTANCE.isFastClick()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
