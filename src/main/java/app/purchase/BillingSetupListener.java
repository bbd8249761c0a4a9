/*
 * Handles the connection result for one purchase attempt started by
 * PurchaseFragment.startPurchase. Once setup finishes, it asks the fragment's current client for
 * the product's details and passes the reply to SkuDetailsListener. On a disconnect, it schedules
 * RetryPurchaseTask to start the purchase again. The fragment reference and the offer fields are
 * kept so those two classes can read them later.
 */
package app.purchase;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.ArrayList;
import java.util.List;

import com.android.billingclient.api.BillingClientStateListener;

import app.support2.ThreadUtils;

/**
 * Carries one purchase request from startPurchase through connection setup. onBillingSetupFinished()
 * looks up the single product, and onBillingServiceDisconnected() schedules a restart.
 */
class BillingSetupListener implements BillingClientStateListener {

    final PurchaseFragment purchaseFragment;

    final String offerId;

    final String offerType;

    final String price;

    BillingSetupListener(PurchaseFragment purchaseFragment, String offerId, String offerType, String price) {
        this.purchaseFragment = purchaseFragment;
        this.offerId = offerId;
        this.offerType = offerType;
        this.price = price;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        List<QueryProductDetailsParams.Product> products = new ArrayList<>();

        List<String> skuList = new ArrayList<>();

        skuList.add(offerId);

        for (int i = 0; i < skuList.size(); i++) {

            String skuFormat = offerType == "OFFER_TYPE_SUB" ? "subs" : "inapp";

            products.add(QueryProductDetailsParams.Product
                    .newBuilder()
                    .setProductId(skuList.get(i))
                    .setProductType(skuFormat).build());
        }

        QueryProductDetailsParams.Builder skuDetailsParams =
                QueryProductDetailsParams
                        .newBuilder()
                        .setProductList(products);

        // The fragment may have ended the connection and cleared its client, in onDestroy or
        // endBillingConnection, before setup finished; in that case no query is sent.
        if (purchaseFragment.billingClient == null) {
            return;
        }

        purchaseFragment.billingClient.queryProductDetailsAsync(skuDetailsParams.build(), new SkuDetailsListener(this));
    }

    @Override
    public void onBillingServiceDisconnected() {
        // Retries after 1000 ms. RetryPurchaseTask starts over only while pendingSku is non-empty.
        ThreadUtils.INSTANCE.postDelayed(new RetryPurchaseTask(this), 1000);
    }
}
