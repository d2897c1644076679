/*
 * Sets LoginActivity's api field from a Provider, following Dagger's MembersInjector contract.
 * injectMembers asks the provider each time it is called and assigns the result through injectApi.
 * That direct assignment is why api cannot be private.
 */
package thwy.cust.android.ui.Login;

import javax.inject.Provider;

import app.api.ServiceRequests;
import dagger.MembersInjector;

public final class LoginActivityMembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<ServiceRequests> apiProvider;

  public LoginActivityMembersInjector(Provider<ServiceRequests> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<LoginActivity> create(Provider<ServiceRequests> apiProvider) {
    return new LoginActivityMembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    injectApi(instance, apiProvider.get());
  }

  public static void injectApi(LoginActivity instance, ServiceRequests api) {
    instance.api = api;
  }
}
