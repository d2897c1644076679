// Stand-in for the Tencent X5 web view SDK (sdk.WebStorage).
package com.tencent.smtt.sdk;

public class WebStorage {
    /** Told the new storage quota a page may use. */
    public interface QuotaUpdater {
        void updateQuota(long newQuota);
    }
}
