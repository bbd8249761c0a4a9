package com.lanravio.service.base.activity;

import com.android.billingclient.api.d_2;
import com.android.billingclient.api.g_2;

import java.util.ArrayList;
import java.util.List;

import m2.c_2;

import app.support2.ThreadUtils;

/**
 * Connection callback for one startBillingFlow call. It carries the product, offer type and price
 * on to the product query and to the retry.
 */
class BillingSetupCallback implements c_2 {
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
    public void a(d_2 billingResult) {

        List<g_2.b_2> productList = new ArrayList<>();
        List<String> products = new ArrayList<>();
        products.add(productId);

        for (int index = 0; index < products.size(); index++) {
            // "OFFER_TYPE_SUB" is queried as "subs", and every other value as "inapp". The list
            // always holds just the one productId.
            String type = "OFFER_TYPE_SUB".equals(offerType)
                    ? "subs"
                    : "inapp";

            g_2.b_2 product = g_2.b_2
                    .a()
                    .b(products.get(index))
                    .c(type)
                    .a();

            productList.add(product);
        }
        g_2.a_2 params = g_2
                .a()
                .b(productList);

        // The client may already have been released by onDestroy or by a newer flow.
        if (activity.billingClient == null) {
            return;
        }

        activity.billingClient.f(params.a(), new ProductDetailsCallback(BillingSetupCallback.this));
    }

    @Override
    public void b() {

        // The whole flow restarts after 1000 ms. RetryBillingTask skips this once pendingProductId
        // is cleared.
        ThreadUtils.INSTANCE.postDelayed(new RetryBillingTask(BillingSetupCallback.this), 1000L);
    }
}
