package offers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanravio.service.AppConfigCache;
import com.lanravio.service.FakeActivity;
import com.lanravio.service.data.bean.reponse.Offer;
import com.lanravio.service.data.bean.reponse.OffersNew;
import com.lanravio.service.main.SplashV2Activity;
import com.lanravio.service.main.followers.BuyDetailActivity;
import com.lanravio.service.main.tiger.TigerActivity;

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
import java.util.function.Supplier;

/** The offers tab's pages as OfferTabFactory makes them, with the settings and offers of the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OfferPagesTest {
    private AppCompatActivity host;

    @Before
    public void startTheApp() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "offers-" + System.nanoTime());
        Activity launcher = Robolectric.buildActivity(FakeActivity.class).setup().get();
        Robolectric.buildActivity(SplashV2Activity.class, shadowOf(launcher).getNextStartedActivity()).setup();
        await(() -> AppConfigCache.Companion.getInstance().getAppSettings());
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    private View page(String name, String apiUrl) {
        Fragment page = OfferTabFactory.createFragment(name, apiUrl, 0);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return page.requireView();
    }

    @Test
    public void theBuiltInPagesShowTheSettingsOffers() {
        List<String> followers = texts(page("Followers", null));
        // a new user's free row first, then the settings' view offers: two for coins, one in the store
        assertTrue(followers.toString(), followers.containsAll(List.of("Free", "100", "50", "500", "200", "2000", "4.99")));
        assertTrue(texts(page("Hearts", null)).containsAll(List.of("100", "40")));
        assertTrue(texts(page("Subscribe", null)).containsAll(List.of("100", "50", "2.99")));
    }

    @Test
    public void anApiUrlPageListsItsOffersAndOpensTheirPages() {
        View page = page("Instagram", "v1/offers/popular");
        ViewGroup groups = (ViewGroup) page;
        RecyclerView list = await(() -> groups.getChildCount() > 1 ? (RecyclerView) groups.getChildAt(1) : null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(page).containsAll(List.of("Followers", "5000", "20", "Free", "50", "60", "500", "$4.99")));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // a tap right after another is dropped
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(BuyDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("pop_coin_50", new Gson().fromJson(detail.getStringExtra("item"), Offer.class).getOfferId());
        assertEquals("Followers", new Gson().fromJson(detail.getStringExtra("offer_item"), OffersNew.OfferItem.class).secondTabName);
        assertEquals("Instagram", detail.getStringExtra("app_name"));

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(TigerActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    private static <T> T await(Supplier<T> value) {
        long end = System.currentTimeMillis() + 10_000;
        while (value.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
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
