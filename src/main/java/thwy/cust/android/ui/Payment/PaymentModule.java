/*
 * Holds the bills screen passed at construction and provides it unchanged as the presenter's view;
 * the class also carries the contract's marker type.
 */
package thwy.cust.android.ui.Payment;

import dagger.Module;
import dagger.Provides;

@Module
public class PaymentModule implements PaymentContract.PaymentMarker {

    private PaymentContract.PaymentViewApi view;

    public PaymentModule(PaymentContract.PaymentViewApi view) {
        this.view = view;
    }

    @Provides
    public PaymentContract.PaymentViewApi provideView() {
        return view;
    }
}
