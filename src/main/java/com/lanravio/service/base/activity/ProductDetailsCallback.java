/*
 * Receives the product-details answer, reports its code as a "query" event, and on code 0 launches
 * one billing flow per non-null product returned. A null result returns without reporting; a null
 * or empty product list is reported but launches nothing. Purchase results from the launched flow
 * arrive in the update listener that BaseActivity set on the client.
 */
package com.lanravio.service.base.activity;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

class ProductDetailsCallback implements ProductDetailsResponseListener {
    final BillingSetupCallback callback;

    ProductDetailsCallback(BillingSetupCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onProductDetailsResponse(BillingResult billingResults, List<ProductDetails> productList) {
        if (billingResults == null) return;
        callback.activity.reportBillingResult(billingResults.getResponseCode(), "query", callback.price);
        // The report comes before this check, so an empty answer is still counted.
        if (productList == null || productList.isEmpty()) return;
        if (billingResults.getResponseCode() == 0) {

            for (ProductDetails productDetails : productList) {
                if (productDetails != null) {
                    // Takes the first offer's token from getSubscriptionOfferDetails(), or "" when that list is missing or
                    // empty. The builder gets the token only when it is non-empty.
                    String offerToken = (productDetails.getSubscriptionOfferDetails() != null && productDetails.getSubscriptionOfferDetails().size() > 0 && productDetails.getSubscriptionOfferDetails().get(0) != null)
                            ? productDetails.getSubscriptionOfferDetails().get(0).getOfferToken() : "";

                    BillingFlowParams.ProductDetailsParams.Builder builder = BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(productDetails);

                    // One-time products have no subscription offer details, so they always reach
                    // the flow without an offer token.
                    if (offerToken != null && !offerToken.isEmpty()) {
                        builder.setOfferToken(offerToken);
                    }

                    List<BillingFlowParams.ProductDetailsParams> paramsList = new ArrayList<>();
                    paramsList.add(builder.build());

                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                            .setProductDetailsParamsList(paramsList)
                            .build();
                    // The activity passed here is the one whose client and update listener handle
                    // the result.
                    if (callback.activity.billingClient != null) {
                        callback.activity.billingClient.launchBillingFlow(callback.activity, flowParams);
                    }
                }
            }
        }
    }
}
