/*
 * Sets up the network module when the process starts, before any screen runs, and keeps a
 * component that hands out the app context and service requests.
 */
package thwy.cust.android.app;

import android.app.Application;
import android.content.Context;

import com.chainstrong.httpmodel.HttpModel;

import app.api.ServiceRequests;
import thwy.cust.android.ui.Base.AppComponent;

/**
 * 应用入口: holds the application instance and the app-wide component.
 */
public class App extends Application {

    private static App instance;

    private AppComponent appComponent;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else, so AppConfig and AppPreferences, which reach the app through
        // getInstance, work from this point on.
        instance = this;
        HttpModel.init(this);
        appComponent = new AppComponent() {
            @Override
            public Context getContext() {
                return App.this;
            }

            @Override
            public ServiceRequests getServiceRequests() {
                // Each call creates a new ServiceRequests rather than sharing one.
                return new ServiceRequests();
            }
        };
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }
}
