/*
 * Builds the web screen's presenter from a module that holds the screen as its view. The Builder
 * requires an ActivityModule, a MyWebViewModule and an AppComponent. The component itself keeps
 * only the module, and presenter() makes a new GoodsDetailPresenterImpl around that view on each
 * call.
 */
package thwy.cust.android.ui.MyWebView;

import dagger.internal.Preconditions;

import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.AppComponent;

/**
 * Hand-written component of MyWebViewActivity: builds the presenter from MyWebViewModule.
 */
public final class ActivityComponentImpl implements ActivityComponent {

    private MyWebViewModule myWebViewModule;

    private ActivityComponentImpl(Builder builder) {
        this.myWebViewModule = builder.myWebViewModule;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Nothing is injected; the activity takes its presenter from presenter().
     */
    @Override
    public void inject(MyWebViewActivity activity) {
    }

    @Override
    public GoodsDetailContract.GoodsDetailPresenter presenter() {
        // A null view from the module throws a NullPointerException here. A module built with null
        // therefore fails at the first presenter call, not at build.
        return new GoodsDetailPresenterImpl(Preconditions.checkNotNull(myWebViewModule.provideView(), "Cannot return null from a non-@Nullable @Provides method"));
    }

    public static final class Builder {

        private ActivityModule activityModule;

        private MyWebViewModule myWebViewModule;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Each of the three setters must have been called first, or build throws an
         * IllegalStateException naming the missing class; the setters already reject null
         * themselves.
         */
        public ActivityComponent build() {
            if (activityModule == null) {
                throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
            }
            if (myWebViewModule == null) {
                throw new IllegalStateException(MyWebViewModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new ActivityComponentImpl(this);
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder activityModule(ActivityModule activityModule) {
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        public Builder myWebViewModule(MyWebViewModule myWebViewModule) {
            this.myWebViewModule = Preconditions.checkNotNull(myWebViewModule);
            return this;
        }
    }
}
