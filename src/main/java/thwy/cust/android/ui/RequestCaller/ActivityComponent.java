/*
 * Contract for the visitor request screen's component: it injects the activity and hands out that
 * screen's presenter.
 */
package thwy.cust.android.ui.RequestCaller;

/**
 * Component of the visitor request screen, built by ActivityComponentImpl.
 */
public interface ActivityComponent {

    void inject(RequestCallerActivity activity);

    RequestCallerContract.RequestCallerPresenter getPresenter();
}
