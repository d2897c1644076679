/*
 * Builds HomePresenter instances for Dagger by taking a view and a UserModel from its two
 * providers. Each get or newInstance call creates a new presenter. create is the static entry that
 * wraps the providers.
 */
package app.home;

import javax.inject.Provider;

import dagger.internal.Factory;
import thwy.cust.android.model.User.UserModel;

public final class HomePresenterFactory implements Factory<HomePresenter> {
  private final Provider<HomeContract.View> viewProvider;

  private final Provider<UserModel> userModelProvider;

  public HomePresenterFactory(Provider<HomeContract.View> viewProvider, Provider<UserModel> userModelProvider) {
    this.viewProvider = viewProvider;
    this.userModelProvider = userModelProvider;
  }

  @Override
  public HomePresenter get() {
    return newInstance();
  }

  public HomePresenter newInstance() {
    // The providers are asked again on each call, so their own scope decides whether the view and
    // the model are shared.
    return new HomePresenter(viewProvider.get(), userModelProvider.get());
  }

  public static Factory<HomePresenter> create(Provider<HomeContract.View> viewProvider,
      Provider<UserModel> userModelProvider) {
    return new HomePresenterFactory(viewProvider, userModelProvider);
  }
}
