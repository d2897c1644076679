/*
 * Lets a screen's component take the application's Context and ServiceRequests instead of building
 * them itself.
 */
package thwy.cust.android.ui.Base;

import android.content.Context;

import app.api.ServiceRequests;

/**
 * App-wide objects that the screens' components take from the application.
 */
public interface AppComponent {

    Context getContext();

    ServiceRequests getServiceRequests();
}
