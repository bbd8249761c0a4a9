/*
 * Base fragment that tracks social login state and runs Google Play Billing purchases for its
 * subclasses. startPurchase builds a fresh BillingClient and hands connection setup to
 * BillingSetupListener, which queries the one product and launches the flow through
 * SkuDetailsListener. Results come back to the listener built in startPurchase, which dedupes them
 * by order ID and passes each purchase to handlePurchase to be consumed or acknowledged.
 * Separately, initBillingClient connects after a delay, replays owned in-app purchases through
 * queryPurchases and processPurchases, and caches formatted prices in AppConfigCache. Both paths
 * share the billingClient field and retryCount, and the login fields need onViewCreated to have
 * run first.
 */
package app.purchase;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.support.AppContextHolder;
import app.support.CountryUtils;
import app.support.DeviceUtils;
import app.support2.SpUtils;
import app.support.ToastUtils;
import app.support2.DigitLocator;
import app.support2.EventLogger;
import app.support2.EventReporter;
import app.support2.ThreadUtils;
import app.tracking.AnalyticsEvent;
import app.tracking.EventTracker;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.lanravio.service.AppConfigCache;
import com.lanravio.service.entity.MySkuDetails;
import com.lanravio.service.fb.FacebookApp;
import com.lanravio.service.ins.InstagramSession;
import com.lanravio.service.tiktok.TikTokAppNew;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public abstract class PurchaseFragment extends Fragment {

    /**
     * Replaced on every handlePurchase call, so this holds only the latest purchase's listener;
     * earlier listeners still run because the billing client was handed them directly.
     */
    private ConsumeResponseListener purchaseListener;

    private AcknowledgePurchaseResponseListener acknowledgeListener;

    /**
     * Static, so it is shared by every instance; each onViewCreated overwrites it with the
     * UMENG_CHANNEL metadata value.
     */
    public static String channel = "Offline";

    protected FirebaseAnalytics analytics;

    protected io.reactivex.disposables.Disposable disposable;

    public InstagramSession instagramSession;

    public FacebookApp facebookApp;

    public TikTokAppNew tikTokApp;

    public boolean hasInviteCode;

    public boolean instagramLoggedIn;

    public boolean facebookLoggedIn;

    public boolean loggedIn;

    private final String logTag = "BillingTAG";

    public boolean purchaseLocked = false;

    /**
     * Holds the order IDs, not the purchase tokens, of purchases already seen by the startPurchase
     * listener. It only grows during the fragment's lifetime, so a repeated callback for a known
     * order is ignored.
     */
    private volatile ArrayList<String> processedPurchaseTokens = new ArrayList<>();

    /**
     * Shared by startPurchase and initBillingClient, and whichever ran last owns it. onDestroy and
     * endBillingConnection end it and set it to null, which every use checks for.
     */
    protected BillingClient billingClient;

    public boolean isLoginRequired() {
        return false;
    }

    /**
     * Reads instagramSession and facebookApp, which are created in onViewCreated, so it must not
     * run before that. loggedIn is true when either Instagram or Facebook is logged in; TikTok is
     * not counted here.
     */
    public void refreshLoginState() {
        instagramLoggedIn = instagramSession.hasAccessCookie();
        facebookLoggedIn = facebookApp.hasAccessToken();
        loggedIn = instagramLoggedIn || facebookLoggedIn;
    }

    /**
     * Does nothing when the activity, the input service, the focused view or its window token is
     * missing.
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null != imm && null != getActivity()) {
            if (getActivity().getCurrentFocus() != null) {
                if (getActivity().getCurrentFocus().getWindowToken() != null) {
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
                }
            }
        }
    }

    /**
     * Reads the stored flag when a context exists; without one, it falls back to the value cached
     * in AppConfigCache.
     */
    public Boolean isEmailBound() {
        if (getContext() == null) {
            return AppConfigCache.Companion.getInstance().getBindEmailRequired();
        }

        return (Boolean) SpUtils.get(getContext(), "SP_IF_BIND_EMAIL", false);
    }

    /**
     * Which session counts depends on the configured channel name: with "Instagram" only the
     * Instagram access cookie matters, and with any other name only the TikTok login. Both session
     * objects must exist, so this returns false before onViewCreated.
     */
    public boolean isLoggedIn() {
        return instagramSession != null && tikTokApp != null && ((instagramSession.hasAccessCookie() && "Instagram".equals(AppConfigCache.Companion.getInstance().getChannelName())) ||
                (tikTokApp.isLogin() && !"Instagram".equals(AppConfigCache.Companion.getInstance().getChannelName())));
    }

    /**
     * Falls back to "all" when no area has been stored.
     */
    public String getCommonAdArea() {
        return SpUtils.getString(this.getContext(), "SP_COMMON_AD_AREA", "all");
    }

    /**
     * Scans every installed package and matches the name exactly; flags 0 asks for no extra
     * package data.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        int flags = 0;
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(flags);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                if (pinfo.get(i).packageName.equals(packageName))
                    return true;
            }
        }
        return false;
    }

    /**
     * Package-private so SkuDetailsListener can report the "query" step; the startPurchase
     * listener reports the "buy" step. Runs on a worker thread. A price such as "$4.99" is sent as
     * income 4.99. A non-numeric price makes Double.valueOf throw, which drops the whole event.
     */
    final void reportBuyResult(int code, String type, String income) {
        ThreadUtils.INSTANCE.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject values = new JSONObject();
                    values.put("deviceId", DeviceUtils.getDeviceId(AppContextHolder.INSTANCE.getAppContext()));
                    values.put("code", code);
                    values.put("type", type);
                    if (income != null && !income.isEmpty())
                        values.put("income", Double.valueOf(income.replace("$", "")));
                    EventTracker.Companion.getInstance().trackEvent(AnalyticsEvent.GOOGLE_BUY_CODE, values);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    protected void releaseDisposable() {
        if (disposable != null) {
            if (!disposable.isDisposed()) disposable.dispose();
        }
    }

    /**
     * Called on the main thread for every String posted on the default EventBus while this
     * fragment is registered, from onStart until onDestroy. Strings not listed here, such as the
     * price-update events, are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(String string) {
        if ("insLoginSuccess".equals(string)) {
            refreshLoginState();
        }
        if ("insUpdateLoginState".equals(string)) {
            refreshLoginState();
        }
        if ("fbLoginSuccess".equals(string)) {
            refreshLoginState();
        }
        if ("fbLogOutAccount".equals(string)) {
            refreshLoginState();
        }
        // The token is reset first so that the refresh that follows sees Facebook as logged out.
        if ("fbLogOut".equals(string)) {
            facebookApp.resetAccessToken();
            refreshLoginState();
        }
        if ("insLogOut".equals(string)) {
            refreshLoginState();
        }
    }

    /**
     * analytics stays null if the fragment has no context yet.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getContext() != null) {
            analytics = FirebaseAnalytics.getInstance(getContext());
        }
    }

    /**
     * The billing client lives until onDestroy rather than onDestroyView, so purchase callbacks
     * can still arrive while the view is gone. The EventBus registration made in onStart is
     * removed here as well.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (billingClient != null) {
            billingClient.endConnection();
            billingClient = null;
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        releaseDisposable();
    }

    @Override
    public void onStart() {
        super.onStart();

        // onStart runs again every time the fragment restarts, while unregistering happens only in
        // onDestroy. The check keeps the same subscriber from being registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        channel=DeviceUtils.getMetaData(getContext(),"UMENG_CHANNEL");
        // hasInviteCode is true once any non-empty invite code has been stored.
        hasInviteCode = !TextUtils.isEmpty(SpUtils.getString(getActivity(), "SP_INVITED_CODE", ""));

        // The sessions are created before refreshLoginState, which reads them.
        instagramSession = new InstagramSession(getActivity());
        facebookApp = new FacebookApp(getActivity());
        tikTokApp = new TikTokAppNew(getActivity());
        refreshLoginState();
    }

    /**
     * Restores full window opacity. FLAG_DIM_BEHIND is added here too, and nothing here ever
     * clears it.
     */
    public void brightenWindow() {
        if (isAdded() && getActivity() != null) {
            WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
            lp.alpha = 1f;
            getActivity().getWindow().setAttributes(lp);
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    /**
     * Fades the whole window to 60% opacity; brightenWindow resets the alpha to 1.
     */
    public void dimWindow() {
        if (isAdded() && getActivity() != null) {
            WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
            lp.alpha = 0.6f;
            getActivity().getWindow().setAttributes(lp);
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    public void openActivity(Class cls) {
        if (this.getContext() != null) {
            this.getContext().startActivity(new Intent(this.getContext(), cls));
        }
    }

    public void openActivityWithExtras(Class cls, Bundle extras) {
        Intent intent = new Intent(this.getContext(), cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        this.getContext().startActivity(intent);
    }

    /**
     * Starts one purchase: drops any existing client, builds a new one whose listener handles the
     * result, and connects; BillingSetupListener continues once the connection is up. Without a
     * context it returns at once and leaves pendingSku unchanged.
     */
    protected void startPurchase(String offerId, String offerType, String price) {
        if (getContext() == null) {
            return;
        }
        // A non-empty pendingSku tells RetryPurchaseTask that the purchase is still wanted. It is
        // cleared when the user cancels or the item is unavailable.
        pendingSku = offerId;

        // Ends the client created by a previous call or by initBillingClient, so only the new
        // client stays connected.
        endBillingConnection();

        EventReporter.INSTANCE.reportEvent(AnalyticsEvent.PAY_START, offerId, false, 0, null);

        billingClient = BillingClient.newBuilder(getContext())
                .enablePendingPurchases()
                .setListener(new PurchasesUpdatedListener() {
                    @Override
                    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
                        if (billingResult == null) {
                            return;
                        }
                        boolean needToReturn = false;
                        // Dedupes by order ID. If any purchase in the list was already seen, the
                        // whole callback is dropped, though the new ones are still recorded. For
                        // example, a list [A, B] where A was seen returns early, and B is added to
                        // the set without being handled.
                        if (list != null) {
                            if (list.size() > 0) {
                                for (Purchase res : list) {
                                    if (res == null) continue;
                                    if (processedPurchaseTokens.contains(res.getOrderId())) {
                                        needToReturn = true;
                                    } else {
                                        processedPurchaseTokens.add(res.getOrderId());
                                    }
                                }
                            }
                        }

                        if (needToReturn) return;

                        // Every callback that gets past the dedupe is reported with its response
                        // code, whatever the outcome.
                        reportBuyResult(billingResult.getResponseCode(), "buy", price);


                        // 0 is BillingResponseCode.OK. Every purchase in the list goes to
                        // handlePurchase, which consumes or acknowledges it according to
                        // offerType.
                        if (billingResult.getResponseCode() == 0 && list != null && list.size() > 0) {
                            EventReporter.INSTANCE.reportEvent(AnalyticsEvent.PAY_END, offerId, false, 0, null);
                            for (Purchase purchase : list) {
                                handlePurchase(purchase, offerType, price, offerId);
                            }
                        } else if (billingResult.getResponseCode() == 1) {
                            // Handle an error caused by a user cancelling the purchase flow.
                            if (PurchaseFragment.this.getContext() != null) {
                                Toast.makeText(PurchaseFragment.this.getContext(), " purchase cancelled", Toast.LENGTH_SHORT).show();
                            }
                            // 1 is USER_CANCELED. Clearing pendingSku keeps RetryPurchaseTask from
                            // restarting a purchase the user cancelled.
                            pendingSku = "";
                            app.state.AppState.purchaseCancelCount++;

                        } else if (billingResult.getResponseCode() == 4) {
                            // 4 is ITEM_UNAVAILABLE. The attempt is dropped the same way, but
                            // without a toast or a cancel count.
                            pendingSku = "";
                        } else if (billingResult.getResponseCode() == 7) {

                            // 7 is ITEM_ALREADY_OWNED. An owned subscription is left alone. For
                            // other offer types, the returned purchases are handled again so they
                            // get consumed.
                            if ("OFFER_TYPE_SUB".equals(offerType)) {
                                return;
                            }

                            if (billingResult.getResponseCode() == 7) {
                                if (list != null && list.size() > 0) {
                                    for (Purchase res : list) {
                                        if (!"OFFER_TYPE_SUB".equals(offerType)) {
                                            handlePurchase(res, offerType, price, offerId);
                                        }
                                    }
                                }
                            }

                        }
                    }
                })
                .build();

        if (billingClient == null) {
            return;
        }

        billingClient.startConnection(new BillingSetupListener(this, offerId, offerType, price));
        // retryCount allows handlePurchase one retry of a failed consume or acknowledge. It is
        // reset once per startPurchase, not once per purchase.
        retryCount = 0;
    }

    /**
     * Set by initBillingClient and empty until then; reportDebugResult sends it as page_url.
     */
    private String pageUrl = "";

    /**
     * Sends the result through EventTracker under DEBUY_PURCHASE. JSON errors are printed and
     * dropped.
     */
    private void reportDebugResult(String result) {
        JSONObject values = new JSONObject();
        try {
            values.put("page_url", pageUrl);
            values.put("task_result", result);
            EventTracker.Companion.getInstance().trackEvent(AnalyticsEvent.DEBUY_PURCHASE, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Leaves billingClient null, so later callbacks that check the field skip their work.
     */
    protected void endBillingConnection() {
        if (billingClient != null) {
            billingClient.endConnection();
            billingClient = null;
        }
    }

    /**
     * Runs on a worker thread. Purchases in state 1 that have a non-empty first product are
     * kept. Those in state 2 only show a toast on the UI thread, one toast per purchase. Any
     * other state is skipped.
     */
    private void processPurchases(final Set<Purchase> purchases) {

        ThreadUtils.INSTANCE.execute(new Runnable() {
            @Override
            public void run() {
                // Null or empty input does nothing.
                if (purchases != null && purchases.size() > 0) {
                    EventLogger.log(logTag, "processPurchases called");
                    final Set<Purchase> validPurchases = new HashSet<>(purchases.size());
                    EventLogger.log(logTag, "processPurchases newBatch content $purchasesResult");

                    for (Purchase purchase : purchases) {

                        // Only the first product of each purchase is checked. A purchase with no
                        // products yields "" and is skipped.
                        String skuId = firstOrEmpty(purchase.getSkus());

                        if (purchase.getPurchaseState() == 1 && skuId != null && !skuId.isEmpty()) {
                            validPurchases.add(purchase);
                        } else if (purchase.getPurchaseState() == 2) {
                            if (skuId != null && !skuId.isEmpty()) {
                                EventLogger.log(logTag, "Received a pending purchase of SKU: " + skuId);
                            }
                            ThreadUtils.INSTANCE.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        ToastUtils.show("Received a pending purchase, please wait or try again");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });

                        }
                    }

                    // The kept set is reported for debugging only when at least one purchase
                    // survived the filter.
                    if (validPurchases.size() > 0) {
                        reportDebugResult("processPurchases validPurchases content " + validPurchases.toString());
                    }

                    // No price is known on this path, so these purchases are logged with a value
                    // of 0. When isAutoRenewing() is true a purchase is acknowledged as a subscription;
                    // otherwise it is consumed.
                    for (Purchase purchase : validPurchases) {

                        String skuId = firstOrEmpty(purchase.getSkus());
                        if (skuId != null && !skuId.isEmpty()) {
                            if (purchase.isAutoRenewing()) {
                                handlePurchase(purchase, "OFFER_TYPE_SUB", "0.0", skuId);
                            } else {
                                handlePurchase(purchase, "OFFER_TYPE_FOLLOWER_LIKE", "0.0", skuId);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Returns the first entry, or "" for a null or empty list, so callers never get null.
     */
    private String firstOrEmpty(final ArrayList<String> list) {
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return "";
    }

    /**
     * Package-private so RetryPurchaseTask can read it. Holds the offer being bought; "" means no
     * purchase is waiting.
     */
    String pendingSku = "";

    private int retryCount = 0;

    /**
     * Queries only in-app products, so owned subscriptions are not replayed here. Called from the
     * setup and update listeners in initBillingClient, and returns when no client exists.
     */
    private void queryPurchases() {
        EventLogger.log(logTag, "queryPurchasesAsync called");
        if (billingClient == null) {
            return;
        }

        // Filled by the async callback and then handed to processPurchases, which does its work on
        // a worker thread.
        final Set<Purchase> purchases = new HashSet<>();

        billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("inapp").build(), new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                // A non-OK result or an empty list leaves nothing to process.
                if (billingResult != null && billingResult.getResponseCode() == 0 && list != null && list.size() > 0) {
                    purchases.addAll(list);
                    if (purchases != null && purchases.size() > 0) {
                        processPurchases(purchases);
                    }
                }
            }
        });
    }

    /**
     * EXPEND_START is reported before the state check, so it also appears for purchases that
     * return here with no end event. Only purchases in state 1 go on.
     */
    private void handlePurchase(final Purchase purchase, final String offerType, final String price, final String offerId) {

        EventReporter.INSTANCE.reportEvent(AnalyticsEvent.EXPEND_START, offerId, false, 0, null);

        if (purchase.getPurchaseState() != 1) {
            return;
        }

        purchaseListener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String s) {
                // On a successful consume, the token from the callback and the purchase's JSON and
                // signature go to logPurchaseEvent, and EXPEND_END is reported with no error.
                if (billingResult != null && billingResult.getResponseCode() == 0) {
                    Intent intent = new Intent();
                    intent.putExtra("purchaseToken", s);
                    intent.putExtra("originalJson", purchase.getOriginalJson());
                    intent.putExtra("signature", purchase.getSignature());
                    intent.putExtra("offerType", offerType);
                    logPurchaseEvent(0, intent, price, purchase.getOrderId(), offerId);

                    EventReporter.INSTANCE.reportEvent(AnalyticsEvent.EXPEND_END, offerId, false, 0, null);
                } else if (billingResult != null) {
                    // The first failure raises retryCount from 0 to 1 and runs handlePurchase
                    // again; a second failure does not retry. The failure's EXPEND_END is reported
                    // either way, so a retried purchase reports two end events.
                    if (retryCount < 1) {
                        retryCount++;
                        handlePurchase(purchase, offerType, price, offerId);
                    }

                    EventReporter.INSTANCE.reportEvent(AnalyticsEvent.EXPEND_END, offerId, true, billingResult.getResponseCode(), billingResult.getDebugMessage());
                } else {
                    // -1000 marks a missing BillingResult.
                    EventReporter.INSTANCE.reportEvent(AnalyticsEvent.EXPEND_END, offerId, true, -1000, "billingResult null");
                }
            }
        };

        acknowledgeListener = new AcknowledgePurchaseResponseListener() {
            @Override
            public void onAcknowledgePurchaseResponse(BillingResult billingResult) {

                // Same handling as the consume path, except that no purchase token is put in the
                // intent.
                if (billingResult != null && billingResult.getResponseCode() == 0) {

                    EventLogger.log(" acknowledgePurchase", purchase.getOriginalJson());

                    Intent intent = new Intent();
                    intent.putExtra("originalJson", purchase.getOriginalJson());
                    intent.putExtra("signature", purchase.getSignature());
                    intent.putExtra("offerType", offerType);
                    logPurchaseEvent(0, intent, price, purchase.getOrderId(), offerId);

                    EventReporter.INSTANCE.reportEvent(AnalyticsEvent.EXPEND_END, offerId, false, 0, null);
                } else if (billingResult != null) {
                    if (retryCount < 1) {
                        retryCount++;
                        handlePurchase(purchase, offerType, price, offerId);
                    }

                    EventReporter.INSTANCE.reportEvent(AnalyticsEvent.EXPEND_END, offerId, true, billingResult.getResponseCode(), billingResult.getDebugMessage());
                } else {
                    EventReporter.INSTANCE.reportEvent(AnalyticsEvent.EXPEND_END, offerId, true, -1000, "billingResult null");
                }
            }
        };

        // Subscriptions are skipped when purchase.isAcknowledged() is true, and then no EXPEND_END is reported
        // for them.
        if ("OFFER_TYPE_SUB".equals(offerType)) {
            if (!purchase.isAcknowledged()) {
                // subscriptions are acknowledged once, consumables are consumed
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken()).build();
                if (billingClient != null) {
                    billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgeListener);
                }
            }
        } else {
            // Consuming ends ownership, so the same product can be bought again. Every offer type
            // other than OFFER_TYPE_SUB takes this path.
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken()).build();
            // With no client, the purchase is neither consumed nor reported as finished.
            if (billingClient != null) {
                billingClient.consumeAsync(consumeParams, purchaseListener);
            }
        }
    }

    /**
     * Builds a Firebase purchase bundle in USD with the order ID as the transaction ID, plus three
     * items carrying the device ID, the offer ID and the country code. Any exception while
     * building it is printed and ignored.
     */
    protected void logPurchaseEvent(
            int acknowledgePurchaseResponseCode,
            Intent data,
            String price,
            String transactionId,
            String offerId
    ) {

        try {

            Bundle purchaseBundle = new Bundle();
            purchaseBundle.putString(FirebaseAnalytics.Param.CURRENCY, "USD");
            purchaseBundle.putString(FirebaseAnalytics.Param.TRANSACTION_ID, transactionId);
            // The dollar sign is stripped before parsing, so "$2.99" gives 2.99 and the "0.0" from
            // processPurchases gives 0.0. A null or empty price leaves VALUE unset, and a
            // non-numeric one throws into the catch below.
            if (price != null && !price.isEmpty()) {
                purchaseBundle.putDouble(FirebaseAnalytics.Param.VALUE, Double.parseDouble(price.replace("$", "")));
            }

            Bundle params01 = new Bundle();
            params01.putString(FirebaseAnalytics.Param.ITEM_NAME, "userid");
            params01.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, DeviceUtils.getDeviceId(AppContextHolder.INSTANCE.getAppContext()));


            Bundle params02 = new Bundle();
            params02.putString(FirebaseAnalytics.Param.ITEM_NAME, "offerid");
            params02.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, offerId);

            Bundle params03 = new Bundle();
            params03.putString(FirebaseAnalytics.Param.ITEM_NAME, "country_zip_code");
            params03.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, CountryUtils.getCountryZipCode(getResources()));

            purchaseBundle.putParcelableArray(FirebaseAnalytics.Param.ITEMS, new Bundle[]{params01, params02, params03});


        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Stores pageUrl, then after 5000 ms builds a client on the application context and connects
     * it. The client goes into the same billingClient field that startPurchase uses.
     */
    protected void initBillingClient(final String pageUrl) {

        this.pageUrl = pageUrl;

        // start connect to google play after a delay
        ThreadUtils.INSTANCE.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Built on the application context, so this client does not reference the
                // fragment's activity.
                billingClient = BillingClient.newBuilder(AppContextHolder.INSTANCE.getAppContext())
                        .enablePendingPurchases()
                        .setListener(new PurchasesUpdatedListener() {
                            @Override
                            public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
                                // Only an already-owned (7) update that carries purchases triggers
                                // a fresh query; all other updates on this client are ignored.
                                if (billingResult != null && 7 == billingResult.getResponseCode() && purchases != null && purchases.size() > 0) {
                                    queryPurchases();
                                }
                            }
                        })
                        .build();

                if (billingClient == null) {
                    return;
                }

                billingClient.startConnection(new BillingClientStateListener() {
                    @Override
                    public void onBillingSetupFinished(BillingResult billingResult) {
                        // When setup is OK, owned in-app purchases are queried on a worker thread.
                        if (billingResult != null && billingResult.getResponseCode() == 0) {
                            ThreadUtils.INSTANCE.execute(new Runnable() {
                                @Override
                                public void run() {
                                    queryPurchases();
                                }
                            });
                        }

                        List<String> consumeSkuList = new ArrayList<>();

                        // The set removes repeated IDs from the configured list. HashSet iteration
                        // order is unspecified, so which product is queried first is not fixed.
                        Set<String> distinctProducts = new HashSet<>();

                        if (AppConfigCache.Companion.getInstance().getOfferIdsForGp() != null && AppConfigCache.Companion.getInstance().getOfferIdsForGp().size() > 0) {
                            for (String productId : AppConfigCache.Companion.getInstance().getOfferIdsForGp()) {
                                distinctProducts.add(productId);
                            }
                        }

                        consumeSkuList.addAll(distinctProducts);

                        List<QueryProductDetailsParams.Product> products = new ArrayList<>();

                        // Every configured ID is queried as an in-app product. The same IDs are
                        // queried again as subscriptions below, and each query keeps only products
                        // of its own kind.
                        for (int i = 0; i < consumeSkuList.size(); i++) {
                            products.add(QueryProductDetailsParams.Product
                                    .newBuilder()
                                    .setProductId(consumeSkuList.get(i))
                                    .setProductType("inapp").build());
                        }


                        QueryProductDetailsParams.Builder skuDetailsParams =
                                QueryProductDetailsParams
                                        .newBuilder()
                                        .setProductList(products);

                        if (billingClient == null) {
                            return;
                        }

                        billingClient.queryProductDetailsAsync(skuDetailsParams.build(), new ProductDetailsResponseListener() {
                            @Override
                            public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> skuDetailsList) {
                                // A non-OK or empty response leaves the cached prices and lists as
                                // they were.
                                if (billingResult != null && skuDetailsList != null && !skuDetailsList.isEmpty() && billingResult.getResponseCode() == 0) {
                                    List<MySkuDetails> skuDetailsCacheList = new ArrayList<>();
                                    for (int j = 0; j < skuDetailsList.size(); j++) {
                                        ProductDetails res = skuDetailsList.get(j);
                                        if (res != null) {
                                            // Products without one-time offer details, such as
                                            // subscriptions, are skipped.
                                            if (res.getOneTimePurchaseOfferDetails() != null) {
                                                String price = getFormattedPrice(res);
                                                skuDetailsCacheList.add(new MySkuDetails(price, res.getOneTimePurchaseOfferDetails().getPriceAmountMicros(), res.getProductId()));


                                                if (AppConfigCache.Companion.getInstance().getPageMap() == null) {
                                                    AppConfigCache.Companion.getInstance().setPageMap(new HashMap<String, String>());
                                                }

                                                if (price != null && !price.isEmpty()) {
                                                    // Only the first returned product sets the session
                                                    // token: the part of its price before the index that
                                                    // DigitLocator.indexOfDigit gives. If that index is
                                                    // 1 for "$4.99", the token is "$". A negative index
                                                    // leaves the token unchanged.
                                                    if (j == 0) {
                                                        int index = DigitLocator.INSTANCE.indexOfDigit(price);
                                                        if (index >= 0) {
                                                            AppConfigCache.Companion.getInstance().setSessionToken(price.substring(0, index));
                                                        }
                                                    }
                                                }

                                                // Keyed by getProductId(). A later product with the same
                                                // key overwrites the earlier price.
                                                AppConfigCache.Companion.getInstance().getPageMap().put(res.getProductId(), price);
                                            }
                                        }
                                    }
                                    // Replaces the whole in-app list, then posts a String event;
                                    // handleEvent in this class ignores it.
                                    AppConfigCache.Companion.getInstance().setSkuDetails(skuDetailsCacheList);
                                    EventBus.getDefault().post("InAppUpdatePrice");
                                }
                            }
                        });

                        List<String> subSkuList = new ArrayList<>();

                        Set<String> distinctSubProductIds = new HashSet<>();

                        if (AppConfigCache.Companion.getInstance().getOfferIdsForGp() != null && AppConfigCache.Companion.getInstance().getOfferIdsForGp().size() > 0) {
                            for (String productId : AppConfigCache.Companion.getInstance().getOfferIdsForGp()) {
                                distinctSubProductIds.add(productId);
                            }
                        }

                        subSkuList.addAll(distinctSubProductIds);


                        List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
                        // The same ID set, this time queried as subscriptions.
                        for (int i = 0; i < subSkuList.size(); i++) {
                            productList.add(QueryProductDetailsParams.Product
                                    .newBuilder()
                                    .setProductId(subSkuList.get(i))
                                    .setProductType("subs").build());
                        }


                        QueryProductDetailsParams.Builder params =
                                QueryProductDetailsParams
                                        .newBuilder()
                                        .setProductList(productList);

                        if (billingClient == null) {
                            return;
                        }

                        billingClient.queryProductDetailsAsync(params.build(), new ProductDetailsResponseListener() {
                            @Override
                            public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> skuDetailsList) {
                                if (billingResult != null && skuDetailsList != null && !skuDetailsList.isEmpty() && billingResult.getResponseCode() == 0) {
                                    List<MySkuDetails> skuDetailsCacheList = new ArrayList<>();
                                    for (int j = 0; j < skuDetailsList.size(); j++) {
                                        ProductDetails res = skuDetailsList.get(j);
                                        if (res != null) {
                                            // Only the first subscription offer and its first
                                            // pricing phase are used, and a product lacking either
                                            // is skipped. The price text comes from
                                            // getFormattedPrice, which reads that same phase.
                                            if (res.getSubscriptionOfferDetails() != null && res.getSubscriptionOfferDetails().size() > 0) {
                                                ProductDetails.SubscriptionOfferDetails offer = res.getSubscriptionOfferDetails().get(0);
                                                if (offer != null && offer.getPricingPhases() != null && offer.getPricingPhases().getPricingPhaseList() != null && offer.getPricingPhases().getPricingPhaseList().size() > 0) {
                                                    ProductDetails.PricingPhase pricingPhase = offer.getPricingPhases().getPricingPhaseList().get(0);
                                                    String price = getFormattedPrice(res);
                                                    skuDetailsCacheList.add(new MySkuDetails(price, pricingPhase.getPriceAmountMicros(), res.getProductId()));

                                                    if (AppConfigCache.Companion.getInstance().getCacheMap() == null) {
                                                        AppConfigCache.Companion.getInstance().setCacheMap(new HashMap<String, String>());
                                                    }

                                                    if (price != null && !price.isEmpty()) {
                                                        // Same rule as for in-app prices. When both queries
                                                        // return products, whichever response arrives later
                                                        // sets the token.
                                                        if (j == 0) {
                                                            int index = DigitLocator.INSTANCE.indexOfDigit(price);
                                                            if (index >= 0) {
                                                                AppConfigCache.Companion.getInstance().setSessionToken(price.substring(0, index));
                                                            }
                                                        }
                                                    }


                                                    // Subscription prices go into cacheMap and in-app
                                                    // prices into pageMap, each keyed by product ID.
                                                    AppConfigCache.Companion.getInstance().getCacheMap().put(res.getProductId(), price);


                                                }
                                            }
                                        }
                                    }
                                    // Replaces the subscription list and then posts
                                    // "SubUpdatePrice".
                                    AppConfigCache.Companion.getInstance().setSubSkuDetails(skuDetailsCacheList);
                                    EventBus.getDefault().post("SubUpdatePrice");
                                }
                            }
                        });

                    }

                    // Nothing reconnects this client; a later startPurchase builds its own.
                    @Override
                    public void onBillingServiceDisconnected() {

                    }
                });
            }
        }, 5000);
    }

    /**
     * Returns "" when the needed details are missing. When getProductType() is "inapp" the text comes
     * from the one-time offer; otherwise it comes from the first pricing phase of the first subscription offer.
     * getProductType() must not be null.
     */
    private String getFormattedPrice(ProductDetails skuDetails) {
        if (skuDetails == null) return "";
        String price = "";
        if (skuDetails.getProductType().equals("inapp")) {
            if (skuDetails.getOneTimePurchaseOfferDetails() != null && skuDetails.getOneTimePurchaseOfferDetails().getFormattedPrice() != null) {
                price = skuDetails.getOneTimePurchaseOfferDetails().getFormattedPrice();
            }
        } else {
            if (skuDetails.getSubscriptionOfferDetails() != null && skuDetails.getSubscriptionOfferDetails().size() > 0) {
                ProductDetails.SubscriptionOfferDetails offer = skuDetails.getSubscriptionOfferDetails().get(0);
                if (offer != null && offer.getPricingPhases() != null && offer.getPricingPhases().getPricingPhaseList() != null && offer.getPricingPhases().getPricingPhaseList().size() > 0) {
                    ProductDetails.PricingPhase pricingPhase = offer.getPricingPhases().getPricingPhaseList().get(0);
                    if (pricingPhase != null && pricingPhase.getFormattedPrice() != null) {
                        price = pricingPhase.getFormattedPrice();
                    }
                }
            }
        }
        return price;
    }


}
