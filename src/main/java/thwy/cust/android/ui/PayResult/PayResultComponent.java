/*
 * Declares the payment-result wiring: an injection hook and a presenter factory.
 */
package thwy.cust.android.ui.PayResult;

/**
 * What PayResultComponentImpl hands out: the result screen's presenter.
 */
public interface PayResultComponent {

    void inject(PayResultActivity activity);

    PayResultContract.PayResultPresenter getPresenter();
}
