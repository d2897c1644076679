/*
 * Shared helpers for the payment tests. store reads user 1001, community 101 and the given room
 * from the stub server and saves them through UserModel, the way the app keeps the signed-in user,
 * so it must run before the activity under test is built. awaitStart waits for an activity start
 * that comes from a worker thread. clickRow binds a RecyclerView row by hand so that it can be
 * clicked.
 */
package thwy.cust.android.ui.Payment;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;

import stubserver.StubServer;
import thwy.cust.android.TestSupport;
import thwy.cust.android.bean.House.HousesBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;

import static org.robolectric.Shadows.shadowOf;

/** Seed user 1001 in 俊发城一期 with one of its rooms, kept as the app keeps the logged-in user. */
public final class PayTestData {

    private PayTestData() {
    }

    public static void store(StubServer server, String roomId) {
        // The rows are JsonObjects; the server's Gson turns them into the app's beans.
        Gson gson = server.gson();
        UserModel model = new UserModel();
        model.saveUserBean(gson.fromJson(server.row("users", "Id", "1001"), UserBean.class));
        model.saveCommunityBean(gson.fromJson(server.row("communities", "CommID", "101"), CommunityBean.class));
        model.saveHousesBean(gson.fromJson(server.row("houses", "RoomID", roomId), HousesBean.class));
    }

    /** Delivers main-thread work until the activity starts another (pay SDK answers come from a worker). */
    public static void awaitStart(Activity activity) throws InterruptedException {
        // Polls at most 300 times, 10 ms apart, which is about 3 seconds. It returns quietly when
        // time runs out, so the caller's own assertion reports the failure; peek leaves the
        // started intent in place for the caller.
        for (int i = 0; i < 300 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            Thread.sleep(10);
            TestSupport.idle();
        }
    }

    /** Binds a row of the list and clicks it. */
    public static void clickRow(RecyclerView list, int position) {
        // View type 0 is used for every row; the holder is created and bound by hand and is never
        // attached to the list.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        holder.itemView.performClick();
    }
}
