/*
 * Runs after a billing disconnect and calls startPurchase again with the same offer. It does so
 * only while the fragment's pendingSku is non-empty, so a cancelled or unavailable purchase is not
 * restarted.
 */
package app.purchase;

import android.text.TextUtils;

class RetryPurchaseTask implements Runnable {

    final BillingSetupListener listener;

    RetryPurchaseTask(BillingSetupListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener.purchaseFragment.pendingSku != null) {

            if (!TextUtils.isEmpty(listener.purchaseFragment.pendingSku)) {
                listener.purchaseFragment.startPurchase(listener.offerId, listener.offerType, listener.price);
            }
        }
    }
}
