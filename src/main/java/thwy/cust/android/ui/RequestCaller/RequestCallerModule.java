/*
 * Dagger module for the visitor request screen. It holds the view given to its constructor and
 * returns that same instance from provideView. ActivityComponentImpl.getPresenter calls
 * provideView and requires the result to be non-null.
 */
package thwy.cust.android.ui.RequestCaller;

import dagger.Module;
import dagger.Provides;

/**
 * The visitor request screen's module: hands the activity to the presenter as its view.
 */
@Module
public class RequestCallerModule implements RequestCallerContract.Marker {

    private RequestCallerContract.RequestCallerView view;

    public RequestCallerModule(RequestCallerContract.RequestCallerView view) {
        this.view = view;
    }

    @Provides
    public RequestCallerContract.RequestCallerView provideView() {
        return view;
    }
}
