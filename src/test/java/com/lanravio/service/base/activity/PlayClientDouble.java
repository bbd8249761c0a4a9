package com.lanravio.service.base.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.billingclient.api.*;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Test double of the Play billing client: records consume and acknowledge calls, answering with the queued codes. */
public class PlayClientDouble extends BillingClient {
    public final List<String> calls = new ArrayList<>();
    public final List<Integer> answers = new ArrayList<>();
    /** Order id of the purchase that Play reports as owned, or null. */
    public String owned;
    /** The product details Play answers each query with (see product); the app's listeners take those of their type. */
    public final List<ProductDetails> products = new ArrayList<>();

    public PlayClientDouble(Integer... answers) {
        this.answers.addAll(Arrays.asList(answers));
    }

    private BillingResult next() {
        return BillingResult.newBuilder().setResponseCode(answers.isEmpty() ? 0 : answers.remove(0)).build();
    }

    @Override public void consumeAsync(ConsumeParams p, ConsumeResponseListener l) { calls.add("consume " + p.getPurchaseToken()); l.onConsumeResponse(next(), p.getPurchaseToken()); }
    @Override public void acknowledgePurchase(AcknowledgePurchaseParams p, AcknowledgePurchaseResponseListener l) { calls.add("acknowledge " + p.getPurchaseToken()); l.onAcknowledgePurchaseResponse(next()); }
    @Override public int getConnectionState() { return 2; }
    @Override public boolean isReady() { return true; }
    @Override public BillingResult isFeatureSupported(String f) { return next(); }
    @Override public BillingResult launchBillingFlow(Activity a, BillingFlowParams p) { return next(); }
    @Override public BillingResult showInAppMessages(Activity a, InAppMessageParams p, InAppMessageResponseListener l) { return next(); }
    @Override public void endConnection() { }
    @Override public void launchPriceChangeConfirmationFlow(Activity a, PriceChangeFlowParams p, PriceChangeConfirmationListener l) { }
    @Override public void queryProductDetailsAsync(QueryProductDetailsParams p, ProductDetailsResponseListener l) { l.onProductDetailsResponse(next(), products); }
    @Override public void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams p, PurchaseHistoryResponseListener l) { }
    @Override public void queryPurchaseHistoryAsync(String t, PurchaseHistoryResponseListener l) { }
    @Override public void queryPurchasesAsync(QueryPurchasesParams p, PurchasesResponseListener l) {
        try {
            l.onQueryPurchasesResponse(next(), owned == null ? new ArrayList<>() : Arrays.asList(new Purchase(purchase(owned, false), "signature-" + owned)));
        } catch (org.json.JSONException e) {
            throw new AssertionError(e);
        }
    }
    @Override public void queryPurchasesAsync(String t, PurchasesResponseListener l) { }
    @Override public void querySkuDetailsAsync(SkuDetailsParams p, SkuDetailsResponseListener l) { }
    @Override public void startConnection(BillingClientStateListener l) { l.onBillingSetupFinished(next()); }

    /** What Play broadcasts when a purchase flow ends; the billing library hands it to the app's purchases listener. */
    public static void playAnswers(Context context, int code, String orderId, boolean acknowledged) {
        Intent intent = new Intent("com.android.vending.billing.PURCHASES_UPDATED");
        intent.putExtra("RESPONSE_CODE", code);
        if (orderId != null) {
            intent.putStringArrayListExtra("INAPP_PURCHASE_DATA_LIST", new ArrayList<>(Arrays.asList(purchase(orderId, acknowledged))));
            intent.putStringArrayListExtra("INAPP_DATA_SIGNATURE_LIST", new ArrayList<>(Arrays.asList("signature-" + orderId)));
        }
        context.sendBroadcast(intent);
    }

    /** Product details as Play sends them (JSON), made as the billing library makes them. */
    public static ProductDetails product(String json) throws ReflectiveOperationException {
        java.lang.reflect.Constructor<ProductDetails> made = ProductDetails.class.getDeclaredConstructor(String.class);
        made.setAccessible(true);
        return made.newInstance(json);
    }

    /** The client the app builds, in a test run with @Config(shadows = PlayClientDouble.Built.class): the double set here. */
    @Implements(BillingClient.Builder.class)
    public static class Built {
        public static PlayClientDouble play;

        @Implementation
        protected BillingClient build() {
            return play;
        }
    }

    private static String purchase(String orderId, boolean acknowledged) {
        return "{\"orderId\":\"" + orderId + "\",\"productId\":\"coins_1\",\"purchaseToken\":\"token-" + orderId
                + "\",\"purchaseState\":0,\"acknowledged\":" + acknowledged + "}";
    }
}
