/*
 * Holds the screen passed in at construction and provides it as the presenter's view. The value is
 * returned as given, so a null passed in comes back as null.
 */
package thwy.cust.android.ui.MyWebView;

import dagger.Module;
import dagger.Provides;

/**
 * The web/goods screen's module: provides the screen as the presenter's view.
 */
@Module
public class MyWebViewModule {

    private GoodsDetailContract.GoodsDetailView view;

    public MyWebViewModule(GoodsDetailContract.GoodsDetailView view) {
        this.view = view;
    }

    @Provides
    public GoodsDetailContract.GoodsDetailView provideView() {
        return view;
    }
}
