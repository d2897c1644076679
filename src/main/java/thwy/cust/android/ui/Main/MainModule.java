/*
 * Dagger module that hands the main view it was built with to whoever needs a MainView.
 */
package thwy.cust.android.ui.Main;

import dagger.Module;
import dagger.Provides;

@Module
public class MainModule implements MainContract.Marker {

    private MainContract.MainView view;

    public MainModule(MainContract.MainView view) {
        this.view = view;
    }

    @Provides
    public MainContract.MainView provideView() {
        return view;
    }
}
