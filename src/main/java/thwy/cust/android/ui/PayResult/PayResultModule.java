/*
 * Keeps the result screen passed at construction and provides it unchanged as the presenter's
 * view.
 */
package thwy.cust.android.ui.PayResult;

import dagger.Module;
import dagger.Provides;

@Module
public class PayResultModule {

    private PayResultContract.PayResultView view;

    public PayResultModule(PayResultContract.PayResultView view) {
        this.view = view;
    }

    @Provides
    public PayResultContract.PayResultView provideView() {
        return view;
    }
}
