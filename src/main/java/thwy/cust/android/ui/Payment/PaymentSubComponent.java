package thwy.cust.android.ui.Payment;

/**
 * What PaymentComponent hands out: the bills screen's presenter.
 */
public interface PaymentSubComponent {

    PaymentContract.PaymentPresenterApi getPresenter();
}
