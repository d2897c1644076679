/*
 * Tests the door-open screen against the stub server, and each test first stores a seed user,
 * community and house through DoorTestData. Clicking open either shows a picker dialog when
 * several cards are found or opens the only card at once, and the answer is shown as a toast.
 * Refresh reloads the cards, and the visitor button turns the server's text into a QR screen.
 * start and click idle after each step, so requests have finished before the asserts run.
 */
package thwy.cust.android.ui.OpenDoor;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;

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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FlOpenActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
    }

    private static FlOpenActivity start() {
        FlOpenActivity activity = Robolectric.buildActivity(FlOpenActivity.class).setup().get();
        TestSupport.idle();
        return activity;
    }

    private static void click(FlOpenActivity activity, int id) {
        activity.findViewById(id).performClick();
        TestSupport.idle();
    }

    /**
     * Depth-first search for the first RecyclerView under view, used to find the card list inside
     * a dialog's decor view; returns null if there is none.
     */
    private static RecyclerView list(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void severalCardsArePickedFromTheListAndTheRemoteOpenShowsTheAnswer() {
        // User 1001 in community 101 has two cards, so open shows a picker; choosing the second
        // sends C1002, toasts the door's answer and closes the picker.
        DoorTestData.store(server, "1001", "101", "7001");
        FlOpenActivity activity = start();
        click(activity, R.id.btn_open);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        RecyclerView cards = list(dialog.getWindow().getDecorView());
        assertEquals(2, cards.getAdapter().getItemCount());
        cards.getChildAt(1).performClick();
        TestSupport.idle();
        assertEquals("南大门已开门", ShadowToast.getTextOfLatestToast());
        assertEquals("C1002", server.table("door_open_records").get(0).getAsJsonObject().get("CardId").getAsString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void oneCardOpensStraightAwayAndRefreshReloadsTheCards() {
        // User 1002 in community 102 has one card, so open acts at once; the only dialogs shown
        // are progress dialogs, never the picker.
        DoorTestData.store(server, "1002", "102", "7101");
        FlOpenActivity activity = start();
        click(activity, R.id.btn_open);
        assertEquals("3栋大门已开门", ShadowToast.getTextOfLatestToast());
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertTrue(shown instanceof ProgressDialog);
        }

        // A copy of card C2001 under a new id is added to the server table, and deepCopy leaves
        // the seed row unchanged. Refresh has to reload the cards for the next open to show a
        // picker of two.
        JsonObject card = server.row("door_cards", "CardId", "C2001").deepCopy();
        card.addProperty("CardId", "C2002");
        server.table("door_cards").add(card);
        click(activity, R.id.tv_refresh);
        click(activity, R.id.btn_open);
        assertEquals(2, list(ShadowDialog.getLatestDialog().getWindow().getDecorView()).getAdapter().getItemCount());
    }

    @Test
    public void visitorQrCodeOpensTheQrScreenWithTheServersText() {
        DoorTestData.store(server, "1001", "101", "7001");
        FlOpenActivity activity = start();
        click(activity, R.id.btn_visitor_qr_code);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(QrCodeActivity.class.getName(), next.getComponent().getClassName());
        // Only the start of the QR text is fixed by the seed data, so only that prefix is checked.
        assertTrue(next.getStringExtra(QrCodeActivity.QrCode).startsWith("JF|101|0A1B2C3D|P1001|"));
    }

    @Test
    public void emptyCardListAndFailedRequestEndInMessages() {
        // User 1001 has no cards in community 102, so asking for the visitor code asks for a
        // refresh instead.
        DoorTestData.store(server, "1001", "102", "7001");
        FlOpenActivity activity = start();
        click(activity, R.id.btn_visitor_qr_code);
        assertEquals("请刷新门禁", ShadowToast.getTextOfLatestToast());

        // Changing the user's mobile on the server makes the refresh request fail, and its error
        // message is shown.
        server.row("users", "Mobile", "13800000001").addProperty("Mobile", "13800000009");
        click(activity, R.id.tv_refresh);
        assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());
    }
}
