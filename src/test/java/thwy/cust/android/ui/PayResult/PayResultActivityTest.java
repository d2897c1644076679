/*
 * Seeds the logged-in user, community and room 7001, then opens PayResultActivity with type 3. The
 * test checks the failure tip, the community's phone number from the seeded data and the shape of
 * the shown time.
 */
package thwy.cust.android.ui.PayResult;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import thwy.cust.android.R;
import thwy.cust.android.TestSupport;
import thwy.cust.android.ui.Payment.PayTestData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PayResultActivityTest {

    @Test
    public void showsTheTimeTheFailureTipAndTheCommunityPhone() throws Exception {
        PayTestData.store(TestSupport.server(), "7001");
        // The activity reads its outcome from the "type" int extra; 3 gives the failure tip
        // asserted below.
        PayResultActivity activity = Robolectric.buildActivity(PayResultActivity.class, new Intent().putExtra("type", 3)).setup().get();
        assertEquals(activity.getString(R.string.pay_err_tips), ((TextView) activity.findViewById(R.id.tv_tips)).getText().toString());
        assertEquals("0871-65550101", ((TextView) activity.findViewById(R.id.tv_tel)).getText().toString());
        // Checks only the yyyy-MM-dd HH:mm:ss shape, not the time value itself.
        assertTrue(((TextView) activity.findViewById(R.id.tv_time)).getText().toString().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
    }
}
