/*
 * Wraps one static Google Play BillingClient and one static callback, shared by all the methods.
 * init must run first. It stores the activity and callback, ends any earlier client's connection
 * and builds a client whose purchases listener sends results to onPaySuccess, onUserCancel or
 * responseCode. It then starts the connection and reports the outcome through isServiceConnected.
 * querySkuDetailsAsync, launchBillingFlow and acknowledgePurchase all use that client, so calling
 * them before init throws NullPointerException.
 */
package com.galbeto.flirt.app.google;

import android.app.Activity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.Collections;
import java.util.List;

/**
 * Google Play 结算的静态封装。init 连接结算服务，之后查询商品、发起购买、确认购买。
 * Without the Play Store the setup fails, and the callback reports it.
 */
public class BillingClientManager {

    private static Activity mActivity;
    private static BillingClient billingClient;
    /**
     * Replaced on each init. The listeners read this static field when they fire, so they always
     * report to the newest callback.
     */
    private static OnPurchaseCallBack mCallBack;

    /**
     * Keeps the activity for launchBillingFlow and connects a new client.
     */
    public static void init(Activity activity, OnPurchaseCallBack callBack) {
        mActivity = activity;
        mCallBack = callBack;
        if (billingClient != null) {
            // Ending the old client's connection before the reference is replaced means only one
            // client stays connected.
            billingClient.endConnection();
        }
        billingClient = BillingClient.newBuilder(activity)
                .enablePendingPurchases()
                .setListener((billingResult, purchases) -> {
                    int code = billingResult.getResponseCode();
                    // OK with a null purchase list is not counted as success. It falls through to
                    // responseCode(OK), as does every code other than USER_CANCELED.
                    if (code == BillingClient.BillingResponseCode.OK && purchases != null) {
                        mCallBack.onPaySuccess(purchases);
                    } else if (code == BillingClient.BillingResponseCode.USER_CANCELED) {
                        mCallBack.onUserCancel();
                    } else {
                        mCallBack.responseCode(code);
                    }
                })
                .build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    mCallBack.isServiceConnected(true);
                } else {
                    // e.g. BILLING_UNAVAILABLE when the device has no Play Store
                    mCallBack.isServiceConnected(false);
                    mCallBack.responseCode(billingResult.getResponseCode());
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // The client is not reconnected here; calling init again builds a new client and
                // connects it.
                mCallBack.isServiceConnected(false);
            }
        });
    }

    public static void querySkuDetailsAsync(String skuType, SkuDetailsResponseListener listener, String sku) {
        // Queries exactly one SKU; skuType picks between one-time products and subscriptions in
        // BillingClient's terms.
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setSkusList(Collections.singletonList(sku))
                .setType(skuType)
                .build();
        billingClient.querySkuDetailsAsync(params, listener);
    }

    public static void launchBillingFlow(SkuDetails skuDetails) {
        BillingFlowParams params = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
        // The outcome, failures included, comes back through the purchases listener set in init.
        billingClient.launchBillingFlow(mActivity, params);
    }

    public static void acknowledgePurchase(Purchase purchase, AcknowledgePurchaseResponseListener listener) {
        AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken())
                .build();
        // Only the purchase token is sent, and the result comes back through the given listener,
        // not through the static callback.
        billingClient.acknowledgePurchase(params, listener);
    }

    public interface OnPurchaseCallBack {
        void responseCode(int responseCode);

        void isServiceConnected(boolean isServiceConnected);

        void onPaySuccess(List<Purchase> purchases);

        void onUserCancel();
    }
}
