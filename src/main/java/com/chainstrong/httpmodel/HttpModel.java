/*
 * Keeps the application context and one lazily built Retrofit shared by every request, with
 * replies kept as plain strings and calls returned as RxJava 2 types. init must run before http(),
 * which reads the base URL through the stored context.
 */
package com.chainstrong.httpmodel;

import android.content.Context;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import thwy.cust.android.R;

/**
 * 网络模块: the application context and the Retrofit instance on SERVICE_URL.
 */
public class HttpModel {

    private static Context context;

    private static Retrofit retrofit;

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
        // Dropping the cached Retrofit makes the next http() call build it again from the new
        // context.
        retrofit = null;
    }

    public static Context app() {
        return context;
    }

    /**
     * Synchronized, so two threads calling at once still build only one instance.
     */
    public static synchronized Retrofit http() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(context.getString(R.string.SERVICE_URL))
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
