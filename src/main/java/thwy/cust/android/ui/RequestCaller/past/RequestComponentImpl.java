/*
 * Implements RequestComponent directly. The Builder collects three dependencies, and build stops
 * unless all are set. The component then wraps the activity provider in DoubleCheck and keeps the
 * request module. Each getRequestPresenter call constructs a fresh VisitorRequestPresenter from
 * the module's view and a new UserModel, so repeated calls do not share presenter state.
 */
package thwy.cust.android.ui.RequestCaller.past;

import android.app.Activity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.ActivityModule_ProvideActivityFactory;
import thwy.cust.android.ui.Base.AppComponent;

public final class RequestComponentImpl implements RequestComponent {
	private RequestModule requestModule;
	private Provider<Activity> activityProvider;

	private RequestComponentImpl(Builder builder) {
		initialize(builder);
	}

	public static Builder builder() {
		return new Builder();
	}

	private void initialize(final Builder builder) {
		// DoubleCheck makes the provider create the activity once and return that same instance on
		// every later get.
		this.activityProvider = DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(builder.activityModule));
		this.requestModule = builder.requestModule;
	}

	@Override
	public Activity  activity(){
		return activityProvider.get();
	}

	@Override
	public VisitorRequestPresenter getRequestPresenter() {
		// checkNotNull throws NullPointerException with this message if provideView returns null.
		return new VisitorRequestPresenter(Preconditions.checkNotNull(requestModule.provideView(), "Cannot return null from a non-@Nullable @Provides method"), new UserModel());
	}

	@Override
	public void inject(RequestActivity requestActivity) {
	}

	public static final class Builder {
		private ActivityModule activityModule;
		private RequestModule requestModule;
		private AppComponent appComponent;

		private Builder() {
		}

		/**
		 * Throws IllegalStateException naming the first missing dependency. The setters already
		 * reject null through checkNotNull, so this catches setters that were never called.
		 */
		public RequestComponent build() {
			if (activityModule == null) {
				throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
			}
			if (requestModule == null) {
				throw new IllegalStateException(RequestModule.class.getCanonicalName() + " must be set");
			}
			if (appComponent == null) {
				throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
			}
			return new RequestComponentImpl(this);
		}

		public Builder setActivityModule(ActivityModule activityModule) {
			this.activityModule = Preconditions.checkNotNull(activityModule);
			return this;
		}

		public Builder setRequestModule(RequestModule requestModule) {
			this.requestModule = Preconditions.checkNotNull(requestModule);
			return this;
		}

		public Builder setAppComponent(AppComponent appComponent) {
			this.appComponent = Preconditions.checkNotNull(appComponent);
			return this;
		}
	}
}
