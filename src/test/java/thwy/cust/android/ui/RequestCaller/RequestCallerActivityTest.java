/*
 * Robolectric tests drive RequestCallerActivity, the visitor registration screen, against the
 * seeded StubServer that TestSupport supplies. Every test saves a logged-in resident through
 * Resident.store before it builds the activity, because the screen decides during setup whether to
 * ask for a house or to show its statement dialog. The tests answer that dialog with answer(),
 * fill fields with type(), click views directly, and then read toasts, started intents or the
 * server's tables. After the dialog answer and after registering, TestSupport.idle runs before
 * anything is asserted.
 */
package thwy.cust.android.ui.RequestCaller;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import thwy.cust.android.R;
import thwy.cust.android.TestSupport;
import thwy.cust.android.ui.MyWebView.MyWebViewActivity;
import thwy.cust.android.ui.protocol.ProtocolActivity;

import android.widget.EditText;
import android.widget.ImageView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RequestCallerActivityTest {

    /**
     * The backend the tests seed and inspect; after registering, its visitor_passes table is read
     * to check what the screen sent.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
    }

    /**
     * Saves the resident with a house before building, then takes the activity through setup(), so
     * the statement dialog is already up when the caller gets it back.
     */
    private RequestCallerActivity open() {
        Resident.store(server, true);
        return Robolectric.buildActivity(RequestCallerActivity.class).setup().get();
    }

    /** Answers the statement dialog. */
    private static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        TestSupport.idle();
    }

    /**
     * setText fires the field's text watchers, so the register button's enabled state is checked
     * again at once, as the name-clearing step below relies on.
     */
    private static void type(RequestCallerActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void withoutHouseItAsksForOneAndShowsNoDialog() {
        // Saving the resident without a house makes the screen stop at the house prompt, so no
        // statement dialog is expected.
        Resident.store(server, false);
        Robolectric.buildActivity(RequestCallerActivity.class).setup();
        assertEquals("请先选择房屋", ShadowToast.getTextOfLatestToast());
        // Robolectric clears its dialog record between tests, so null here means this activity
        // showed no dialog at all.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void disagreeingWithTheStatementClosesTheScreen() {
        RequestCallerActivity activity = open();
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void registerNeedsNamePhoneAndAgreementThenChecksThePhone() {
        RequestCallerActivity activity = open();
        type(activity, R.id.et_name, "王五");
        // "1390000" has only 7 digits: that is enough to fill the field, so the button can be
        // enabled, but the click below must fail the 11-digit phone check.
        type(activity, R.id.et_phone, "1390000");
        // Both fields are filled but the statement has not been agreed yet, so the button stays
        // disabled until the positive answer.
        assertFalse(activity.findViewById(R.id.btn_register).isEnabled());
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.findViewById(R.id.btn_register).isEnabled());
        // Clearing the name disables the button again, which shows that every edit re-runs the
        // name, phone and agreement check.
        type(activity, R.id.et_name, "");
        assertFalse(activity.findViewById(R.id.btn_register).isEnabled());
        type(activity, R.id.et_name, "王五");
        activity.findViewById(R.id.btn_register).performClick();
        assertEquals("手机号码格式有误(11位手机号)", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ownerAndTenantChoiceSwitchesTheMarks() {
        RequestCallerActivity activity = open();
        ImageView owner = activity.findViewById(R.id.im_owner);
        ImageView tenant = activity.findViewById(R.id.im_tenement);
        // The marks are compared by the resource id each drawable was created from, read through
        // Robolectric's shadow, not by comparing images.
        activity.findViewById(R.id.layout_tenement).performClick();
        assertEquals(R.mipmap.select, shadowOf(tenant.getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.no_select, shadowOf(owner.getDrawable()).getCreatedFromResId());
        activity.findViewById(R.id.layout_owner).performClick();
        assertEquals(R.mipmap.select, shadowOf(owner.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void registeringOpensTheVisitorsPassFromTheServer() {
        RequestCallerActivity activity = open();
        answer(DialogInterface.BUTTON_POSITIVE);
        type(activity, R.id.et_name, "王五");
        type(activity, R.id.et_phone, "13900000009");
        // btn_issue is clicked before registering, and the stored pass is then expected to carry
        // Usable "2".
        activity.findViewById(R.id.btn_issue).performClick();
        activity.findViewById(R.id.btn_register).performClick();
        // Lets the registration request and its reply finish before the next started activity is
        // read.
        TestSupport.idle();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyWebViewActivity.class.getName(), web.getComponent().getClassName());
        // The url extra must point into the stub server's files path, so the pass page is one the
        // server produced.
        assertTrue(web.getStringExtra("url").startsWith("http://127.0.0.1:18765/files/"));
        // The first row of visitor_passes is read as the pass just written, with the typed name.
        assertEquals("王五", server.table("visitor_passes").get(0).getAsJsonObject().get("VisitorName").getAsString());
        assertEquals("2", server.table("visitor_passes").get(0).getAsJsonObject().get("Usable").getAsString());
    }

    @Test
    public void protocolLinkOpensTheStatement() {
        RequestCallerActivity activity = open();
        activity.findViewById(R.id.tv_protocol).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProtocolActivity.class.getName(), next.getComponent().getClassName());
        // The protocol link passes the statement's name under ProtocolActivity.STATEMENT_NAME for
        // that screen to load.
        assertEquals("visitor_statement", next.getStringExtra(ProtocolActivity.STATEMENT_NAME));
    }
}
