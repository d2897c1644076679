package thwy.cust.android.ui.PayResult;

/**
 * What PayResultComponent hands out: the result screen's presenter.
 */
public interface PayResultSubComponent {

    void inject(PayResultActivity activity);

    PayResultContract.PayResultPresenter getPresenter();
}
