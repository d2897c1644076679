/*
 * Declares the per-activity Dagger component for RequestActivity, which depends on AppComponent
 * and uses ActivityModule and RequestModule; getRequestPresenter is how the activity obtains its
 * VisitorRequestPresenter.
 */
package thwy.cust.android.ui.RequestCaller.past;

import dagger.Component;

import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.AppComponent;
import thwy.cust.android.ui.Base.BaseComponent;
import thwy.cust.android.ui.Base.PerActivity;

@PerActivity
@Component(dependencies = AppComponent.class, modules = {ActivityModule.class, RequestModule.class})
public interface RequestComponent extends BaseComponent {

	public void inject(RequestActivity requestActivity);

	//presenters
	public VisitorRequestPresenter getRequestPresenter();
}
