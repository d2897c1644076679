/*
 * Holds the view given at construction; provideView returns it unchanged, and
 * RepairDetailComponentImpl passes it to each new presenter.
 */
package thwy.cust.android.ui.RepairDetail;

import dagger.Module;
import dagger.Provides;

/**
 * Hands the activity to the presenter as its view.
 */
@Module
public class RepairDetailModule {

    private RepairDetailContract.RepairContractView view;

    public RepairDetailModule(RepairDetailContract.RepairContractView view) {
        this.view = view;
    }

    @Provides
    public RepairDetailContract.RepairContractView provideView() {
        return view;
    }
}
