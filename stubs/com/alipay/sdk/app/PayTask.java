// Stand-in for the Alipay SDK (com.alipay.sdk.app.PayTask). Billing stand-in: no payment is made.
package com.alipay.sdk.app;

import android.app.Activity;

/**
 * pay() answers "resultStatus={6001};memo={...};result={}": the user left without paying. Only a
 * test may make the next answer another status (9000 = paid) through setNextResult.
 */
public class PayTask {
    private static final String CANCELLED = "6001";
    private static String nextStatus = CANCELLED;

    public PayTask(Activity activity) {
    }

    /** Test only: the status the next pay() answers; later calls answer cancelled again. */
    public static synchronized void setNextResult(String resultStatus) {
        nextStatus = resultStatus;
    }

    /**
     * This returns at once with the preset status, while Alipay's pay blocks and shows the payment
     * screen until the user finishes.
     */
    public String pay(String orderInfo, boolean showPayLoading) {
        String status;
        synchronized (PayTask.class) {
            status = nextStatus;
            nextStatus = CANCELLED;
        }
        String memo = CANCELLED.equals(status) ? "用户取消" : "";
        return "resultStatus={" + status + "};memo={" + memo + "};result={}";
    }
}
