/*
 * Gives static access to the application context and to one shared AppExecutors, whose background
 * pool and main-thread Handler let callers move work off the UI thread and post results back to
 * it.
 */
package app;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import thwy.cust.android.app.App;

/**
 * 运行环境: the app context, and work on a background thread or on the main thread.
 */
public class AppEnv {

    private static final AppExecutors executors = new AppExecutors();

    public static Context getContext() {
        return App.getInstance();
    }

    public static AppExecutors getExecutors() {
        return executors;
    }

    public static class AppExecutors {

        /**
         * A cached pool starts threads as needed and reuses idle ones, so there is no cap on
         * concurrent background tasks.
         */
        private final ExecutorService background = Executors.newCachedThreadPool();

        private final Handler mainHandler = new Handler(Looper.getMainLooper());

        public void runOnBackground(Runnable runnable) {
            background.execute(runnable);
        }

        public void runOnMainThread(Runnable runnable) {
            mainHandler.post(runnable);
        }

        public void runOnMainThreadDelayed(Runnable runnable, long delayMillis) {
            mainHandler.postDelayed(runnable, delayMillis);
        }
    }
}
