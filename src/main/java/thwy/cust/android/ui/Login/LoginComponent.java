/*
 * Declares what the login wiring offers: member injection for LoginActivity and a presenter
 * factory.
 */
package thwy.cust.android.ui.Login;

/**
 * What DaggerLoginComponent hands out: the injection of LoginActivity and its presenter.
 */
public interface LoginComponent {

    void inject(LoginActivity activity);

    LoginPresenter getPresenter();
}
