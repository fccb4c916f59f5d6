/*
 * Stand-in for Razorpay's PaymentResultListener (com.razorpay), a billing service that is not rebuilt here.
 * The activity that opens Checkout implements it; Checkout answers it.
 */
package com.razorpay;

public interface PaymentResultListener {
    void onPaymentSuccess(String razorpayPaymentId);

    void onPaymentError(int code, String description);
}
