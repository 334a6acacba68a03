/*
 * Stand-in for the store's in-app billing: the payment window, its answer and the order record.
 * No store is called and no money moves. Every purchase answers UNPAID; only a test's own call to
 * setPaidAnswer makes the following purchases answer PAID. The orders (product and state) are kept
 * in the app's SharedPreferences (STORE), keyed by order id.
 */
package com.swing.cbraceforkakao.billing;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

public class InAppBilling {
    public static final int UNPAID = 0;
    public static final int PAID = 1;
    /**
     * A paid order whose goods were handed out.
     */
    public static final int CONSUMED = 2;
    static final String STORE = "billing_standin";
    private static boolean paidAnswer = false;

    private final Context context;

    public InAppBilling(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * For tests only: the answer of the purchases that follow. Nothing in the app calls it.
     */
    public static void setPaidAnswer(boolean paid) {
        paidAnswer = paid;
    }

    /**
     * Opens an order of the product and returns its id. When the payment window closes, the
     * message what (arg1 the product, arg2 PAID or UNPAID, obj the order id as a Long) is sent to
     * handler.
     */
    public long purchase(Handler handler, int what, int product) {
        SharedPreferences store = store();
        long orderId = store.getLong("order_seq", 0) + 1;
        int state = paidAnswer ? PAID : UNPAID;
        store.edit().putLong("order_seq", orderId).putInt("product." + orderId, product)
                .putInt("state." + orderId, state).commit();
        Message answer = Message.obtain(handler, what, product, state, Long.valueOf(orderId));
        handler.sendMessage(answer);
        return orderId;
    }

    /**
     * PAID, CONSUMED, or UNPAID for an unpaid or unknown order.
     */
    public int getState(long orderId) {
        return store().getInt("state." + orderId, UNPAID);
    }

    /**
     * The product of the order, -1 for an unknown order.
     */
    public int getProduct(long orderId) {
        return store().getInt("product." + orderId, -1);
    }

    /**
     * Marks a paid order as handed out, so that its state no longer answers PAID.
     */
    public void consume(long orderId) {
        if (getState(orderId) == PAID) {
            store().edit().putInt("state." + orderId, CONSUMED).commit();
        }
    }

    private SharedPreferences store() {
        return context.getSharedPreferences(STORE, Context.MODE_PRIVATE);
    }
}
