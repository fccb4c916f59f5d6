package com.razorpay;

/** Test-only switch of the Checkout stand-in: paid(true) makes it answer payments as paid, paid(false) as unpaid. */
public final class Billing {
    private Billing() {
    }

    public static void paid(boolean paid) {
        Checkout.paid = paid;
    }
}
