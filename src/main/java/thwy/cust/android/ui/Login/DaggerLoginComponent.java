/*
 * Wires the login screen. A Builder collects three required parts, and the resulting component
 * then injects LoginActivity's request service and creates its presenter. The service is fetched
 * from the AppComponent through a provider only when injection asks for it. Each getPresenter call
 * gives the presenter the LoginModule's view and a fresh UserModel.
 */
package thwy.cust.android.ui.Login;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.api.ServiceRequests;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.AppComponent;

/**
 * Injects LoginActivity's api and builds its LoginPresenter. Instances are created only through
 * Builder.build().
 */
public final class DaggerLoginComponent implements LoginComponent {

    /**
     * Of the builder's parts, only this module is kept as a field; it supplies the view for every
     * new presenter.
     */
    private LoginModule loginModule;

    private MembersInjector<LoginActivity> loginActivityMembersInjector;

    private DaggerLoginComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        loginModule = builder.loginModule;
        // The anonymous provider captures the builder, so getServiceRequests runs at injection
        // time, not here; a null result throws a NullPointerException carrying the message shown.
        loginActivityMembersInjector = LoginActivityMembersInjector.create(new Provider<ServiceRequests>() {
            @Override
            public ServiceRequests get() {
                return Preconditions.checkNotNull(builder.appComponent.getServiceRequests(), "Cannot return null from a non-@Nullable component method");
            }
        });
    }

    @Override
    public void inject(LoginActivity activity) {
        loginActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public LoginPresenter getPresenter() {
        // Each call builds a new presenter with its own UserModel, so callers that need one
        // instance should keep the result.
        return new LoginPresenter(Preconditions.checkNotNull(loginModule.provideView(), "Cannot return null from a non-@Nullable @Provides method"), new UserModel());
    }

    public static final class Builder {

        private ActivityModule activityModule;

        private LoginModule loginModule;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * All three setters must be called before build, in any order, or an IllegalStateException
         * names the missing class.
         */
        public LoginComponent build() {
            if (activityModule == null) {
                throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
            }
            if (loginModule == null) {
                throw new IllegalStateException(LoginModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerLoginComponent(this);
        }

        public Builder activityModule(ActivityModule activityModule) {
            // Null is rejected at once here rather than later at build time; the same holds for
            // the other two setters.
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        public Builder loginModule(LoginModule loginModule) {
            this.loginModule = Preconditions.checkNotNull(loginModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
