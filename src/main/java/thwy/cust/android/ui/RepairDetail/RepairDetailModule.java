package thwy.cust.android.ui.RepairDetail;

import dagger.Module;
import dagger.Provides;

/**
 * Hands the activity to the presenter as its view.
 */
@Module
public class RepairDetailModule {

    private PayView.RepairContractView view;

    public RepairDetailModule(PayView.RepairContractView view) {
        this.view = view;
    }

    @Provides
    public PayView.RepairContractView provideView() {
        return view;
    }
}
