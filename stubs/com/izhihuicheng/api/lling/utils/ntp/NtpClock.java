// Stand-in for the door SDK's network clock: one SNTP query, then the offset to the local clock.
package com.izhihuicheng.api.lling.utils.ntp;

import android.content.Context;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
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
        private String host;
        private boolean force;
        private int timeout = 5000;

        public Builder withContext(Context context) {
            return this;
        }

        public Builder withNtpHost(String host) {
            this.host = host;
            return this;
        }

        public Builder withForceSync(boolean force) {
            this.force = force;
            return this;
        }

        public Builder withTimeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        public void initialize() throws IOException {
            if (isInitialized() && !force) {
                return;
            }
            DatagramSocket socket = new DatagramSocket();
            try {
                socket.setSoTimeout(timeout);
                byte[] buf = new byte[48];
                buf[0] = 0x1B; // SNTP v3, client mode
                socket.send(new DatagramPacket(buf, buf.length, InetAddress.getByName(host), 123));
                socket.receive(new DatagramPacket(buf, buf.length));
                long local = System.currentTimeMillis();
                long seconds = read32(buf, 40) - 2208988800L;
                long millis = read32(buf, 44) * 1000L >>> 32;
                offset = seconds * 1000L + millis - local;
            } finally {
                socket.close();
            }
        }

        private static long read32(byte[] b, int i) {
            return ((b[i] & 0xffL) << 24) | ((b[i + 1] & 0xffL) << 16) | ((b[i + 2] & 0xffL) << 8)
                    | (b[i + 3] & 0xffL);
        }
    }
}
