package thwy.cust.android.ui.Notify;

import dagger.Module;
import dagger.Provides;

/**
 * The notify screen's module: provides its view.
 */
@Module
public class NotifyModule {

    private final NotifyContract.IndexView view;

    public NotifyModule(NotifyContract.IndexView view) {
        this.view = view;
    }

    @Provides
    public NotifyContract.IndexView getView() {
        return view;
    }
}
