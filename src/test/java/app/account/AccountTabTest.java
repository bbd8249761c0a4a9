package app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lanravio.common.net.BaseBean;
import com.lanravio.common.net.Observer;
import com.lanravio.service.AppConfigCache;
import com.lanravio.service.LaunchLoginActivity;
import com.lanravio.service.data.RepositoryNewNew;
import com.lanravio.service.data.bean.reponse.CoinsResponse;
import com.lanravio.service.entity.ChangePageEvent;
import com.lanravio.service.main.CoinBuyActivity;
import com.lanravio.service.main.store.CouponActivity;
import com.lanravio.service.main.store.OrderListNewActivity;
import com.lanravio.service.main.SplashV2Activity;
import com.lanravio.service.main.vip.VipGuideActivity;
import com.lanravio.service.tiktok.TikTokAppNew;
import com.tikbooster.fans.follower.like.app.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.Supplier;

import app.tracking.PageNames;
import io.reactivex.disposables.Disposable;

/** The account tab from the main screen, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class AccountTabTest {
    private ActivityController<SplashV2Activity> controller;
    private SplashV2Activity main;

    @Before
    public void freshStart() {
        // The app's caches outlive one test in the same sandbox; a start has none.
        AppConfigCache.Companion.getInstance().clearUserInfo();
    }

    @Test
    public void showsTheBalanceAndTheTasksOfTheBackend() {
        TextView balance = openAccountTab();
        int coins = backendCoins();
        await(() -> String.valueOf(coins).equals(balance.getText().toString()));
        View checkIn = await(() -> findText("Daily check-in"));
        // The check-in row shows the week's rewards of the settings: 10+20+30+40+50+60+100.
        assertEquals("310", ((TextView) ((View) checkIn.getParent()).findViewById(R.id.agu)).getText().toString());
        assertNotNull(findText("Visit our partner"));
        assertNotNull(findText("Follow our page"));
    }

    @Test
    public void theDailyCheckInRaisesTheBalanceOnceADay() {
        TextView balance = openAccountTab();
        int before = backendCoins();
        await(() -> String.valueOf(before).equals(balance.getText().toString()));
        ((View) await(() -> findText("Daily check-in")).getParent()).performClick();
        await(() -> backendCoins() > before && String.valueOf(backendCoins()).equals(balance.getText().toString()));
        int after = backendCoins();
        assertEquals(1, AppConfigCache.Companion.getInstance().getCheckInProgress().days);

        ((View) findText("Daily check-in").getParent()).performClick();
        await(() -> "You have already checked in today".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(after, backendCoins());
    }

    @Test
    public void customAndCustomAdTasksPayOnce() {
        TextView balance = openAccountTab();
        int before = backendCoins();
        ((View) await(() -> findText("Follow our page")).getParent()).performClick();
        await(() -> String.valueOf(before + 50).equals(balance.getText().toString()));
        ((View) findText("Visit our partner").getParent()).performClick();
        await(() -> String.valueOf(before + 80).equals(balance.getText().toString()));

        ((View) findText("Follow our page").getParent()).performClick();
        await(() -> "This task is already done".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before + 80, backendCoins());
    }

    @Test
    public void theDownloadTaskPaysWhenTheUserComesBackWithTheAppInstalled() {
        TextView balance = openAccountTab();
        int before = backendCoins();
        ((View) await(() -> findText("Download and get coins")).getParent()).performClick();
        assertEquals("http://localhost/store/details?id=com.example.partner", Shadows.shadowOf(main).getNextStartedActivity().getDataString());
        PackageInfo partner = new PackageInfo();
        partner.packageName = "com.example.partner";
        Shadows.shadowOf(main.getPackageManager()).installPackage(partner);
        controller.pause().resume();
        await(() -> String.valueOf(before + 40).equals(balance.getText().toString()));
    }

    @Test
    public void theCoinStoreListsThePacksOfTheBackend() {
        openAccountTab();
        main.findViewById(R.id.ll_coin_wrapper).performClick();
        Intent next = started(CoinBuyActivity.class);
        CoinBuyActivity store = Robolectric.buildActivity(CoinBuyActivity.class, next).setup().get();
        RecyclerView packs = store.findViewById(R.id.coin_buy_list);
        await(() -> packs.getAdapter().getItemCount() == 2);
    }

    @Test
    public void theOrderRowOpensTheOrderList() {
        openAccountTab();
        ((View) await(() -> findText("Order history")).getParent()).performClick();
        assertNotNull(started(OrderListNewActivity.class));
    }

    @Test
    public void theCouponRowOpensTheCoupons() {
        openAccountTab();
        ((View) await(() -> findText("Coupons")).getParent()).performClick();
        assertNotNull(started(CouponActivity.class));
    }

    @Test
    public void theServiceRowsLogInMailTheSupportAndLogOff() {
        openAccountTab();
        ((View) await(() -> findText("Log in with TikTok")).getParent()).performClick();
        LaunchLoginActivity login = Robolectric.buildActivity(LaunchLoginActivity.class, started(LaunchLoginActivity.class)).setup().get();
        ((EditText) login.findViewById(R.id.login_username)).setText("Lucy.Dance");
        login.findViewById(R.id.login_btn).performClick();
        TextView name = main.findViewById(R.id.user_name);
        await(() -> "@lucy.dance".equals(name.getText().toString()));

        ((View) findText("VIP email support").getParent()).performClick();
        Intent mail = Shadows.shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("vip@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        ((View) findText("Log off").getParent()).performClick();
        await(() -> name.getVisibility() != View.VISIBLE);
        assertFalse(new TikTokAppNew(main).isLogin());
    }

    @Test
    public void theVipGuideOpensByItselfOnce() {
        openAccountTab();
        Intent guide = started(VipGuideActivity.class);
        VipGuideActivity activity = Robolectric.buildActivity(VipGuideActivity.class, guide).setup().get();
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.guide_vip)).getAdapter().getCount());
        activity.findViewById(R.id.btn_pay).performClick();
        assertEquals(CoinBuyActivity.class.getName(),
                Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        AppConfigCache.Companion.getInstance().clearUserInfo();
        openAccountTab();
        assertEquals(null, started(VipGuideActivity.class));
    }

    @Test
    public void tenTapsOnTheNameCopyTheDeviceId() {
        Context app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-7");
        openAccountTab();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        View name = main.findViewById(R.id.user_name);
        for (int i = 0; i < 9; i++) {
            name.performClick();
        }
        assertFalse(clipboard.hasPrimaryClip());
        name.performClick();
        idle();
        assertEquals("device-7", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void anUnreadChatPutsTheDotOnTheAccountAndOffersTabsAndItsCountOnTheEmailRowAtTheStart() {
        openAccountTab();
        await(() -> findText("Service \u2022"));
        EventBus.getDefault().post(new ChangePageEvent(0, 0));
        await(() -> main.findViewById(R.id.a25) != null && main.findViewById(R.id.a25).getVisibility() == View.VISIBLE);
        // Back on the account tab, the email row shows their count until they are read.
        EventBus.getDefault().post(new ChangePageEvent(1, 0));
        TextView count = ((View) await(() -> findText("VIP email support")).getParent()).findViewById(R.id.a25);
        await(() -> count.getVisibility() == View.VISIBLE);
        assertEquals(String.valueOf(app.state.AppState.unreadCount), count.getText().toString());
        EventBus.getDefault().post("HIDE_CONTACT_DOT");
        await(() -> count.getVisibility() == View.GONE);
    }

    private TextView openAccountTab() {
        controller = Robolectric.buildActivity(SplashV2Activity.class).setup();
        main = controller.get();
        try {
            // Robolectric leaves the window hidden; a device shows it, and the coin animation
            // that sets the new balance plays only on a shown window.
            Object root = View.class.getMethod("getViewRootImpl").invoke(main.getWindow().getDecorView());
            root.getClass().getMethod("dispatchAppVisibility", boolean.class).invoke(root, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        LinearLayout tabs = main.findViewById(R.id.main_tab_bar);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            if (PageNames.INSTANCE.getProfileTab().equals(tab.getText().toString())) {
                tab.performClick();
            }
        }
        return await(() -> (TextView) main.findViewById(R.id.tv_coin_num));
    }

    /** The next started activity of the main screen that is a cls, or null. */
    private Intent started(Class<?> cls) {
        idle();
        for (Intent intent; (intent = Shadows.shadowOf(main).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null && cls.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    private View findText(String text) {
        return findText(main.getWindow().getDecorView(), text);
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static int backendCoins() {
        Object[] coins = new Object[1];
        RepositoryNewNew.getInstacne().getCoinNum(new Observer<BaseBean<CoinsResponse>>() {
            @Override
            public void OnSuccess(BaseBean<CoinsResponse> bean) {
                coins[0] = bean.getData().coins;
            }

            @Override
            public void OnFail(String s) {
            }

            @Override
            public void OnCompleted() {
            }

            @Override
            public void OnDisposable(Disposable d) {
            }
        });
        return (Integer) await(() -> coins[0]);
    }

    private static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Lets the main thread run (and its clock move) until the value is there: non-null, or true. */
    private static <T> T await(Supplier<T> value) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            idle();
            T result = value.get();
            if (result != null && !Boolean.FALSE.equals(result)) {
                return result;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }
}
