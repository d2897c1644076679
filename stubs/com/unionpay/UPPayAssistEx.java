// Stand-in for the UnionPay SDK (com.unionpay.UPPayAssistEx). Billing stand-in: no payment is made.
package com.unionpay;

import android.app.Activity;

/** No UnionPay plugin is reachable: startPay starts nothing, the order stays unpaid. */
public class UPPayAssistEx {
    private UPPayAssistEx() {
    }

    public static void startPay(Activity activity, String spId, String sysProvider, String orderInfo, String mode) {
    }
}
