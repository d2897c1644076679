/*
 * Dagger module that hands out the Activity it was constructed with, scoped to PerActivity.
 */
package thwy.cust.android.ui.Base;

import android.app.Activity;

import dagger.Module;
import dagger.Provides;

@Module
public class ActivityModule {

    private final Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    @Provides
    @PerActivity
    public Activity provideActivity() {
        return activity;
    }
}
