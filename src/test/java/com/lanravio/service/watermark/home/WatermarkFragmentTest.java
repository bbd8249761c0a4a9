package com.lanravio.service.watermark.home;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.Duration;

import app.support2.DirectoryUtils;
import app.support2.SpUtils;
import app.tracking.PageNames;
import com.lanravio.service.main.SplashV2Activity;
import com.lanravio.service.watermark.store.TagStoreActivity;
import com.tikbooster.fans.follower.like.app.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp")
public class WatermarkFragmentTest {
    private SplashV2Activity main;
    private WatermarkFragment page;

    /** From the main screen to the watermark page, where a black picture is picked (the gallery's content Uri). */
    @Before
    public void pickAPhoto() throws Exception {
        main = Robolectric.buildActivity(SplashV2Activity.class).setup().get();
        LinearLayout tabs = main.findViewById(R.id.main_tab_bar);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (PageNames.INSTANCE.getExportPage().equals(((TextView) tabs.getChildAt(i)).getText().toString())) {
                tabs.getChildAt(i).performClick();
            }
        }
        idle(100);
        page = (WatermarkFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_container);

        Uri photo = Uri.parse("content://media/external/images/media/1");
        Bitmap black = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        black.eraseColor(Color.BLACK);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        black.compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(main.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
        page.requireView().findViewById(R.id.ivPhoto).performClick();
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        idle(1000);
    }

    @Test
    public void textAndTagAreDrawnAndTheExportIsFirstInThePictureList() {
        ((EditText) page.requireView().findViewById(R.id.edtWaterMark)).setText("Hello");
        Bitmap withText = preview();
        boolean drawn = false;
        for (int x = 0; x < withText.getWidth() && !drawn; x++) {
            for (int y = 0; y < withText.getHeight() && !drawn; y++) {
                drawn = Color.red(withText.getPixel(x, y)) > 60;
            }
        }
        assertTrue("the text is on the preview", drawn);

        RecyclerView tags = page.requireView().findViewById(R.id.rvWaterMark);
        tags.getChildAt(0).performClick();
        assertEquals(0xFFE53935, preview().getPixel(85, 85));

        SpUtils.put(main, "tagCoin", 30);
        page.requireView().findViewById(R.id.btnExport).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(100);

        assertEquals(20, (int) SpUtils.get(main, "tagCoin", 0));
        assertEquals("20", ((TextView) page.requireView().findViewById(R.id.tv_coin_count)).getText().toString());
        File[] saved = new File(DirectoryUtils.INSTANCE.getDirPath("PIC")).listFiles();
        assertEquals(1, saved.length);
        View list = page.getChildFragmentManager().findFragmentById(R.id.meitu_container).requireView();
        RecyclerView pictures = list.findViewById(R.id.meitu_recycler);
        assertEquals(11, pictures.getAdapter().getItemCount());
        View first = pictures.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_meitu);
        assertEquals(saved[0].getPath(), first.getContentDescription());
    }

    @Test
    public void tooFewCoinsLeadToTheTagStore() {
        SpUtils.put(main, "tagCoin", 10);
        page.requireView().findViewById(R.id.btnExport).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(100);

        assertEquals(10, (int) SpUtils.get(main, "tagCoin", 0));
        assertEquals(TagStoreActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    private Bitmap preview() {
        return ((BitmapDrawable) ((ImageView) page.requireView().findViewById(R.id.ivPhoto)).getDrawable()).getBitmap();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
