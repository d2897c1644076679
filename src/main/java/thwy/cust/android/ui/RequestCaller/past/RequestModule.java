/*
 * Dagger module that supplies the view given to its constructor, so the component can pass it to
 * the presenter.
 */
package thwy.cust.android.ui.RequestCaller.past;

import dagger.Module;
import dagger.Provides;

@Module
public class RequestModule implements RequestContract.Model {

	private RequestContract.RequestView view;

	public RequestModule(RequestContract.RequestView view) {
		this.view = view;
	}

	@Provides
	public RequestContract.RequestView provideView() {
		return view;
	}
}
