/*
 * Handles the billing connection for one product: when setup finishes it builds a single
 * product-details query, typed "subs" for "OFFER_TYPE_SUB" and "inapp" for anything else, and
 * passes the answer to ProductDetailsCallback. When the service disconnects it schedules
 * RetryBillingTask one second later. The product id, offer type and price given at construction
 * travel on to both helpers.
 */
package com.lanravio.service.base.activity;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.ArrayList;
import java.util.List;

import app.support2.ThreadUtils;

class BillingSetupCallback implements BillingClientStateListener {
    final BaseActivity activity;
    final String productId;
    final String offerType;
    final String price;

    BillingSetupCallback(BaseActivity a, String p, String t, String pr) {
        this.activity = a;
        this.productId = p;
        this.offerType = t;
        this.price = pr;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {

        List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
        List<String> products = new ArrayList<>();
        products.add(productId);

        // The list holds only productId, so this builds exactly one product entry.
        for (int index = 0; index < products.size(); index++) {
            String type = "OFFER_TYPE_SUB".equals(offerType)
                    ? "subs"
                    : "inapp";

            QueryProductDetailsParams.Product product = QueryProductDetailsParams.Product
                    .newBuilder()
                    .setProductId(products.get(index))
                    .setProductType(type)
                    .build();

            productList.add(product);
        }
        QueryProductDetailsParams.Builder params = QueryProductDetailsParams
                .newBuilder()
                .setProductList(productList);

        // The client may have been released between connecting and this callback; then no query is
        // sent.
        if (activity.billingClient == null) {
            return;
        }

        activity.billingClient.queryProductDetailsAsync(params.build(), new ProductDetailsCallback(BillingSetupCallback.this));
    }

    @Override
    public void onBillingServiceDisconnected() {

        // Retries after 1000 ms on the UI-thread helper; whether the flow restarts depends on
        // pendingProductId at that moment.
        ThreadUtils.INSTANCE.postDelayed(new RetryBillingTask(BillingSetupCallback.this), 1000L);
    }
}
