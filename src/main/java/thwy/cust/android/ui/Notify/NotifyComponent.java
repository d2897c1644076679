/*
 * Declares what the notification screen can get from its wiring: a context, the request service, a
 * presenter and member injection.
 */
package thwy.cust.android.ui.Notify;

import android.content.Context;

import app.api.ServiceRequests;

/**
 * What NotifyComponentImpl hands out to NotifyActivity.
 */
public interface NotifyComponent {

    Context getContext();

    ServiceRequests getRequestFactory();

    NotifyPresenterImpl getPresenter();

    void inject(NotifyActivity activity);
}
