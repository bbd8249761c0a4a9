/*
 * Re-runs the billing flow after a disconnect, using the product arguments saved in
 * BillingSetupCallback, but only while the activity still holds a pending product id; cancellation
 * or unavailability clears that id and stops retries.
 */
package com.lanravio.service.base.activity;

import android.text.TextUtils;

class RetryBillingTask implements Runnable {
    final BillingSetupCallback callback;

    RetryBillingTask(BillingSetupCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.activity.pendingProductId != null && !TextUtils.isEmpty(callback.activity.pendingProductId)) {
            callback.activity.startBillingFlow(callback.productId, callback.offerType, callback.price);
        }
    }
}
