/*
 * Provides the shared base for the app's screens: window and status-bar styling, secure-window
 * flag, locale setup on first resource access, login-state flags read from the Instagram and
 * Facebook helpers, and a Google Play Billing purchase. A purchase starts in startBillingFlow,
 * which builds a new BillingClient whose update listener receives results, then connects through
 * BillingSetupCallback, which queries product details through ProductDetailsCallback, which
 * launches the billing flow. Purchases coming back to the listener are checked against already
 * seen order ids, reported, and passed to handlePurchase to be consumed or acknowledged.
 * billingClient and pendingProductId are package-visible state shared with those helper classes,
 * and onDestroy releases the client.
 */
package com.lanravio.service.base.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.lanravio.service.fb.FacebookApp;
import com.lanravio.service.ins.InstagramSession;
import com.lanravio.service.review.ReviewVipActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import app.state.AppState;
import app.support.CountryUtils;
import app.support.DeviceUtils;
import app.support.AppContextHolder;
import app.support2.SpUtils;

import org.json.JSONObject;

import app.support2.EventLogger;
import app.support2.EventReporter;
import app.support2.KeyboardUtils;
import app.support2.ThreadUtils;

import app.tracking.AnalyticsEvent;
import app.tracking.EventTracker;

public class BaseActivity extends AppCompatActivity {
    /**
     * Set by the first getResources() call on this instance, so the language is applied once and
     * later calls return the resources untouched.
     */
    private boolean resourcesConfigured = false;

    /**
     * Static, so every activity shares the value written by the most recent onCreate; it stays
     * "Offline" until then.
     */
    public static String channel = "Offline";
    /**
     * Read directly by BillingSetupCallback and ProductDetailsCallback; null before
     * startBillingFlow and after releaseBillingClient, and each user checks for null first.
     */
    BillingClient billingClient;
    /**
     * Collects getOrderId() of every purchase handed to the update listener. It is never cleared, so a
     * value seen again makes later callbacks return early for the life of this activity.
     */
    private volatile ArrayList<String> processedPurchaseTokens = new ArrayList<>();

    /**
     * Set by startBillingFlow and cleared to "" on response codes 1 and 4; RetryBillingTask
     * restarts the flow only while it is non-empty.
     */
    String pendingProductId = "";
    /**
     * Limits consume or acknowledge re-attempts to one: the first failure moves it from 0 to 1 and
     * re-runs handlePurchase, later failures only report.
     */
    private int retryCount = 0;
    boolean infoTimerStopped = true;


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseBillingClient(); // Clean up billing connection
    }


    Timer infoTimer = new Timer();

    TimerTask infoTimerTask = new TimerTask() {
        @Override
        public void run() {
            ThreadUtils.INSTANCE.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ThreadUtils.INSTANCE.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Once tickCount reaches 5 it is reset and stopInfoTimer cancels both
                            // the timer and this task, so the task cannot run again on this
                            // instance.
                            if (tickCount >= 5) {
                                tickCount = 0;
                                stopInfoTimer();
                            }

                        }
                    });
                }
            });
        }
    };

    private int tickCount = 0;

    /**
     * Acts only when getPurchaseState() of the purchase returns 1. "OFFER_TYPE_SUB" goes through acknowledgement,
     * and only when isAcknowledged() is false. Every other offer type goes through the consume call. Both
     * listeners report EXPEND_END on every path, with code -1000 when the result is null.
     */
    private void handlePurchase(Purchase purchase, String offerType, String price, String offerId) {
        // Reported on every call, including the one retry, so a purchase that is retried produces
        // two start events.
        EventReporter.INSTANCE.reportEvent(AnalyticsEvent.EXPEND_START, offerId, false, 0, null);

        // Any other state ends the method here, so no EXPEND_END follows the start event.
        if (purchase.getPurchaseState() == 1) {

            // Stored in fields, so each call replaces the listeners of the previous one; each
            // closure captures this call's purchase, offer type, price and offer id.
            purchaseResponseListener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                    if (billingResult != null && billingResult.getResponseCode() == 0) {

                        // On success the consume token, order id, original JSON, signature and
                        // offer type are packed into an intent handed to logPurchaseEvent.
                        Intent purchaseIntent = new Intent();
                        purchaseIntent.putExtra("purchaseToken", purchaseToken);
                        purchaseIntent.putExtra("orderId", purchase.getOrderId());
                        purchaseIntent.putExtra("originalJson", purchase.getOriginalJson());
                        purchaseIntent.putExtra("signature", purchase.getSignature());
                        purchaseIntent.putExtra("offerType", offerType);
                        logPurchaseEvent(0, purchaseIntent, price, purchase.getOrderId(), offerId);
                        EventReporter.INSTANCE.reportEvent(AnalyticsEvent.EXPEND_END, offerId, false, 0, null);

                    } else {
                        if (billingResult != null) {
                            // The retry runs before the failure is reported, so a failed first
                            // attempt gives an error EXPEND_END after starting the second attempt,
                            // whose own outcome is reported separately.
                            if (retryCount < 1) {
                                retryCount++;
                                handlePurchase(purchase, offerType, price, offerId);
                            }
                            EventReporter.INSTANCE.reportEvent(AnalyticsEvent.EXPEND_END, offerId, true, billingResult.getResponseCode(), billingResult.getDebugMessage());

                        } else {
                            EventReporter.INSTANCE.reportEvent(AnalyticsEvent.EXPEND_END, offerId, true, -1000, "billingResult null");

                        }
                    }
                }
            };

            acknowledgeListener = new AcknowledgePurchaseResponseListener() {
                @Override
                public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                    if (billingResult != null && billingResult.getResponseCode() == 0) {
                        EventLogger.log(" acknowledgePurchase", purchase.getOriginalJson());
                        // Unlike the consume path, this intent carries no purchase token or order
                        // id extra; the order id is still passed to logPurchaseEvent directly.
                        Intent purchaseIntent = new Intent();
                        purchaseIntent.putExtra("originalJson", purchase.getOriginalJson());
                        purchaseIntent.putExtra("signature", purchase.getSignature());
                        purchaseIntent.putExtra("offerType", offerType);
                        logPurchaseEvent(0, purchaseIntent, price, purchase.getOrderId(), offerId);
                        EventReporter.INSTANCE.reportEvent(AnalyticsEvent.EXPEND_END, offerId, false, 0, null);

                    } else {
                        if (billingResult != null) {
                            if (retryCount < 1) {
                                retryCount++;
                                handlePurchase(purchase, offerType, price, offerId);
                            }

                            EventReporter.INSTANCE.reportEvent(AnalyticsEvent.EXPEND_END, offerId, true, billingResult.getResponseCode(), billingResult.getDebugMessage());

                        } else {
                            EventReporter.INSTANCE.reportEvent(AnalyticsEvent.EXPEND_END, offerId, true, -1000, "billingResult null");

                        }
                    }
                }
            };

            // Subscriptions are acknowledged and never consumed; a subscription already
            // acknowledged gets neither call, so neither listener runs for it.
            if ("OFFER_TYPE_SUB".equals(offerType)) {
                if (!purchase.isAcknowledged()) {
                    AcknowledgePurchaseParams acknowledgePurchaseParams =
                            AcknowledgePurchaseParams.newBuilder()
                                    .setPurchaseToken(purchase.getPurchaseToken())
                                    .build();
                    // When the client has been released, for example by onDestroy, the call is
                    // skipped and no listener fires.
                    if (billingClient != null)
                        billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgeListener);
                }
            } else {
                ConsumeParams consumeParams =
                        ConsumeParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                if (billingClient != null)
                    billingClient.consumeAsync(consumeParams, purchaseResponseListener);
            }

        }
    }

    /**
     * Scans every installed package with a plain string compare; returns false when the list is
     * null or no entry matches.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {

        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);

        if (packages != null) {
            for (int i = 0; i < packages.size(); i++) {
                if (packages.get(i).packageName.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Runs on a worker thread via ThreadUtils.execute and sends the code, kind ("buy" or "query")
     * and device id as one GOOGLE_BUY_CODE event.
     */
    final void reportBillingResult(int code, String type, String income) {
        ThreadUtils.INSTANCE.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Context context = AppContextHolder.INSTANCE.getAppContext();
                    JSONObject data = new JSONObject();
                    data.put("deviceId", DeviceUtils.getDeviceId(context));
                    data.put("code", code);
                    data.put("type", type);
                    if (income != null && !income.isEmpty()) {
                        // The "$" is stripped before parsing, so "$4.99" becomes 4.99; text that
                        // still is not numeric throws, and the catch drops the whole event.
                        data.put("income", Double.valueOf(income.replace("$", "")));
                    }
                    EventTracker.Companion.getInstance().trackEvent(AnalyticsEvent.GOOGLE_BUY_CODE, data);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    public InstagramSession instagramSession;
    public FacebookApp facebookApp;

    public com.lanravio.service.tiktok.TikTokAppNew tikTokApp;

    // 登录态
    public boolean hasAccessCookie;
    public boolean hasAccessToken;
    /**
     * True when either the cookie or the token flag is; recomputed only by refreshAccessState.
     */
    public boolean loggedIn;

    // 是否输入邀请码
    public boolean hasInvitedCode;

    public FirebaseAnalytics firebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A stored referrer value takes priority; otherwise the channel comes from the manifest
        // metadata key.
        if (!TextUtils.isEmpty(SpUtils.getString(this, "SP_GP_REFER", ""))) {
            channel = SpUtils.getString(this, "SP_GP_REFER", "");
        } else {
            channel = DeviceUtils.getMetaData(this, "UMENG_CHANNEL");
        }
        // The three helpers must exist before refreshAccessState, which reads the Instagram and
        // Facebook ones.
        instagramSession = new InstagramSession(this);
        facebookApp = new FacebookApp(this);
        tikTokApp = new com.lanravio.service.tiktok.TikTokAppNew(this);

        refreshAccessState();

        hasInvitedCode = !TextUtils.isEmpty(SpUtils.getString(this, "SP_INVITED_CODE", ""));

        // Applies the same light status-bar style that setStatusBarTheme(true) sets.
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.setStatusBarColor(Color.WHITE);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays; subclasses lift
        // it with disableSecureFlag.
        enableSecureFlag();
    }


    /**
     * Light mode gives a white bar with dark icons; otherwise the light-icon flag is dropped and a
     * fixed dark color is set.
     */
    public void setStatusBarTheme(boolean isLight) {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        if (isLight) {
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.setStatusBarColor(Color.WHITE);
        } else {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.setStatusBarColor(Color.parseColor("#202031"));
        }
    }
    /**
     * Returns the stored flag, or false when it was never saved.
     */
    public Boolean isEmailBound(){
      return SpUtils.get(this, "SP_IF_BIND_EMAIL", false);
    }

    /**
     * The color is used only when isLight is false and is parsed by Color.parseColor, which throws
     * on text it cannot read, such as an empty string.
     */
    public void setStatusBarThemeWithColor(boolean isLight, String color) {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        if (isLight) {
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.setStatusBarColor(Color.WHITE);
        } else {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.setStatusBarColor(Color.parseColor(color));
        }
    }

    private void enableSecureFlag() {
        if (getWindow() != null) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    protected void disableSecureFlag() {
        if (getWindow() != null) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Lowers this window's own alpha to 0.6; restoreWindowAlpha sets it back to 1.0.
     */
    public void dimWindow() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.6f;
        getWindow().setAttributes(params);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Setting the field to null makes later calls do nothing and makes the helper callbacks skip
     * their client calls.
     */
    protected void releaseBillingClient() {
        if (billingClient != null) {
            billingClient.endConnection(); // Release resources
            billingClient = null;
        }
    }

    /**
     * Returns "all" when no ad area has been stored.
     */
    public String getAdArea() {
        return SpUtils.getString(this, "SP_COMMON_AD_AREA", "all");
    }

    public void refreshAccessState() {
        hasAccessCookie = instagramSession.hasAccessCookie();
        hasAccessToken = facebookApp.hasAccessToken();
        loggedIn = hasAccessCookie || hasAccessToken;
    }

    /**
     * Returns 0 when the package is missing, because hasPackage fails first and the value keeps
     * its initial 0.
     */
    public int getPackageVersionCode(String packageName, PackageManager packageManager) {
        int packageVersionCode = 0;

        if (hasPackage(packageName, packageManager)) {
            PackageInfo packageInfo = null;
            try {
                packageInfo = packageManager.getPackageInfo(packageName, 0);
                packageVersionCode = packageInfo.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

        return packageVersionCode;
    }

    /**
     * found becomes true only when getPackageInfo returns without NameNotFoundException.
     */
    public boolean hasPackage(String packageName, PackageManager packageManager) {
        boolean found = false;
        try {
            packageManager.getPackageInfo(packageName, 0);
            found = true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return found;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each finger-down, the keyboard is hidden when KeyboardUtils.shouldHideKeyboard
        // approves for the focused view and this event.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyboardUtils.shouldHideKeyboard(v, ev)) {
                KeyboardUtils.hideKeyboard(v.getWindowToken(), this);
            }
        }
        // Any exception thrown while dispatching is printed and the touch is reported as not
        // handled.
        try {
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * On the first call the configuration is reset to defaults and a language applied:
     * ReviewVipActivity always takes the system language, other screens take the saved "language"
     * value when it is non-empty.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        if (this instanceof ReviewVipActivity) {
            Configuration config = new Configuration();
            if (!resourcesConfigured) {
                config.setToDefaults();
                res.updateConfiguration(config, res.getDisplayMetrics());
                CountryUtils.currentLanguage = CountryUtils.getSystemLanguage(res);
                CountryUtils.applyLanguage(CountryUtils.currentLanguage);
                resourcesConfigured = true;
            }
        } else {
            Configuration config = new Configuration();
            if (!resourcesConfigured) {
                config.setToDefaults();
                res.updateConfiguration(config, res.getDisplayMetrics());

                String language = SpUtils.getString(this, "language", "");
                if (TextUtils.isEmpty(language)) {
                    CountryUtils.currentLanguage = CountryUtils.getSystemLanguage(res);
                    CountryUtils.applyLanguage(CountryUtils.currentLanguage);
                } else {
                    CountryUtils.currentLanguage = language;
                    CountryUtils.updateLocale(this, res, config);
                }
                resourcesConfigured = true;
            }

        }
        return res;
    }

    /**
     * Builds e-commerce style parameters: fixed currency "USD", the order id, and the price with
     * "$" removed, so "$4.99" gives value 4.99; a non-numeric price throws and the catch stops the
     * build.
     */
    protected void logPurchaseEvent(int code, Intent data, String price, String orderId, String offerId) {
        try {
            android.os.Bundle params = new android.os.Bundle();

            // Standard Firebase Analytics E-commerce parameters
            params.putString("currency", "USD");
            params.putString("transaction_id", orderId); // Transaction ID

            // Price as value parameter
            if (price != null && !price.isEmpty()) {
                double value = Double.parseDouble(price.replace("$", ""));
                params.putDouble("value", value);
            }

            // Device ID
            Bundle userBundle = new Bundle();
            // Each item bundle uses ITEM_NAME as a label and ITEM_CATEGORY to hold the value: the
            // device id, the offer id and the country zip code.
            userBundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "userid");
            userBundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, DeviceUtils.getDeviceId(AppContextHolder.INSTANCE.getAppContext()));

// Offer ID (map to item category)
            Bundle offerBundle = new Bundle();
            offerBundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "offerid");
            offerBundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, offerId);

            // Country (zip code)
            Bundle countryBundle = new Bundle();
            countryBundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "country_zip_code");
            countryBundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, CountryUtils.getCountryZipCode(getResources()));

            // Add as items array
            params.putParcelableArray("items", new Bundle[]{userBundle, offerBundle, countryBundle});

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void restoreWindowAlpha() {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = 1.0f;
        getWindow().setAttributes(layoutParams);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }


    public void openActivity(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        startActivity(intent);
    }

    public void openActivityWithExtras(Class<?> target, Bundle extras) {
        Intent intent = new Intent(this, target);
        // NEW_TASK is always set here, unlike openActivity; null extras are skipped.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    /**
     * Order matters: the product id is recorded for retries, other billing users are told over the
     * event bus to end their connection, and the old client is released before a new one is built.
     */
    protected void startBillingFlow(String productId, String offerType, String price) {
        pendingProductId = productId;
        org.greenrobot.eventbus.EventBus.getDefault().post("END_FRAGMENT_BILLING_CONNECTION");
        // Clean up any existing billing client
        releaseBillingClient();

        EventReporter.INSTANCE.reportEvent(AnalyticsEvent.PAY_START, productId, false, 0, null);

        PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
                // If any purchase's order id was seen before, the whole callback returns, though
                // new ids in the same list are still recorded; with [A seen, B new], B is added
                // and nothing is processed.
                boolean duplicateResult = false;
                if (purchases != null && purchases.size() > 0) {
                    for (final Purchase purchaseItem : purchases) {
                        if (purchaseItem == null) {
                            continue;
                        }

                        if (processedPurchaseTokens.contains(purchaseItem.getOrderId())) {
                            duplicateResult = true;
                            continue;
                        }
                        processedPurchaseTokens.add(purchaseItem.getOrderId());
                    }
                }
                if (duplicateResult) {
                    return;
                }

                // The raw response code is reported with the price before any branching.
                if (billingResult != null) {
                    reportBillingResult(billingResult.getResponseCode(), "buy", price);
                }

                // Codes follow the billing library: 0 OK, 1 user cancelled, 4 item unavailable, 7
                // item already owned.
                if (billingResult.getResponseCode() == 0) {
                    if (purchases != null && purchases.size() > 0) {
                        EventReporter.INSTANCE.reportEvent(AnalyticsEvent.PAY_END, productId, false, 0, null);
                        for (final Purchase purchase : purchases) {
                            handlePurchase(purchase, offerType, price, productId);
                        }
                    }
                } else if (billingResult.getResponseCode() == 1) {
                    Toast.makeText(BaseActivity.this, " purchase cancelled", Toast.LENGTH_LONG).show();
                    pendingProductId = "";
                    // Counts cancellations in the shared app state and notifies event-bus
                    // listeners.
                    AppState.purchaseCancelCount++;
                    org.greenrobot.eventbus.EventBus.getDefault().post("purchase_cancelled");
                } else if (billingResult.getResponseCode() == 4) {
                    pendingProductId = "";
                    org.greenrobot.eventbus.EventBus.getDefault().post("purchase_item_unavailable");
                } else {
                    // Subscriptions end here for every other code; for one-time products, code 7
                    // with purchases sends them to handlePurchase so they get consumed.
                    if ("OFFER_TYPE_SUB".equals(offerType)) {
                        return;
                    }
                    if (billingResult.getResponseCode() == 7 &&
                            purchases != null && purchases.size() > 0) {
                        for (final Purchase purchase : purchases) {
                            if (!"OFFER_TYPE_SUB".equals(offerType))
                                handlePurchase(purchase, offerType, price, productId);
                        }
                    }
                }
            }
        };

        billingClient = BillingClient
                .newBuilder(this)
                .enablePendingPurchases()
                .setListener(purchasesUpdatedListener)
                .build();

        if (billingClient == null) {
            return;
        }

        try {
            // The callback carries the product id, offer type and price so a disconnect can
            // restart the same flow.
            billingClient.startConnection(new BillingSetupCallback(BaseActivity.this, productId, offerType, price));
            // Reached only when startConnection() does not throw, so a failed connect leaves the previous retry
            // count.
            retryCount = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Hold the listeners built by the latest handlePurchase call.
     */
    private ConsumeResponseListener purchaseResponseListener;
    private AcknowledgePurchaseResponseListener acknowledgeListener;


    /**
     * Both references are nulled after cancelling because a cancelled Timer or TimerTask cannot be
     * scheduled again.
     */
    public void stopInfoTimer() {
        EventLogger.log("userInfo", "stopInfoTimer");
        infoTimerStopped = true;
        if (infoTimer != null) {
            infoTimer.cancel();
            infoTimer = null;
        }
        if (infoTimerTask != null) {
            infoTimerTask.cancel();
            infoTimerTask = null;
        }

    }

}
