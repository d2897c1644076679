// Stand-in for the door SDK's network clock: it queries no server and keeps the local clock.
package com.izhihuicheng.api.lling.utils.ntp;

import android.content.Context;

import java.io.IOException;
import java.util.Date;

public class NtpClock {

    private static volatile Long offset;

    public static Builder build() {
        return new Builder();
    }

    public static boolean isInitialized() {
        return offset != null;
    }

    public static Date now() {
        return new Date(System.currentTimeMillis() + (offset == null ? 0 : offset));
    }

    public static class Builder {
        private boolean force;

        public Builder withContext(Context context) {
            return this;
        }

        public Builder withNtpHost(String host) {
            return this;
        }

        public Builder withForceSync(boolean force) {
            this.force = force;
            return this;
        }

        public Builder withTimeout(int timeout) {
            return this;
        }

        /**
         * No time server can be reached from here: the stand-in takes the local clock as the
         * synced one.
         */
        public void initialize() throws IOException {
            if (isInitialized() && !force) {
                return;
            }
            offset = 0L;
        }
    }
}
