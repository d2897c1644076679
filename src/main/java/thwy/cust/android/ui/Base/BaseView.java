/*
 * Implemented by BaseActivity; postDelayed runs the runnable on the main thread after delayMillis.
 */
package thwy.cust.android.ui.Base;

/**
 * What every presenter may ask of its screen.
 */
public interface BaseView {

    void showMsg(String msg);

    void setProgressVisible(boolean visible);

    void postDelayed(Runnable runnable, long delayMillis);
}
