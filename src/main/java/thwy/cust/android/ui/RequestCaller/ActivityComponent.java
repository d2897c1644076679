package thwy.cust.android.ui.RequestCaller;

/**
 * Component of the visitor request screen, built by ComponentBuilderFactory.
 */
public interface ActivityComponent {

    void inject(RequestCallerActivity activity);

    RequestCallerContract.RequestCallerPresenter getPresenter();
}
