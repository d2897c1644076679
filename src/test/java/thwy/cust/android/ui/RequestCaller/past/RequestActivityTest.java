/*
 * Robolectric tests drive the older RequestActivity with a resident from Resident.store. With a
 * house saved, submitting a visitor name sends a request to the stub server and, once
 * TestSupport.idle has let it finish, opens InviteActivity with the new CallerBean and a village
 * string. Without a house, submitting gives only the house prompt.
 */
package thwy.cust.android.ui.RequestCaller.past;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import thwy.cust.android.R;
import thwy.cust.android.TestSupport;
import thwy.cust.android.bean.Caller.CallerBean;
import thwy.cust.android.ui.Invite.InviteActivity;
import thwy.cust.android.ui.RequestCaller.Resident;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RequestActivityTest {

    @Test
    public void creatingAVisitorOpensTheInvitationWithTheVillage() throws Exception {
        StubServer server = TestSupport.server();
        Resident.store(server, true);
        // The resident and house must be saved before setup, because the screen reads them when it
        // is built.
        RequestActivity activity = Robolectric.buildActivity(RequestActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_name)).setText("赵六");
        activity.findViewById(R.id.btn_submit).performClick();
        TestSupport.idle();
        Intent invite = shadowOf(activity).getNextStartedActivity();
        assertEquals(InviteActivity.class.getName(), invite.getComponent().getClassName());
        // The caller parcel carries the typed name and the room sign of house 7001, "1-1-101", as
        // the server returned it.
        CallerBean caller = invite.getParcelableExtra("param_caller_bean");
        assertEquals("赵六", caller.getVisitorName());
        assertEquals("1-1-101", caller.getRoomSign());
        // param_village is expected as a name, a space and the room sign, here "1-1-101".
        assertEquals("俊发城一期 1-1-101", invite.getStringExtra("param_village"));
    }

    @Test
    public void withoutHouseSubmittingAsksForOne() throws Exception {
        // Only the stored beans matter here, so the server is not kept.
        Resident.store(TestSupport.server(), false);
        RequestActivity activity = Robolectric.buildActivity(RequestActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_name)).setText("赵六");
        activity.findViewById(R.id.btn_submit).performClick();
        // No idle runs before this assert, so the prompt must come straight from the click, with
        // no request made first.
        assertEquals("请先选择房屋", ShadowToast.getTextOfLatestToast());
    }
}
