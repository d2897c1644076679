/*
 * Builds the payment-result presenter from a module holding the screen plus a fresh UserModel,
 * with a new presenter on every getPresenter call. Only the module is required when building.
 */
package thwy.cust.android.ui.PayResult;

import dagger.internal.Preconditions;

import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.AppComponent;

/**
 * Hand-written component of PayResultActivity: a new PayResultPresenterImpl for the module's view.
 */
public final class PayResultComponentImpl implements PayResultComponent {

    private PayResultModule payResultModule;

    private PayResultComponentImpl(Builder builder) {
        payResultModule = builder.payResultModule;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Nothing is injected; the activity takes its presenter from getPresenter.
     */
    @Override
    public void inject(PayResultActivity activity) {
    }

    @Override
    public PayResultContract.PayResultPresenter getPresenter() {
        // A null view from the module throws a NullPointerException here, after build has already
        // succeeded.
        return new PayResultPresenterImpl(Preconditions.checkNotNull(payResultModule.provideView(), "Cannot return null from a non-@Nullable @Provides method"), new UserModel());
    }

    public static final class Builder {

        private PayResultModule payResultModule;

        private Builder() {
        }

        /**
         * Only the module is checked here, so leaving out appComponent or activityModule is
         * allowed.
         */
        public PayResultComponent build() {
            if (payResultModule == null) {
                throw new IllegalStateException(PayResultModule.class.getCanonicalName() + " must be set");
            }
            return new PayResultComponentImpl(this);
        }

        public Builder appComponent(AppComponent appComponent) {
            // Rejects a null argument immediately and returns the builder so calls can be chained.
            Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder activityModule(ActivityModule activityModule) {
            Preconditions.checkNotNull(activityModule);
            return this;
        }

        public Builder payResultModule(PayResultModule payResultModule) {
            // Null is rejected here at once; this is the one part build insists on.
            this.payResultModule = Preconditions.checkNotNull(payResultModule);
            return this;
        }
    }
}
