package app.home;

import hc.i_2;

@hc.h_2
public class IndexModule implements HomeContract.IndexModuleContract {

    /**
     * The view handed in by the fragment. Every provideView call returns this same instance.
     */
    private HomeContract.View view;

    public IndexModule(HomeContract.View view) {
        this.view = view;
    }

    @i_2
    public HomeContract.View provideView() {
        return view;
    }

}
