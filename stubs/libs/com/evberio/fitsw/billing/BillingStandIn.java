// Stand-in for the app store's billing service: there is no store here, so every purchase answers unpaid.
package com.evberio.fitsw.billing;

import android.app.Activity;

/**
 * The upgrade screen's purchase call. It never grants a plan: the result is always "not paid".
 */
public final class BillingStandIn {

    /** Answers a purchase of the product. */
    public interface PurchaseListener {
        void onPurchaseResult(boolean paid);
    }

    private BillingStandIn() {
    }

    public static void purchase(Activity activity, String productId, PurchaseListener listener) {
        activity.runOnUiThread(() -> listener.onPurchaseResult(false));
    }
}
