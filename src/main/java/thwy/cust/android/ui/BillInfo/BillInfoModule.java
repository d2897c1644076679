package thwy.cust.android.ui.BillInfo;

import dagger.Module;
import dagger.Provides;

@Module
public class BillInfoModule {

    private BillInfoContract.View2 view;

    public BillInfoModule(BillInfoContract.View2 view) {
        this.view = view;
    }

    @Provides
    public BillInfoContract.View2 provideView() {
        return view;
    }
}
