/*
 * Checks that NotifyActivity finishes when its tv_back view is clicked; the test sets up no stub
 * server and no stored user.
 */
package thwy.cust.android.ui.Notify;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import thwy.cust.android.R;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NotifyActivityTest {

    @Test
    public void backClosesTheScreen() {
        NotifyActivity activity = Robolectric.buildActivity(NotifyActivity.class).setup().get();
        activity.findViewById(R.id.tv_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
