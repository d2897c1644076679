/*
 * A builder gathers the app component and two modules. Its setters refuse null, and build refuses
 * any that were never set. The finished component looks up ServiceRequests from the app component
 * each time the injector asks for it, and it builds a new presenter around the module's view on
 * every getPresenter call.
 */
package thwy.cust.android.ui.RepairDetail;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.api.ServiceRequests;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.AppComponent;

/**
 * Hand-written component of RepairDetailActivity: injects the app's ServiceRequests into the
 * activity and builds a new RepairDetailPresenter for the module's view.
 */
public final class RepairDetailComponentImpl implements RepairDetailComponent {

    private RepairDetailModule repairDetailModule;

    /**
     * Built once in the constructor; its provider asks the builder's app component on each get, so
     * nothing is cached here.
     */
    private MembersInjector<RepairDetailActivity> repairDetailActivityMembersInjector;

    private RepairDetailComponentImpl(final Builder builder) {
        repairDetailModule = builder.repairDetailModule;
        repairDetailActivityMembersInjector = RepairDetailActivityMembersInjector.create(new Provider<ServiceRequests>() {
            @Override
            public ServiceRequests get() {
                // A null from the app component throws NullPointerException with this message
                // instead of injecting null.
                return Preconditions.checkNotNull(builder.appComponent.getServiceRequests(), "Cannot return null from a non-@Nullable component method");
            }
        });
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(RepairDetailActivity activity) {
        repairDetailActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public RepairDetailContract.RepairContractPresenter getPresenter() {
        // Each call returns a new presenter with a new UserModel, so a caller that needs one
        // presenter must keep the first.
        return new RepairDetailPresenter(Preconditions.checkNotNull(repairDetailModule.provideView(), "Cannot return null from a non-@Nullable @Provides method"), new UserModel());
    }

    public static final class Builder {

        private ActivityModule activityModule;

        private RepairDetailModule repairDetailModule;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * The setters may be called in any order, but all three must be called; otherwise build
         * throws IllegalStateException naming the missing class.
         */
        public RepairDetailComponent build() {
            if (activityModule == null) {
                throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
            }
            if (repairDetailModule == null) {
                throw new IllegalStateException(RepairDetailModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new RepairDetailComponentImpl(this);
        }

        public Builder appComponent(AppComponent appComponent) {
            // The null check happens here, so build's checks catch only setters that were never
            // called.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder activityModule(ActivityModule activityModule) {
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        public Builder repairDetailModule(RepairDetailModule repairDetailModule) {
            this.repairDetailModule = Preconditions.checkNotNull(repairDetailModule);
            return this;
        }
    }
}
