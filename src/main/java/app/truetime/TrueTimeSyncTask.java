/*
 * A Runnable that, on each run, initializes NtpClock with the stored context and force flag, a
 * fixed NTP host and a 2000 ms timeout. An IOException is printed and logged but not rethrown, so
 * a failed sync just ends the run.
 */
package app.truetime;

import android.content.Context;

import com.izhihuicheng.api.lling.utils.ntp.NtpClock;

import app.door.protocol.Logger;

import java.io.IOException;

final class TrueTimeSyncTask implements Runnable {
  final Context context;
  final boolean forceSync;

  TrueTimeSyncTask(Context context,boolean force) {
    this.context = context;
    this.forceSync = force;
  }

  @Override
  public void run() {
    try {
    	NtpClock.build().withContext(context).withNtpHost("time.windows.com")
            .withForceSync(forceSync).withTimeout(2000).initialize();
        
    } catch (IOException e) {
      e.printStackTrace();
      Logger.error(Encoder.class.getSimpleName(),
          "Exception when trying to get TrueTime" + e);
    }
  }
}
