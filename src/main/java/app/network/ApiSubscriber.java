/*
 * Turns each emitted String into a JSON response and reports it through overridable hooks.
 * parseResponse reads the success flag, the data payload and a page count, calls onRawResponse
 * with the raw text, and then calls onPageResult, which by default forwards to onResult. Errors go
 * through onError, which first runs onComplete and so onFinish. It then calls onFailure, marking
 * connection, timeout, network and unknown-host exceptions as network errors.
 */
package app.network;

import android.accounts.NetworkErrorException;
import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import org.json.JSONObject;

/**
 * 通用的API返回Response处理类
 */
public abstract class ApiSubscriber implements Observer {
    protected ApiSubscriber() {}

    protected abstract void onNoConnection();

    @Override
    public void onComplete() {
        onFinish();
    }

    protected abstract void onFinish();

    protected abstract void onFailure(Throwable exception, boolean isWeb, String desc);

    @Override
    public void onNext(Object o) {
        parseResponse((String) o);
    }

    @Override
    public void onError(Throwable e) {
        // Running onComplete first means onFinish is called before onFailure on this error path.
        onComplete();
        try {
            Log.e("onError", String.valueOf(e.getMessage()));
            if (e instanceof ConnectException
                    || e instanceof TimeoutException
                    || e instanceof NetworkErrorException
                    || e instanceof UnknownHostException) {
                onFailure(e, true, "网络链接错误,请稍后再试...");
            } else {
                onFailure(e, false, "遇到了一个错误" + "(" + e.getMessage() + ")");
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }


    protected void onRawResponse(String response) {

    }

    public void parseResponse(String data) {
        try {
            // Text that is not a JSON object, or a flag that is not boolean, lands in the catch
            // below and is reported through onFailure as a non-network error.
            JSONObject json = new JSONObject(data);
            onRawResponse(data);
            // lower-case keys take precedence over capitalised ones
            boolean success = false;
            if (json.has("Result")) {
                success = json.getBoolean("Result");
            }
            if (json.has("result")) {
                success = json.getBoolean("result");
            }
            // When the keys are missing, data defaults to the empty string and pageCount to zero.
            // For example, {"result":true,"data":[1],"PageCount":3} reaches onPageResult as (true,
            // [1], 3).
            Object json_data = "";
            if (json.has("Data")) {
                json_data = json.get("Data");
            }
            if (json.has("data")) {
                json_data = json.get("data");
            }
            int pageCount = 0;
            if (json.has("PageCount")) {
                pageCount = json.getInt("PageCount");
            }
            onPageResult(success, json_data, pageCount);

        } catch (Exception exception) {
            exception.printStackTrace();
            onFailure(exception, false, "遇到了一个错误" + "(" + exception.getMessage() + ")");
        }
    }

    protected void onPageResult(boolean success, Object data, int pageCount) {

        onResult(success, data);
    }

    protected void onResult(boolean success, Object json_data) {

    }

    @Override
    public void onSubscribe(Disposable d) {
        // onNoConnection runs at subscription whenever the disposable handed in is not yet
        // disposed.
        if (!d.isDisposed()) {
            onNoConnection();
        }
    }
}
