package thwy.cust.android.ui.Notify;

import android.content.Context;

import app.api.ServiceRequests;

import dagger.internal.Preconditions;

import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.AppComponent;

/**
 * Component for NotifyActivity: passes context and service requests through from the app component
 * and builds the presenter from NotifyModule.
 */
public final class NotifyComponentImpl implements NotifyComponent {
  private AppComponent appComponent;

  private NotifyModule notifyModule;

  private NotifyComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
    this.notifyModule = builder.notifyModule;
  }

  @Override
  public Context getContext() {
    return Preconditions.checkNotNull(
        appComponent.getContext(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ServiceRequests getRequestFactory() {
    return Preconditions.checkNotNull(
        appComponent.getServiceRequests(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public NotifyPresenterImpl getPresenter() {
    // Each call builds a new NotifyPresenterImpl, so callers never share an instance.
    return new NotifyPresenterImpl(
        Preconditions.checkNotNull(
            notifyModule.getView(),
            "Cannot return null from a non-@Nullable @Provides method"));
  }

  /**
   * Nothing is injected; NotifyActivity takes its presenter from getPresenter instead.
   */
  @Override
  public void inject(NotifyActivity activity) {
  }

  public static final class Builder {
    private NotifyModule notifyModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both NotifyModule and the app component are required; a missing one fails here with
     * IllegalStateException and not later as a null.
     */
    public NotifyComponent build() {
      if (notifyModule == null) {
        throw new IllegalStateException(NotifyModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new NotifyComponentImpl(this);
    }

    @Deprecated
    public Builder setActivityModule(ActivityModule activityModule) {
      // The module is only null-checked and then dropped; nothing in this component reads it.
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder setNotifyModule(NotifyModule notifyModule) {
      this.notifyModule = Preconditions.checkNotNull(notifyModule);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
