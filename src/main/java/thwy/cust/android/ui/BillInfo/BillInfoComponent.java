/*
 * inject does nothing in DaggerBillInfoComponent, and presenter() builds a new presenter on each
 * call.
 */
package thwy.cust.android.ui.BillInfo;

/**
 * What DaggerBillInfoComponent hands out: the bill screen's presenter.
 */
public interface BillInfoComponent {

    void inject(BillInfoActivity activity);

    BillInfoContract.Presenter presenter();
}
