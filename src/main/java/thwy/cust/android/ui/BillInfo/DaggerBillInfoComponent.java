/*
 * Builds the bill screen's presenter without generated wiring. Builder must be given a
 * BillInfoModule before build, and the other two builder inputs are only checked for null.
 * presenter() then makes a new BillPayPresenter from the module's view and a new UserModel on
 * every call, so a caller should keep the one it gets.
 */
package thwy.cust.android.ui.BillInfo;

import dagger.internal.Preconditions;

import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.AppComponent;

/**
 * Hand-written component of BillInfoActivity: a new BillPayPresenter for the module's view.
 */
public final class DaggerBillInfoComponent implements BillInfoComponent {

    private BillInfoModule billInfoModule;

    private DaggerBillInfoComponent(Builder builder) {
        billInfoModule = builder.billInfoModule;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Nothing is injected; the activity takes its presenter from presenter().
     */
    @Override
    public void inject(BillInfoActivity activity) {
    }

    @Override
    public BillInfoContract.Presenter presenter() {
        // Each call makes a new presenter and UserModel; a null view from the module throws
        // NullPointerException with this message.
        return new BillPayPresenter(Preconditions.checkNotNull(billInfoModule.provideView(), "Cannot return null from a non-@Nullable @Provides method"), new UserModel());
    }

    public static final class Builder {

        private BillInfoModule billInfoModule;

        private Builder() {
        }

        public BillInfoComponent build() {
            // A missing module fails here at build time rather than later when presenter() runs.
            if (billInfoModule == null) {
                throw new IllegalStateException(BillInfoModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerBillInfoComponent(this);
        }

        public Builder appComponent(AppComponent appComponent) {
            // Checked for null and then dropped; nothing this component builds uses it.
            Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder activityModule(ActivityModule activityModule) {
            // Checked for null and then dropped, like appComponent.
            Preconditions.checkNotNull(activityModule);
            return this;
        }

        public Builder billInfoModule(BillInfoModule billInfoModule) {
            this.billInfoModule = Preconditions.checkNotNull(billInfoModule);
            return this;
        }
    }
}
