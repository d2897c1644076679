/*
 * Adapts RequestModule to Dagger's Factory. Each get delegates to provideView, which returns the
 * module's stored view and throws NullPointerException with a fixed message if that view is null.
 */
package thwy.cust.android.ui.RequestCaller.past;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RequestModule_ProvideViewFactory implements Factory<RequestContract.RequestView> {
	private final RequestModule module;

	public RequestModule_ProvideViewFactory(RequestModule module) {
		this.module = module;
	}

	@Override
	public RequestContract.RequestView get() {
		return provideView();
	}

	public RequestContract.RequestView provideView() {
		return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
	}

	public static Factory<RequestContract.RequestView> create(RequestModule module) {
		return new RequestModule_ProvideViewFactory(module);
	}
}
