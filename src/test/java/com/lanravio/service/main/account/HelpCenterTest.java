package com.lanravio.service.main.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.support.DeviceUtils;
import app.support2.SpUtils;
import com.lanravio.service.entity.ChangePageEvent;
import com.tikbooster.fans.follower.like.app.R;

@RunWith(RobolectricTestRunner.class)
public class HelpCenterTest {
    private final HelpCenterActivity help = Robolectric.buildActivity(HelpCenterActivity.class).setup().get();

    /** A tap, then the main looper idled: ButterKnife ignores taps until its debounce runs there. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** What a question opens: QAActivity with the question's extras. */
    private QAActivity open(int question) {
        click(help, question);
        Intent next = Shadows.shadowOf(help).getNextStartedActivity();
        assertEquals(QAActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(QAActivity.class, next).setup().get();
    }

    @Test
    public void aQuestionShowsItsAnswer() {
        QAActivity qa = open(R.id.p9);
        assertEquals(help.getResources().getStringArray(R.array.a)[4],
                ((TextView) qa.findViewById(R.id.content)).getText().toString());
        assertEquals(help.getString(R.string.help_q5), ((TextView) qa.findViewById(R.id.title)).getText().toString());
    }

    public static class PageChanges {
        final List<Integer> tabs = new ArrayList<>();

        @Subscribe
        public void onChangePage(ChangePageEvent event) {
            tabs.add(event.getParentChangeTo());
        }
    }

    @Test
    public void anAnswersButtonSwitchesTheMainTabAndClosesTheHelpCentre() {
        PageChanges main = new PageChanges();
        EventBus.getDefault().register(main);
        QAActivity qa = open(R.id.p5);
        click(qa, R.id.i0);
        // The second question, its answer and its button are about the live tab (2), which the button opens.
        QAActivity second = open(R.id.p6);
        click(second, R.id.i2);
        EventBus.getDefault().unregister(main);
        assertEquals(List.of(1, 2), main.tabs);
        for (int id : new int[] {R.id.title, R.id.ans2_text, R.id.i2}) {
            assertTrue(((TextView) second.findViewById(id)).getText().toString().toLowerCase().contains("live"));
        }
        assertTrue(qa.isFinishing());
        assertTrue(help.isFinishing());
    }

    @Test
    public void tenQuickTapsOnTheTitleCopyTheDeviceIdAndTurnOnDebug() throws InterruptedException {
        Activity activity = help;
        for (int i = 0; i < 5; i++) {
            activity.findViewById(R.id.air).performClick();
        }
        Thread.sleep(600);
        for (int i = 0; i < 9; i++) {
            activity.findViewById(R.id.air).performClick();
        }
        assertFalse(SpUtils.get(activity, "SP_IS_DEBUG", false));
        activity.findViewById(R.id.air).performClick();
        assertTrue(SpUtils.get(activity, "SP_IS_DEBUG", false));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(DeviceUtils.getDeviceId(activity), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void theContactsOpenWhatsAppAndInstagram() {
        click(help, R.id.z8);
        assertEquals(help.getString(R.string.v6), ShadowToast.getTextOfLatestToast());

        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsApp);
        click(help, R.id.z8);
        Intent chat = Shadows.shadowOf(help).getNextStartedActivity();
        assertEquals("com.whatsapp", chat.getPackage());
        assertTrue(chat.getDataString(), chat.getDataString().startsWith("https://wa.me/"));

        click(help, R.id.z7);
        Intent profile = Shadows.shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, profile.getAction());
        assertTrue(profile.getDataString(), profile.getDataString().startsWith("https://instagram.com/"));
    }
}
