/*
 * Keeps the notification view passed at construction in a final field and provides it unchanged,
 * so the provided view never changes afterwards.
 */
package thwy.cust.android.ui.Notify;

import dagger.Module;
import dagger.Provides;

/**
 * The notify screen's module: provides its view.
 */
@Module
public class NotifyModule {

    private final NotifyContract.NotifyView view;

    public NotifyModule(NotifyContract.NotifyView view) {
        this.view = view;
    }

    @Provides
    public NotifyContract.NotifyView getView() {
        return view;
    }
}
