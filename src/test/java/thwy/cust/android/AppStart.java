/*
 * Starts the app's launcher activity with the StubServer running and prints each visible text
 * view, with indentation that grows with depth. An empty text view with a hint prints the hint in
 * brackets. If the first screen starts another activity during setup and idle, that one is built
 * from the started intent and printed too. Only one step onward is followed.
 */
package thwy.cust.android;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The README's start command (not part of the test run): starts the stand-in server, launches
 * the manifest's launcher activity in the App application and prints what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        TestSupport.server();
        // The launch intent comes from the manifest, so the class started is whatever the manifest
        // marks as launcher.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        TestSupport.idle();
        System.out.println("== " + activity.getClass().getSimpleName() + " (application " + activity.getApplication().getClass().getName() + ")");
        print(activity.getWindow().getDecorView(), "");
        // getNextStartedActivity returns the first start the launcher screen made, or null if it
        // stayed.
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        if (next != null) {
            Activity nextActivity = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            TestSupport.idle();
            System.out.println("== " + nextActivity.getClass().getSimpleName());
            print(nextActivity.getWindow().getDecorView(), "");
        }
    }

    private static void print(View view, String indent) {
        // An invisible or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A text view is printed only when it has text or a hint. The hint is appended only when
        // the text is empty.
        if (view instanceof TextView && (((TextView) view).getText().length() > 0 || ((TextView) view).getHint() != null)) {
            TextView text = (TextView) view;
            System.out.println(indent + view.getClass().getSimpleName() + ": " + text.getText()
                    + (text.getHint() != null && text.getText().length() == 0 ? " [" + text.getHint() + "]" : ""));
        }
        if (view instanceof ViewGroup) {
            // Children are printed two spaces deeper than their parent.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
