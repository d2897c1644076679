package thwy.cust.android.ui.Main;

import dagger.Module;
import dagger.Provides;

@Module
public class MainModule implements MainContract.Marker {

    private MainContract.View2 view;

    public MainModule(MainContract.View2 view) {
        this.view = view;
    }

    /**
     * Returns the constructor's view. MainComponent throws if it is null.
     */
    @Provides
    public MainContract.View2 provideView() {
        return view;
    }
}
