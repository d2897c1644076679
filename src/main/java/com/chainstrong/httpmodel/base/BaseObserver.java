/*
 * Turns each raw reply string into a success flag and a data value for subclasses, and turns
 * errors into a user message, telling whether they came from I/O.
 */
package com.chainstrong.httpmodel.base;

import org.json.JSONObject;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 请求观察者: reads the reply {"Result": .., "data": ..} and hands both to onSuccess.
 */
public abstract class BaseObserver implements Observer<String> {

    protected abstract void onStart();

    protected abstract void onFinish();

    protected abstract void onFailure(Throwable e, boolean isNetWorkError, String msg);

    protected void onSuccess(boolean result, Object data) {
    }

    @Override
    public void onSubscribe(Disposable d) {
        onStart();
    }

    @Override
    public void onNext(String response) {
        try {
            JSONObject json = new JSONObject(response);
            // "Result" wins over "result"; with neither key the flag is false.
            boolean result = json.optBoolean("Result", json.optBoolean("result"));
            // "data" is tried before "Data"; a missing value becomes an empty string, so onSuccess
            // never receives null from here.
            Object data = json.has("data") ? json.get("data") : json.opt("Data");
            onSuccess(result, data == null ? "" : data);
        } catch (Exception e) {
            // Any exception thrown inside onSuccess is caught here too and reported as a
            // non-network failure.
            onFailure(e, false, "遇到了一个错误" + "(" + e.getMessage() + ")");
        }
    }

    @Override
    public void onError(Throwable e) {
        onFinish();
        // Only IOException and its subclasses count as network errors and get the fixed retry
        // message.
        boolean network = e instanceof java.io.IOException;
        onFailure(e, network, network ? "网络链接错误,请稍后再试..." : "遇到了一个错误" + "(" + e.getMessage() + ")");
    }

    @Override
    public void onComplete() {
        onFinish();
    }
}
