package thwy.cust.android.ui.RequestCaller;

import thwy.cust.android.ui.Base.BaseComponent;

/**
 * Component of the visitor request screen, built by ComponentBuilderFactory.
 */
public interface ActivityComponent extends BaseComponent {

    void inject(RequestCallerActivity activity);

    RequestCallerContract.RequestCallerPresenter getPresenter();
}
