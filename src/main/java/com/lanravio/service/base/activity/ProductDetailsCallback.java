package com.lanravio.service.base.activity;

import com.android.billingclient.api.c_2;
import com.android.billingclient.api.d_2;

import java.util.ArrayList;
import java.util.List;

import m2.f_2;

/**
 * Launches the purchase screen for each product returned by the query.
 */
class ProductDetailsCallback implements f_2 {
    final BillingSetupCallback callback;

    ProductDetailsCallback(BillingSetupCallback callback) {
        this.callback = callback;
    }

    @Override
    public void a(d_2 billingResults, List<com.android.billingclient.api.f_2> productList) {
        if (billingResults == null) return;
        // The query result is reported before the list check, so empty results are still reported.
        callback.activity.reportBillingResult(billingResults.b(), "query", callback.price);
        if (productList == null || productList.isEmpty()) return;
        if (billingResults.b() == 0) {

            for (com.android.billingclient.api.f_2 productDetails : productList) {
                if (productDetails != null) {
                    // Takes the first offer's token from d(), or "" when that list is missing or
                    // empty. The builder gets the token only when it is non-empty.
                    String offerToken = (productDetails.d() != null && productDetails.d().size() > 0 && productDetails.d().get(0) != null)
                            ? productDetails.d().get(0).a() : "";

                    c_2.b_2.a_2 builder = c_2.b_2.a()
                            .c(productDetails);

                    if (offerToken != null && !offerToken.isEmpty()) {
                        builder.b(offerToken);
                    }

                    List<c_2.b_2> paramsList = new ArrayList<>();
                    paramsList.add(builder.a());

                    c_2 flowParams = c_2.a()
                            .b(paramsList)
                            .a();
                    if (callback.activity.billingClient != null) {
                        // One launch per returned product. With a single queried product, that
                        // means one purchase screen.
                        callback.activity.billingClient.d(callback.activity, flowParams);
                    }
                }
            }
        }
    }
}
