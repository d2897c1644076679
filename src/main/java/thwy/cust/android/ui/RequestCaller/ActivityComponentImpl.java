/*
 * Builds the presenter for the visitor request screen by hand, with no generated injection code. A
 * caller sets three non-null dependencies on the Builder and calls build, then asks the component
 * for the presenter. Only the RequestCallerModule is kept; it supplies the view that each new
 * presenter is given.
 */
package thwy.cust.android.ui.RequestCaller;

import dagger.internal.Preconditions;

import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.AppComponent;

/**
 * Hand-written component of RequestCallerActivity: a new CallerRequestPresenter for the view of
 * RequestCallerModule.
 */
public final class ActivityComponentImpl implements ActivityComponent {

    /**
     * Copied from the builder; build has already rejected a null module.
     */
    private RequestCallerModule requestCallerModule;

    private ActivityComponentImpl(Builder builder) {
        requestCallerModule = builder.requestCallerModule;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each call makes a new presenter with a new UserModel, so callers should keep the instance
     * they get rather than call again. checkNotNull throws NullPointerException with the given
     * message if the module's view is null.
     */
    @Override
    public RequestCallerContract.RequestCallerPresenter getPresenter() {
        return new CallerRequestPresenter(Preconditions.checkNotNull(requestCallerModule.provideView(), "Cannot return null from a non-@Nullable @Provides method"), new UserModel());
    }

    /**
     * Nothing is injected; the activity takes its presenter from getPresenter.
     */
    @Override
    public void inject(RequestCallerActivity activity) {
    }

    public static final class Builder {

        private ActivityModule activityModule;

        private RequestCallerModule requestCallerModule;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * All three setters must have been called first, or build throws IllegalStateException
         * naming the class that is missing.
         */
        public ActivityComponent build() {
            if (activityModule == null) {
                throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
            }
            if (requestCallerModule == null) {
                throw new IllegalStateException(RequestCallerModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new ActivityComponentImpl(this);
        }

        /**
         * checkNotNull rejects null right away. The error is raised at the setter call, not later
         * in build.
         */
        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder activityModule(ActivityModule activityModule) {
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        public Builder requestCallerModule(RequestCallerModule requestCallerModule) {
            this.requestCallerModule = Preconditions.checkNotNull(requestCallerModule);
            return this;
        }
    }
}
