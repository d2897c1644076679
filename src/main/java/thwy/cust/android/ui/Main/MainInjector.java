/*
 * Declares the main screen's accessors for its Activity and its presenter.
 */
package thwy.cust.android.ui.Main;

import android.app.Activity;

/**
 * What MainComponent hands out: the screen's Activity and its presenter.
 */
public interface MainInjector {

    Activity getActivity();

    MainPresenter getPresenter();
}
