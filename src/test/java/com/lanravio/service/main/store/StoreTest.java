package com.lanravio.service.main.store;

import static com.lanravio.service.data.Calls.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lanravio.service.FakeActivity;
import com.lanravio.service.base.activity.PlayClientDouble;
import com.lanravio.service.entity.ChooseCouponEvent;
import com.lanravio.service.entity.ItemClickNewEvent;
import com.lanravio.service.main.AppDialogActivity;
import com.lanravio.service.main.GiftPackDialogActivity;
import com.lanravio.service.main.SplashV2Activity;
import com.tikbooster.fans.follower.like.app.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {
    private ChooseCouponEvent chosen;

    private ItemClickNewEvent bought;

    @Subscribe
    public void onChoose(ChooseCouponEvent event) {
        chosen = event;
    }

    @Subscribe
    public void onBuy(ItemClickNewEvent event) {
        bought = event;
    }

    @Test
    public void aReceivedCouponIsChosenForAnOffer() {
        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class).setup().get();
        RecyclerView receivable = await(() -> list(coupons, 0));
        receivable.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The claim reloads the tabs and turns to the received coupons.
        ViewPager pager = coupons.findViewById(R.id.coupon_vp);
        await(() -> pager.getCurrentItem() == 1 && list(coupons, 1) != null ? true : null);

        EventBus.getDefault().register(this);
        Intent intent = new Intent().putExtra("offerId", "view_100").putExtra("couponId", -1);
        CouponUseActivity use = Robolectric.buildActivity(CouponUseActivity.class, intent).setup().get();
        RecyclerView usable = use.findViewById(R.id.can_use_rv);
        await(() -> usable.getAdapter().getItemCount() > 0 ? true : null);
        usable.measure(0, 0);
        usable.layout(0, 0, 1000, 1000);
        usable.findViewHolderForAdapterPosition(0).itemView.performClick();
        EventBus.getDefault().unregister(this);
        assertEquals("chooseCoupon", chosen.getEvent());
        assertEquals(1, chosen.getCouponInfo().getId());
        assertTrue(use.isFinishing());
    }

    @Test
    public void theServersDialogOpensFromTheStartAndItsActionItsUrl() {
        Activity launcher = Robolectric.buildActivity(FakeActivity.class).setup().get();
        ActivityController<SplashV2Activity> start = Robolectric.buildActivity(SplashV2Activity.class,
                Shadows.shadowOf(launcher).getNextStartedActivity()).setup();
        Intent next = started(start.get(), AppDialogActivity.class);
        // Turned, the main screen keeps its settings and doesn't open the start's dialog again.
        SplashV2Activity turned = start.recreate().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        for (Intent again; (again = Shadows.shadowOf(turned).getNextStartedActivity()) != null; ) {
            assertNotEquals(AppDialogActivity.class.getName(), again.getComponent().getClassName());
        }

        AppDialogActivity dialogActivity = Robolectric.buildActivity(AppDialogActivity.class, next).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("A new version is out.", Shadows.shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://localhost/news", Shadows.shadowOf(dialogActivity).getNextStartedActivity().getDataString());
    }

    @Test
    public void theGiftPackOpensFromTheStartWithTheOrdersAndBuysThroughTheOffersTab() {
        Activity launcher = Robolectric.buildActivity(FakeActivity.class).setup().get();
        SplashV2Activity main = Robolectric.buildActivity(SplashV2Activity.class,
                Shadows.shadowOf(launcher).getNextStartedActivity()).setup().get();
        Intent next = started(main, GiftPackDialogActivity.class);
        GiftPackDialogActivity gift = Robolectric.buildActivity(GiftPackDialogActivity.class, next).setup().get();
        assertEquals("Gift pack", ((TextView) gift.findViewById(R.id.gift_title)).getText().toString());
        assertEquals("$4.99", ((TextView) gift.findViewById(R.id.price_tv)).getText().toString());
        View row = ((ViewGroup) gift.findViewById(R.id.goods_container)).getChildAt(0);
        assertEquals("2000", ((TextView) row.findViewById(R.id.jo)).getText().toString());

        gift.findViewById(R.id.order_tv).performClick();
        assertEquals(OrderListNewActivity.class.getName(), Shadows.shadowOf(gift).getNextStartedActivity().getComponent().getClassName());

        EditText username = main.findViewById(R.id.mp);
        username.setText("Lucy.Dance");
        username.onEditorAction(EditorInfo.IME_ACTION_DONE);
        await(() -> "@lucy.dance".equals(((TextView) main.findViewById(R.id.ahw)).getText().toString()) ? true : null);
        EventBus.getDefault().register(this);
        gift.findViewById(R.id.one_buy).performClick();
        EventBus.getDefault().unregister(this);
        assertEquals("view_2000", bought.orderItem.getOfferId());
        assertTrue(gift.isFinishing());
        // The offers tab's dialog buys it through Play, which ends unpaid.
        PopupWindow offer = await(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        offer.getContentView().findViewById(R.id.gh).performClick();
        PlayClientDouble.playAnswers(main, 1, null, false);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(" purchase cancelled", ShadowToast.getTextOfLatestToast());
    }

    /** The activity of the class that the main screen starts once its settings (and gift pack) come. */
    private static Intent started(Activity main, Class<?> cls) {
        Intent[] found = new Intent[1];
        return await(() -> {
            for (Intent intent; found[0] == null && (intent = Shadows.shadowOf(main).getNextStartedActivity()) != null; ) {
                found[0] = cls.getName().equals(intent.getComponent().getClassName()) ? intent : null;
            }
            return found[0];
        });
    }

    private static RecyclerView list(CouponActivity coupons, int page) {
        ViewPager pager = coupons.findViewById(R.id.coupon_vp);
        if (pager.getAdapter() == null || pager.getAdapter().getCount() <= page) {
            return null;
        }
        CouponFragment fragment = (CouponFragment) coupons.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CouponFragment && name(page).equals(f.getArguments().getString("name")))
                .findFirst().orElse(null);
        if (fragment == null || fragment.getView() == null) {
            return null;
        }
        RecyclerView list = fragment.getView().findViewById(R.id.coupon_rv);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        return list.getAdapter().getItemCount() > 0 && list.findViewHolderForAdapterPosition(0) != null ? list : null;
    }

    private static String name(int page) {
        return new String[]{"Receive", "Mine", "Used"}[page];
    }
}
