/*
 * Shared setup for the Robolectric tests. server() clears the DBManager singleton, sends RxJava's
 * io scheduler to trampoline and starts the StubServer. idle() drains the main looper. Tests call
 * server() in @Before and call idle() after each step that makes a request.
 */
package thwy.cust.android;

import android.os.Looper;

import org.robolectric.Shadows;

import java.lang.reflect.Field;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import stubserver.StubServer;
import thwy.cust.android.model.DBManager;

/**
 * Joins a test to the app's host here: the stand-in server with its seed state, requests run at
 * once on the calling thread, and their answers are delivered by idle().
 */
public final class TestSupport {

    private TestSupport() {
    }

    /**
     * Starts the stand-in server, or puts its state back to the seed. DBManager keeps the first
     * test's database, which Robolectric closes when that test ends: each test opens its own.
     */
    public static StubServer server() throws Exception {
        Field database = DBManager.class.getDeclaredField("mInstance");
        database.setAccessible(true);
        // Clearing the static field means the next use of DBManager builds a new instance against
        // this test's database.
        database.set(null, null);
        // With trampoline, work scheduled on Schedulers.io() runs on the calling thread, so an
        // answer is already queued for the main thread when idle() runs.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        return StubServer.start();
    }

    /** Runs what the main thread has been handed: request answers, posted work. */
    public static void idle() {
        // Runs every task queued on the main looper, including ones posted while it drains.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}
