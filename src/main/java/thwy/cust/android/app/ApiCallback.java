/*
 * Passes each emitted value straight to onSuccess without inspecting it.
 */
package thwy.cust.android.app;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 请求回调: hands the raw reply to onSuccess; errors go to onFailure. onStart comes at subscribe
 * time and onFinish when the request ends either way.
 */
public abstract class ApiCallback<T> implements Observer<T> {

    protected abstract void onSuccess(T result);

    protected abstract void onFailure(Throwable ex, boolean isOnCallback, String msg);

    protected abstract void onStart();

    protected abstract void onFinish();

    @Override
    public void onSubscribe(Disposable d) {
        onStart();
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        // onFinish runs before onFailure, so the loading state is cleared before the error is
        // shown; isOnCallback is always false from here.
        onFinish();
        onFailure(e, false, "遇到了一个错误" + "(" + e.getMessage() + ")");
    }

    @Override
    public void onComplete() {
        onFinish();
    }
}
