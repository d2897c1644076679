/*
 * Creates a new PaymentPresenterImpl on each getPresenter call, pairing the module's view with a
 * fresh UserModel. Only the payment module is required when building.
 */
package thwy.cust.android.ui.Payment;

import dagger.internal.Preconditions;

import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.AppComponent;

/**
 * Hand-written component of PaymentActivity: a new PaymentPresenterImpl for the module's view.
 */
public final class PaymentComponentImpl implements PaymentComponent {

    private PaymentModule paymentModule;

    private PaymentComponentImpl(Builder builder) {
        paymentModule = builder.paymentModule;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public PaymentContract.PaymentPresenterApi getPresenter() {
        // A null view from the module throws a NullPointerException here, after build has already
        // succeeded.
        return new PaymentPresenterImpl(Preconditions.checkNotNull(paymentModule.provideView(), "Cannot return null from a non-@Nullable @Provides method"), new UserModel());
    }

    public static final class Builder {

        private PaymentModule paymentModule;

        private Builder() {
        }

        /**
         * Build checks only the payment module; the other two setters just reject null and may be
         * skipped.
         */
        public PaymentComponent build() {
            if (paymentModule == null) {
                throw new IllegalStateException(PaymentModule.class.getCanonicalName() + " must be set");
            }
            return new PaymentComponentImpl(this);
        }

        public Builder appComponent(AppComponent appComponent) {
            Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder activityModule(ActivityModule activityModule) {
            Preconditions.checkNotNull(activityModule);
            return this;
        }

        public Builder paymentModule(PaymentModule paymentModule) {
            this.paymentModule = Preconditions.checkNotNull(paymentModule);
            return this;
        }
    }
}
