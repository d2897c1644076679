/*
 * Builds the home screen's presenter by hand. The Builder collects an IndexModule and an
 * AppComponent, and build() refuses to continue until both are set. presenter() then wires the
 * module's view through HomePresenterFactory, with UserModel::new as the user model provider.
 */
package app.home;

import dagger.internal.Preconditions;

import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.ui.Base.AppComponent;

/**
 * Component for IndexFragment: builds the HomePresenter from the IndexModule's view.
 */
public final class IndexComponent {

    private final IndexModule indexModule;

    private IndexComponent(Builder builder) {
        this.indexModule = builder.indexModule;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each call builds a new HomePresenter with a new UserModel.
     */
    public HomeContract.Presenter presenter() {
        // The component caches nothing, so a caller that needs to keep one presenter must hold on
        // to the returned instance.
        return HomePresenterFactory.create(IndexModuleProvideViewFactory.create(indexModule), UserModel::new).get();
    }

    public static final class Builder {

        private IndexModule indexModule;

        private AppComponent appComponent;

        private Builder() {
        }

        public IndexComponent build() {
            if (indexModule == null) {
                throw new IllegalStateException(IndexModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new IndexComponent(this);
        }

        public Builder appComponent(AppComponent appComponent) {
            // checkNotNull throws NullPointerException on a null argument, so a missing value
            // fails here rather than in build().
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder indexModule(IndexModule indexModule) {
            this.indexModule = Preconditions.checkNotNull(indexModule);
            return this;
        }
    }
}
