package app.support;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.support2.NumberFormatter;
import app.support2.SpUtils;
import app.support2.TimeFormatter;

@RunWith(RobolectricTestRunner.class)
public class SupportTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void preferencesWrittenUnderOneNameAreReadUnderAnother() {
        // The video lists are saved through the static API and read back through the instance.
        List<Long> ids = Arrays.asList(3L, 5L);
        SpUtils.saveList(app, "SP_CURRENT_USERICON_AND_CHANNEL", ids);
        assertEquals(ids, SpUtils.getInstances().getList("SP_CURRENT_USERICON_AND_CHANNEL", Long.class));
        SpUtils.remove(app, "SP_CURRENT_USERICON_AND_CHANNEL");
        assertEquals(0, SpUtils.getList(app, "SP_CURRENT_USERICON_AND_CHANNEL", Long.class).size());

        SpUtils.put(app, "SP_LIMIT_TIME", 42L);
        assertEquals(42L, (long) SpUtils.get(app, "SP_LIMIT_TIME", -1L));
        assertEquals(-1L, (long) SpUtils.get(app, "SP_NOT_SET", -1L));
        SpUtils.putString(app, "token", "t1");
        assertEquals("t1", SpUtils.get(app, "token", "").toString());
    }

    @Test
    public void countsAndCountdownsAreFormatted() {
        assertEquals("999", NumberFormatter.INSTANCE.formatCount(999));
        assertEquals("1.9k+", NumberFormatter.INSTANCE.formatCount(1999));
        assertEquals("1.3k+", NumberFormatter.INSTANCE.formatCount(1300));
        assertEquals("12.3w+", NumberFormatter.INSTANCE.formatCount(123456));
        assertEquals("9999w+", NumberFormatter.INSTANCE.formatCount(100000000));

        assertEquals("01:02:03", TimeFormatter.formatTime(3723000L));
        assertEquals("100:00:59", TimeFormatter.formatTime(360059999L));
        assertEquals("00:00:00", TimeFormatter.formatTime(-1L));
    }

    @Test
    public void chosenLanguageIsKeptAndShown() {
        String[] codes = CountryUtils.languageCodes;
        assertEquals(CountryUtils.languageNames.length, codes.length);
        CountryUtils.currentLanguage = codes[1];
        CountryUtils.applyLanguage(app);
        assertEquals("de", SpUtils.getString(app, "language", ""));
        assertEquals("de", app.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
