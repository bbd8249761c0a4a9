/*
 * Receives the product details that BillingSetupListener asked for and reports the query's
 * response code with the offer price. It then launches the Play purchase flow for each product
 * returned, using the fragment's current client and activity. The purchase result then reaches the
 * listener built in PurchaseFragment.startPurchase.
 */
package app.purchase;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;

import java.util.ArrayList;
import java.util.List;

import com.android.billingclient.api.ProductDetailsResponseListener;

class SkuDetailsListener implements ProductDetailsResponseListener {

    final BillingSetupListener listener;

    SkuDetailsListener(BillingSetupListener listener) {
        this.listener = listener;
    }

    @Override
    public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> skuDetailsList) {

        if (billingResult != null) {

            // The query is reported even when it failed, tagged "query" to tell it apart from the
            // "buy" report made once the purchase result arrives.
            listener.purchaseFragment.reportBuyResult(billingResult.getResponseCode(), "query", listener.price);

            if (skuDetailsList != null && !skuDetailsList.isEmpty() && billingResult.getResponseCode() == 0) {
                // Each non-null product gets its own launchBillingFlow call with a one-item list.
                // With the single product that BillingSetupListener requests, this means one flow.
                for (ProductDetails skuDetails : skuDetailsList) {
                    if (skuDetails != null) {
                        String skuId;

                        // When the product has a first subscription offer, that offer's token is
                        // set on the builder through setOfferToken(). Products without such offers launch
                        // with no value set.
                        if (skuDetails.getSubscriptionOfferDetails() != null && skuDetails.getSubscriptionOfferDetails().size() > 0 && skuDetails.getSubscriptionOfferDetails().get(0) != null) {
                            ProductDetails.SubscriptionOfferDetails skuOfferToken;
                            skuOfferToken = skuDetails.getSubscriptionOfferDetails().get(0);
                            skuId = skuOfferToken.getOfferToken();
                        } else {
                            skuId = "";
                        }

                        BillingFlowParams.ProductDetailsParams.Builder productDetailsParamsBuilder =
                                BillingFlowParams.ProductDetailsParams.newBuilder()
                                        .setProductDetails(skuDetails);

                        if (skuId != null && !skuId.isEmpty()) {
                            productDetailsParamsBuilder.setOfferToken(skuId);
                        }

                        List<BillingFlowParams.ProductDetailsParams> list = new ArrayList<>();

                        list.add(productDetailsParamsBuilder.build());

                        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(list).build();

                        // The fragment may have been detached, or its client ended, while the
                        // query ran; the product is then skipped without launching a flow.
                        if (listener.purchaseFragment.billingClient == null || listener.purchaseFragment.getActivity() == null) {
                            continue;
                        }

                        listener.purchaseFragment.billingClient
                                .launchBillingFlow(listener.purchaseFragment.getActivity(), billingFlowParams);
                    }
                }
            }
        }
    }
}
