/*
 * Supplies the HomeContract.View passed to its constructor to Dagger, so the home presenter
 * receives its fragment.
 */
package app.home;

import dagger.Module;
import dagger.Provides;

@Module
public class IndexModule implements HomeContract.IndexModuleContract {

    private HomeContract.View view;

    public IndexModule(HomeContract.View view) {
        this.view = view;
    }

    @Provides
    public HomeContract.View provideView() {
        return view;
    }

}
