/*
 * Common base for every screen. onCreate prepares wxApi; everything else is a helper that
 * subclasses call. The helpers cover status bar colouring, requests whose results arrive on the
 * main thread, one reused progress dialog, toasts from any thread, permission requests and hops
 * between threads through AppEnv's executors. It implements BaseView so presenters can talk to it.
 */
package thwy.cust.android.ui.Base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import app.AppEnv;
import thwy.cust.android.R;
import thwy.cust.android.app.App;
import thwy.cust.android.app.AppConfig;

/**
 * 界面基类: status bar, requests, progress, messages and permissions for every screen.
 */
public abstract class BaseActivity extends AppCompatActivity implements BaseView {

    /**
     * Created in onCreate from AppConfig.getWxAppId, so it is null before super.onCreate has run.
     */
    protected IWXAPI wxApi;

    /**
     * Made on the first request to show progress and reused afterwards.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, AppConfig.getWxAppId());
    }

    protected void initStatusBar() {
        initStatusBar(false);
    }

    /**
     * @param lightBar dark status bar icons on a light bar
     */
    protected void initStatusBar(boolean lightBar) {
        // This flag is needed for the status bar colour set on the next line to take effect.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, lightBar ? R.color.white : R.color.colorPrimary));
        // The dark-icon flag is only ever added here; a call with false does not clear it.
        if (lightBar) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public AppComponent getAppComponent() {
        return ((App) getApplication()).getAppComponent();
    }

    @SuppressWarnings("unchecked")
    public void addRequest(Observable<String> observable, Observer observer) {
        // The work subscribes on the io scheduler and emits on the main thread, so observer
        // callbacks may touch views; the subscription is not kept here.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void setProgressVisible(boolean visible) {
        if (visible) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage(getString(R.string.loading));
            }
            // Skips showing on a screen that is closing, where the window may already be going
            // away.
            if (!isFinishing()) {
                progressDialog.show();
            }
        } else if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showMsg(final String msg) {
        // Posting to the UI thread lets presenters and background callbacks call this from any
        // thread; the application context keeps the toast from holding the activity.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void postDelayed(Runnable runnable, long delayMillis) {
        AppEnv.getExecutors().runOnMainThreadDelayed(runnable, delayMillis);
    }

    public void requestPermission(String permission, Consumer<Boolean> consumer) {
        // The consumer gets true when the permission is granted and false otherwise.
        new RxPermissions(this).request(permission).subscribe(consumer);
    }

    /**
     * Runs the work on a background thread.
     */
    public void run(Runnable runnable) {
        AppEnv.getExecutors().runOnBackground(runnable);
    }

    /**
     * Runs the work on the main thread.
     */
    public void post(Runnable runnable) {
        AppEnv.getExecutors().runOnMainThread(runnable);
    }

    /**
     * Sets this screen's brightness, 0 to 255.
     */
    public void changeAppBrightness(Activity activity, int brightness) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // screenBrightness takes 0 to 1, so 255 gives 1.0, 128 gives about 0.50 and 0 gives 0.
        params.screenBrightness = brightness / 255.0f;
        activity.getWindow().setAttributes(params);
    }
}
