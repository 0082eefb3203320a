/*
 * Starts a payment for an order string, from a context or an activity, and reports the outcome
 * through a callback.
 */
package com.m.gpay.api.pay;

import android.app.Activity;
import android.content.Context;

import com.m.gpay.api.PayPlatform.ResultCallback;

public interface PayLauncher {

    void launchPay(Context context, String orderInfo, ResultCallback callback);

    void launchPay(Activity act, String orderInfo, PayCallback callback);

}
