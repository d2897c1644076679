/*
 * Holds the login view passed in at construction and provides it unchanged to the presenter.
 */
package thwy.cust.android.ui.Login;

import dagger.Module;
import dagger.Provides;

@Module
public class LoginModule {

    private LoginContract.LoginView view;

    public LoginModule(LoginContract.LoginView view) {
        this.view = view;
    }

    @Provides
    public LoginContract.LoginView provideView() {
        return view;
    }
}
