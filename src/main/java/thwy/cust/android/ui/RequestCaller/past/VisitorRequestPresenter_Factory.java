/*
 * Dagger factory that builds a new VisitorRequestPresenter on every get. It pulls the view and a
 * UserModel from its two providers at that moment, so each presenter receives whatever those
 * providers return then. create is the static way to build the factory from the two providers.
 */
package thwy.cust.android.ui.RequestCaller.past;

import dagger.internal.Factory;

import javax.inject.Provider;

import thwy.cust.android.model.User.UserModel;

public final class VisitorRequestPresenter_Factory implements Factory<VisitorRequestPresenter> {

	private final Provider<RequestContract.RequestView> viewProvider;
	private final Provider<UserModel> userModelProvider;

	public VisitorRequestPresenter_Factory(Provider<RequestContract.RequestView> viewProvider, Provider<UserModel> userModelProvider) {
		this.viewProvider = viewProvider;
		this.userModelProvider = userModelProvider;
	}


	@Override
	public VisitorRequestPresenter get() {
		return new VisitorRequestPresenter(viewProvider.get(), userModelProvider.get());

	}

	public static Factory<VisitorRequestPresenter> create(Provider<RequestContract.RequestView> viewProvider, Provider<UserModel> userModelProvider) {
		return new VisitorRequestPresenter_Factory(viewProvider, userModelProvider);
	}
}
