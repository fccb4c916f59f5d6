/*
 * Stand-in for Razorpay's Checkout (com.razorpay), a billing service, which is not rebuilt here.
 * Only what the app calls: new Checkout() and open(activity, options).
 * It takes no payment: open answers the activity's PaymentResultListener.onPaymentError (unpaid), always.
 * Only test code may switch it to paid (com.razorpay.Billing in src/test); then it answers onPaymentSuccess
 * with a payment id it makes. No main code sets that switch.
 */
package com.razorpay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.UUID;

public class Checkout {
    /** Set only by tests, through com.razorpay.Billing. */
    static boolean paid;

    public void open(Activity activity, JSONObject options) {
        final PaymentResultListener listener = (PaymentResultListener) activity;
        final boolean answerPaid = paid;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (answerPaid) {
                    listener.onPaymentSuccess("pay_" + UUID.randomUUID().toString().replace("-", "").substring(0, 14));
                } else {
                    listener.onPaymentError(0, "Payment not completed");
                }
            }
        });
    }
}
