/*
 * Lets a fragment use the same helpers as its screen by passing each call to the hosting
 * BaseActivity.
 */
package thwy.cust.android.ui.Base;

import android.support.v4.app.Fragment;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.functions.Consumer;

/**
 * 碎片基类: hands requests, progress, messages and permissions to the hosting BaseActivity.
 */
public abstract class BaseFragment extends Fragment {

    protected BaseActivity getBaseActivity() {
        // Returns null while the fragment is detached and throws ClassCastException if the host is
        // not a BaseActivity.
        return (BaseActivity) getActivity();
    }

    public void addRequest(Observable<String> observable, Observer observer) {
        // Nothing is checked here, so the fragment must be attached when this is called.
        getBaseActivity().addRequest(observable, observer);
    }

    public void setProgressVisible(boolean visible) {
        // Skipped when detached, so a reply that arrives after the fragment has gone shows nothing
        // instead of failing.
        if (getActivity() != null) {
            getBaseActivity().setProgressVisible(visible);
        }
    }

    public void showMsg(String msg) {
        if (getActivity() != null) {
            getBaseActivity().showMsg(msg);
        }
    }

    public void requestPermission(String permission, Consumer<Boolean> consumer) {
        getBaseActivity().requestPermission(permission, consumer);
    }
}
