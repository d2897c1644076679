// Stand-in for the Tencent X5 web view SDK (sdk.ValueCallback).
package com.tencent.smtt.sdk;

/** Receives a value (chosen files) from the web view. */
public interface ValueCallback<T> {
}
