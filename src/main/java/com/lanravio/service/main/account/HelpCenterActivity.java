/*
 * Shows the help centre: eight question rows open QAActivity with a title, an answer and a number;
 * a toggle row shows or hides two extra question rows; other rows open the feedback screen, a
 * WhatsApp chat or the Instagram profile. Row clicks reach onViewClicked through
 * HelpCenterActivity_ViewBinding, while the title gets its own tap-counting listener in onCreate.
 * The activity listens on the default EventBus from onStart until onDestroy, so a ChangePageEvent
 * posted by QAActivity while it covers this screen closes this screen too. The answers array is
 * loaded in onCreate before any click can read it.
 */
package com.lanravio.service.main.account;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.lanravio.service.MyApplication;
import com.lanravio.service.base.activity.BaseActivity;
import com.lanravio.service.entity.ChangePageEvent;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tikbooster.fans.follower.like.app.R;

import app.support.DeviceUtils;
import app.support2.SpUtils;
import app.support.ToastUtils;

import app.support2.BrowserLauncher;

public class HelpCenterActivity extends BaseActivity {
    /**
     * True while the rows bound to q6Layout and q7Layout are visible; only the toggle row flips
     * it, and the arrow image follows it.
     */
    private boolean moreExpanded = false;
    @BindView(R.id.v0)
    ImageView backIv;
    @BindView(R.id.air)
    TextView mainTitle;
    @BindView(R.id.hw)
    ConstraintLayout titleLayout;
    /**
     * Number of filled slots in tapTimestamps during the current run; each new tap is compared
     * with slot tapCount - 1.
     */
    private int tapCount = 0;
    @BindView(R.id.dt)
    ImageView arrow;
    /**
     * Times of the current run of title taps; null before the first tap and again after a
     * completed run, so the next tap allocates a fresh array.
     */
    private long[] tapTimestamps = null;
    @BindView(R.id.p5)
    FrameLayout q1Layout;
    @BindView(R.id.p6)
    FrameLayout q2Layout;
    @BindView(R.id.p7)
    FrameLayout q3Layout;
    @BindView(R.id.p8)
    FrameLayout q4Layout;
    @BindView(R.id.p9)
    FrameLayout q5Layout;
    @BindView(R.id.p_)
    FrameLayout q6Layout;
    @BindView(R.id.pa)
    FrameLayout q7Layout;
    @BindView(R.id.zd)
    LinearLayout moreLayout;
    @BindView(R.id.zf)
    LinearLayout llSendFeedback;
    @BindView(R.id.z8)
    LinearLayout llContactWhatsapp;
    @BindView(R.id.z7)
    LinearLayout llContactInstagram;
    @BindView(R.id.ai6)
    TextView question1;
    @BindView(R.id.ai7)
    TextView question2;
    @BindView(R.id.ai8)
    TextView question3;
    @BindView(R.id.ai9)
    TextView question4;
    @BindView(R.id.ai_)
    TextView question5;
    @BindView(R.id.aia)
    TextView question6;
    @BindView(R.id.aib)
    TextView question7;
    @BindView(R.id.aic)
    TextView question8;
    /**
     * Index i - 1 belongs to question i, so the array needs at least eight entries or that
     * question's click throws ArrayIndexOutOfBoundsException.
     */
    private String[] answers;

    // Ten quick taps on the title copy the device id and enable debug mode
    @SensorsDataInstrumented
    private void onTitleClick(View view) {
        if (tapTimestamps == null) {
            tapTimestamps = new long[10]; // array to hold the timestamps of the last 10 taps
        }
        Long tapTime = System.currentTimeMillis();
        // A zero first slot means no run is in progress, so this tap starts one.
        if (tapTimestamps[0] == 0) {
            tapTimestamps[0] = tapTime;
            tapCount = 1;
        } else if (tapTime - tapTimestamps[tapCount - 1] > 500) {
            //long time difference, start over
            tapTimestamps = new long[10];
            // For taps at t, t+300 and t+900, the 600 ms gap before the third tap restarts the run
            // with t+900 in slot 0 and tapCount 1.
            tapTimestamps[0] = tapTime;
            tapCount = 1;
        } else {
            // tapCount is at most 9 here, because the array is dropped as soon as the count
            // reaches 10, so the write stays inside the ten slots.
            tapTimestamps[tapCount] = tapTime;
            tapCount++;
            if (tapCount == 10) {
                ToastUtils.show("success");
                tapTimestamps = null;
                ClipboardManager clipboard =
                        (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // The clipboard gets the value from DeviceUtils.getDeviceId under the label
                // deviceId, and SP_IS_DEBUG is then stored as true through SpUtils.
                ClipData clip = ClipData.newPlainText("deviceId", DeviceUtils.getDeviceId(this));
                clipboard.setPrimaryClip(clip);
                SpUtils.put(this, "SP_IS_DEBUG", true);

            }
        }
        // Runs after every branch, so each tap is reported even when the run resets.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Any non-null event closes this screen; QAActivity posts one from its shortcut buttons just
     * before finishing, so both screens close together.
     */
    @Subscribe
    public void handlePageChange(ChangePageEvent event) {
        if (event != null) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.af);
        ButterKnife.bind(this);
        answers = getResources().getStringArray(R.array.a);
        // The listener is set here because the binding class binds mainTitle without a click
        // handler.
        mainTitle.setOnClickListener(this::onTitleClick);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering only here, not in onStop, keeps the subscription alive while QAActivity
        // covers this screen, which is when its events arrive.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the screen comes back to the front; the check avoids registering
        // an object that is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * R.id.pb has no field in this class; only the binding's listener reaches it, and it opens
     * question eight.
     */
    @OnClick({R.id.v0, R.id.p5, R.id.p6, R.id.p7, R.id.p8, R.id.p9, R.id.p_, R.id.pa, R.id.pb, R.id.zd, R.id.zf, R.id.z8, R.id.z7})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.zd:
                if (moreExpanded) {
                    q6Layout.setVisibility(View.GONE);
                    q7Layout.setVisibility(View.GONE);
                    moreExpanded = false;
                    arrow.setImageResource(R.mipmap.cb);
                } else {
                    q6Layout.setVisibility(View.VISIBLE);
                    q7Layout.setVisibility(View.VISIBLE);
                    moreExpanded = true;
                    arrow.setImageResource(R.mipmap.cd);
                }
                break;
            case R.id.p5:
                // Each question row sends its trimmed label as title, the matching answers entry
                // as content and its position as num; QAActivity uses its own answers for num 1 to
                // 4, so content is displayed only for 5 to 8.
                Bundle bundle1 = new Bundle();
                bundle1.putString("title", question1.getText().toString().trim());
                bundle1.putString("content", answers[0]);
                bundle1.putString("num", "1");
                openActivityWithExtras(QAActivity.class, bundle1);
                break;
            case R.id.p6:
                Bundle bundle2 = new Bundle();
                bundle2.putString("title", question2.getText().toString().trim());
                bundle2.putString("content", answers[1]);
                bundle2.putString("num", "2");
                openActivityWithExtras(QAActivity.class, bundle2);
                break;
            case R.id.p7:
                Bundle bundle3 = new Bundle();
                bundle3.putString("title", question3.getText().toString().trim());
                bundle3.putString("content", answers[2]);
                bundle3.putString("num", "3");
                openActivityWithExtras(QAActivity.class, bundle3);
                break;
            case R.id.p8:
                Bundle bundle4 = new Bundle();
                bundle4.putString("title", question4.getText().toString().trim());
                bundle4.putString("content", answers[3]);
                bundle4.putString("num", "4");
                openActivityWithExtras(QAActivity.class, bundle4);
                break;
            case R.id.p9:
                Bundle bundle5 = new Bundle();
                bundle5.putString("title", question5.getText().toString().trim());
                bundle5.putString("content", answers[4]);
                bundle5.putString("num", "5");
                openActivityWithExtras(QAActivity.class, bundle5);
                break;
            case R.id.p_:
                Bundle bundle6 = new Bundle();
                bundle6.putString("title", question6.getText().toString().trim());
                bundle6.putString("content", answers[5]);
                bundle6.putString("num", "6");
                openActivityWithExtras(QAActivity.class, bundle6);
                break;
            case R.id.pa:
                Bundle bundle7 = new Bundle();
                bundle7.putString("title", question7.getText().toString().trim());
                bundle7.putString("content", answers[6]);
                bundle7.putString("num", "7");
                openActivityWithExtras(QAActivity.class, bundle7);
                break;
            case R.id.pb:
                Bundle bundle8 = new Bundle();
                bundle8.putString("title", question8.getText().toString().trim());
                bundle8.putString("content", answers[7]);
                bundle8.putString("num", "8");
                openActivityWithExtras(QAActivity.class, bundle8);
                break;
            case R.id.zf:
                openActivity(FeedbackActivity.class);
                break;
            case R.id.z8:
                // When isPackageInstalled reports no WhatsApp, a toast is shown and the method
                // returns before building the link.
                if (!BaseActivity.isPackageInstalled(this, "com.whatsapp")) {
                    ToastUtils.show(getString(R.string.v6));
                    return;
                }
                // The xxxxxx placeholder in the message is replaced with the stored
                // SP_INVITING_CODE, or an empty string when none is stored, and the message is
                // encoded as the text parameter after the support number.
                String url = "https://wa.me/" + MyApplication.supportWhatsapp + "?text=" + Uri.encode(getString(R.string.v7).replace("xxxxxx", SpUtils.getString(this, "SP_INVITING_CODE", "")));
                try {
                    PackageManager pm = getPackageManager();
                    // getPackageInfo throws when the package is absent, sending that case to the
                    // catch block, which only prints the trace.
                    pm.getPackageInfo("com.whatsapp", 0);
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    // setPackage limits the view intent to WhatsApp, so no other app is offered
                    // the link.
                    intent.setPackage("com.whatsapp");
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.z7:
                Intent intent = null;
                // The _u/ link is handed to the installed Instagram app. When getPackageInfo
                // throws, instagramInstalled is cleared and the web profile opens through
                // BrowserLauncher instead.
                String appProfileUrl = "http://instagram.com/_u/" + MyApplication.supportIns;
                String webProfileUrl = "https://instagram.com/" + MyApplication.supportIns;
                boolean instagramInstalled = true;
                try {
                    getPackageManager().getPackageInfo("com.instagram.android", 0);

                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(appProfileUrl));
                    intent.setPackage("com.instagram.android");
                } catch (Exception e) {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(webProfileUrl));
                    instagramInstalled = false;
                }
                if (instagramInstalled) {
                    try {
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    BrowserLauncher.openUrl(this, webProfileUrl);
                }
                break;
            // The back image closes the help centre.
            case R.id.v0:
                finish();
                break;
            default:
                break;
        }
    }
}
