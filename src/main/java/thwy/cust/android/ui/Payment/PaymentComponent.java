/*
 * Declares the bills screen's single offering, which is its presenter.
 */
package thwy.cust.android.ui.Payment;

/**
 * What PaymentComponentImpl hands out: the bills screen's presenter.
 */
public interface PaymentComponent {

    PaymentContract.PaymentPresenterApi getPresenter();
}
