package com.lanravio.service.main.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import app.tabs.TabAdapter;

import com.lanravio.common.net.BaseBean;
import com.lanravio.common.net.Observer;
import com.lanravio.service.LaunchLoginActivity;
import com.lanravio.service.data.RepositoryNewNew;
import com.lanravio.service.data.bean.reponse.CoinsResponse;
import com.lanravio.service.data.bean.reponse.FeedTask;
import com.lanravio.service.data.bean.reponse.Order;
import com.lanravio.service.tiktok.TikTokSessionNew;
import com.tikbooster.fans.follower.like.app.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

import io.reactivex.disposables.Disposable;

@RunWith(RobolectricTestRunner.class)
public class OffersTest {
    private final List<String> posted = new ArrayList<>();

    @Subscribe
    public void onString(String event) {
        posted.add(event);
    }

    @Test
    public void logInByUsernameKnowsTheSignInHostsUsersOnly() {
        EventBus.getDefault().register(this);
        Activity login = Robolectric.buildActivity(LaunchLoginActivity.class).setup().get();
        EditText username = login.findViewById(R.id.login_username);

        username.setText("@nobody_here");
        login.findViewById(R.id.login_btn).performClick();
        await(() -> posted.contains("no_this_user") ? true : null);
        assertFalse(new TikTokSessionNew(login).isLogin());

        username.setText("Lucy.Dance");
        login.findViewById(R.id.login_btn).performClick();
        await(() -> posted.contains("tiktokLoginSuccess") ? true : null);
        assertEquals("lucy.dance", new TikTokSessionNew(login).getUserInfo().getUser().getUniqueId());
        assertEquals("1520", new TikTokSessionNew(login).getUserInfo().getStats().getFollowerCount());
        assertTrue(login.isFinishing());
        EventBus.getDefault().unregister(this);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aCoinOfferCostsItsCoinsAndTheFreeOfferComesOnce() {
        TabAdapter buyService = new TabAdapter();
        int coins = coins();
        Object bought = call((Observer<BaseBean<String>> o) ->
                buyService.buy(o, "pop_coin_50", "tiktok_app", "TikTok_Popular", new FeedTask.Media(), "6801001", null));
        assertTrue(bought instanceof BaseBean);
        assertEquals(coins - 60, coins());
        List<Order> orders = ((BaseBean<List<Order>>) call((Observer<BaseBean<List<Order>>> o) ->
                RepositoryNewNew.getInstacne().getOrders(o, null, null, null))).getData();
        assertEquals("pop_coin_50", orders.get(0).viewOffer.offer_id);

        call((Observer<BaseBean<String>> o) ->
                buyService.requestFree(o, "tiktok_app", "TikTok_Popular", new FeedTask.Media(), "6801001"));
        assertEquals("The free views are already claimed", call((Observer<BaseBean<String>> o) ->
                buyService.requestFree(o, "tiktok_app", "TikTok_Popular", new FeedTask.Media(), "6801001")));
        assertEquals(coins - 60, coins());
    }

    @SuppressWarnings("unchecked")
    private int coins() {
        return ((BaseBean<CoinsResponse>) call((Observer<BaseBean<CoinsResponse>> o) ->
                RepositoryNewNew.getInstacne().getCoinNum(o))).getData().coins;
    }

    /** Makes a call and waits for its Observer: what OnSuccess got, or the message OnFail got. */
    private <T> Object call(Consumer<Observer<T>> request) {
        Object[] result = new Object[1];
        request.accept(new Observer<T>() {
            @Override
            public void OnSuccess(T t) {
                result[0] = t;
            }

            @Override
            public void OnFail(String s) {
                result[0] = s;
            }

            @Override
            public void OnCompleted() {
            }

            @Override
            public void OnDisposable(Disposable d) {
            }
        });
        return await(() -> result[0]);
    }

    private static <T> T await(Supplier<T> value) {
        long end = System.currentTimeMillis() + 10_000;
        while (value.get() == null && System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("no answer", value.get() != null);
        return value.get();
    }
}
