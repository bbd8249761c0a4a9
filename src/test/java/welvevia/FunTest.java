package welvevia;

import static com.lanravio.service.data.Calls.await;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.tracking.PageNames;
import com.lanravio.common.net.BaseBean;
import com.lanravio.common.net.Observer;
import com.lanravio.service.AppConfigCache;
import com.lanravio.service.FakeActivity;
import com.lanravio.service.data.RepositoryNewNew;
import com.lanravio.service.data.bean.reponse.CoinsResponse;
import com.lanravio.service.main.CoinBuyActivity;
import com.lanravio.service.main.SplashV2Activity;
import com.lanravio.service.main.sub.SubActivity;
import com.lanravio.service.main.welvevia.MediaDialogActivity;
import com.tikbooster.fans.follower.like.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import x4.AnchorDialog;

@RunWith(RobolectricTestRunner.class)
public class FunTest {

    @Test
    public void aLockedPostOfTheFunTabUnlocksWithCoinsOrLeadsToTheCoinStoreOrTheSubscription() {
        SplashV2Activity main = start("fun");
        RecyclerView posts = shownPosts(main, 6);
        int coins = coins();

        // Post 3102 (second) costs 30 coins: unlocked, the viewer shows it whole.
        MediaDialogActivity viewer = open(main, posts, 1);
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.lock_layout).getVisibility());
        answer(viewer, R.id.anchor_yes_btn);
        await(() -> viewer.findViewById(R.id.lock_layout).getVisibility() == View.GONE ? true : null);
        assertEquals(coins - 30, coins());
        await(() -> AppConfigCache.Companion.getInstance().getAppSettings().user.coins == coins - 30 ? true : null);

        // Post 3104 (fourth) costs 100 coins, more than the balance the unlock left: the coin store opens.
        MediaDialogActivity second = open(main, posts, 3);
        answer(second, R.id.anchor_yes_btn);
        Intent store = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(CoinBuyActivity.class.getName(), store.getComponent().getClassName());
        assertEquals(View.VISIBLE, second.findViewById(R.id.lock_layout).getVisibility());

        // Its "Subscribe" opens the subscription pop-up.
        answer(second, R.id.anchor_no_btn);
        assertEquals(SubActivity.class.getName(), Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theNewTabShowsOnlyItsAnchorsPosts() {
        SplashV2Activity main = start("fun-tabs");
        shownPosts(main, 6);
        // Each list the new page shows; with the requests run in turn, a load of the old anchor shows too.
        List<Integer> shown = new ArrayList<>();
        main.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager manager, Fragment page, View view, Bundle state) {
                if (!(page instanceof WelveViaFragment)) return;
                RecyclerView.Adapter<?> list = ((RecyclerView) view.findViewById(R.id.all_rv)).getAdapter();
                list.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                    @Override
                    public void onChanged() {
                        shown.add(list.getItemCount());
                    }
                });
            }
        }, true);
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        try {
            ViewGroup funTabs = main.findViewById(R.id.fun_tab_bar);
            funTabs.getChildAt(1).performClick();
            shownPosts(main, 2);
        } finally {
            RxJavaPlugins.reset();
        }
        assertEquals(List.of(2), shown);
    }

    /** Starts the app from its launcher as a new device and opens the fun tab. */
    private static SplashV2Activity start(String device) {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, device);
        Activity launcher = Robolectric.buildActivity(FakeActivity.class).setup().get();
        SplashV2Activity main = Robolectric.buildActivity(SplashV2Activity.class,
                Shadows.shadowOf(launcher).getNextStartedActivity()).setup().get();
        await(() -> AppConfigCache.Companion.getInstance().getAppSettings());
        ViewGroup tabs = main.findViewById(R.id.main_tab_bar);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (((TextView) tabs.getChildAt(i)).getText().toString().equals(PageNames.INSTANCE.getWelveVia())) {
                tabs.getChildAt(i).performClick();
            }
        }
        return main;
    }

    private static RecyclerView shownPosts(SplashV2Activity main, int count) {
        return await(() -> {
            RecyclerView list = main.findViewById(R.id.all_rv);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == count ? list : null;
        });
    }

    private static MediaDialogActivity open(SplashV2Activity main, RecyclerView posts, int position) {
        posts.measure(0, 0);
        posts.layout(0, 0, 1000, 2000);
        posts.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent intent = Shadows.shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(MediaDialogActivity.class, intent).setup().get();
    }

    private static void answer(FragmentActivity viewer, int button) {
        viewer.findViewById(R.id.unlock_button).performClick();
        AnchorDialog dialog = await(() -> (AnchorDialog) viewer.getSupportFragmentManager().findFragmentByTag("AnchorDialog"));
        dialog.getView().findViewById(button).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // the unlock button takes one tap in 500 ms
    }

    private static int coins() {
        CoinsResponse[] result = new CoinsResponse[1];
        RepositoryNewNew.getInstacne().getCoinNum(new Observer<BaseBean<CoinsResponse>>() {
            @Override
            public void OnSuccess(BaseBean<CoinsResponse> bean) {
                result[0] = bean.getData();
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
        return await(() -> result[0]).coins;
    }
}
