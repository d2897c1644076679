/*
 * Holds the bill screen's view from the constructor and returns it from provideView, which
 * DaggerBillInfoComponent passes to the presenter.
 */
package thwy.cust.android.ui.BillInfo;

import dagger.Module;
import dagger.Provides;

@Module
public class BillInfoModule {

    private BillInfoContract.BillInfoView view;

    public BillInfoModule(BillInfoContract.BillInfoView view) {
        this.view = view;
    }

    @Provides
    public BillInfoContract.BillInfoView provideView() {
        return view;
    }
}
