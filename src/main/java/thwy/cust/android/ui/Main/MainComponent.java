/*
 * Assembles the main screen's dependencies from three modules supplied through a builder. The
 * builder refuses null modules and refuses to build until all three are set. After building, the
 * component hands out one cached Activity, and on every request it returns a new presenter wired
 * to the view held by the main module.
 */
package thwy.cust.android.ui.Main;

import android.app.Activity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.ActivityModule_ProvideActivityFactory;
import thwy.cust.android.ui.Base.AppComponent;

public final class MainComponent implements MainInjector {

    /**
     * Wrapped by DoubleCheck.provider, so the first get() creates the Activity and every later
     * get() returns that same instance.
     */
    private Provider<Activity> activityProvider;

    private MainModule mainModule;

    private MainComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(Builder builder) {
        // The activity module is read once here, at construction; replacing the module on the
        // builder afterwards does not affect this component.
        activityProvider = DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(builder.activityModule));
        mainModule = builder.mainModule;
    }

    @Override
    public Activity getActivity() {
        return activityProvider.get();
    }

    @Override
    public MainPresenter getPresenter() {
        // Each call creates a separate presenter with its own new UserModel, so presenter state
        // such as the pending action is not shared between calls. A null view from the module
        // throws NullPointerException with this message.
        return new MainPresenter(Preconditions.checkNotNull(mainModule.provideView(), "Cannot return null from a non-@Nullable @Provides method"), new UserModel());
    }

    public static final class Builder {

        private ActivityModule activityModule;

        private MainModule mainModule;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * The checks run in a fixed order, so when several modules are missing only the first
         * missing one is named. The app component is required here but is not passed on to the
         * component.
         */
        public MainInjector build() {
            if (activityModule == null) {
                throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
            }
            if (mainModule == null) {
                throw new IllegalStateException(MainModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new MainComponent(this);
        }

        public Builder setActivityModule(ActivityModule activityModule) {
            // Setting null throws at once, so build's null checks only catch modules that were
            // never set.
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        public Builder setMainModule(MainModule mainModule) {
            this.mainModule = Preconditions.checkNotNull(mainModule);
            return this;
        }

        public Builder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
