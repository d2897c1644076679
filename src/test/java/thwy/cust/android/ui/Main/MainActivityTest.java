/*
 * Robolectric tests of the main screen. With no stored user it sends the user to login and
 * finishes; with a stored user its four tabs switch the pager and recolour themselves, and the
 * user tab shows the logged-in user's name, role and house. logIn follows the real path, the login
 * screen and then the main screen it starts, so the user and house in UserModel come from the stub
 * server rather than being saved by hand. setUp empties the user store before each test.
 */
package thwy.cust.android.ui.Main;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import receipt.view.ReceiptHistoryActivity;
import thwy.cust.android.R;
import thwy.cust.android.TestSupport;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.ui.Allwork.AllworkActivity;
import thwy.cust.android.ui.Login.LoginActivity;
import thwy.cust.android.ui.MyPost.MyPostActivity;
import thwy.cust.android.ui.Notify.NotifyActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        // DBManager keeps its session across tests: start with no stored user.
        new UserModel().deleteAllUser();
    }

    @Test
    public void startWithoutUserOpensLoginAndFinishes() {
        // Nothing is stored, so creating the screen starts LoginActivity and finishes the main
        // screen.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tabsSwitchPagesAndColoursAndBackMovesTaskToBack() {
        // The user is saved directly with only an id and a mobile, skipping the login screen.
        UserBean user = new UserBean();
        user.setId("1001");
        user.setMobile("13800000001");
        new UserModel().saveUserBean(user);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.idle();
        ViewPager pager = activity.findViewById(R.id.vp_main);
        int red = ContextCompat.getColor(activity, R.color.red_e42e32);
        int gray = ContextCompat.getColor(activity, R.color.gray_9b);
        TextView index = activity.findViewById(R.id.tv_index);
        TextView userTab = activity.findViewById(R.id.tv_user);
        // The home page is selected at start and its tab is red; picking another tab turns that
        // tab red and the others gray.
        assertEquals(0, pager.getCurrentItem());
        assertEquals(red, index.getCurrentTextColor());

        userTab.performClick();
        assertEquals(3, pager.getCurrentItem());
        assertEquals(red, userTab.getCurrentTextColor());
        assertEquals(gray, index.getCurrentTextColor());
        activity.findViewById(R.id.tv_design).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(gray, userTab.getCurrentTextColor());

        // Back is consumed (onKeyDown returns true) and moves the task to the back instead of
        // finishing the screen.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(shadowOf(activity).isTaskMovedToBack());
        assertFalse(activity.isFinishing());
    }

    /** Logs in through the login screen and opens the main screen it starts, as the launcher does. */
    private MainActivity logIn(Intent start, String mobile, String password) {
        // start is null for the first login and is the intent that logout started for the second,
        // so the login screen is built as the app would build it.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, start).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText(mobile);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        TestSupport.idle();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        // The home tab's own request stores the user's house after the main screen is made.
        TestSupport.idle();
        // Ends on the user tab, whose views assertUser reads.
        activity.findViewById(R.id.tv_user).performClick();
        return activity;
    }

    private static void assertUser(MainActivity activity, String name, String identity, String house) {
        assertEquals(name, ((TextView) activity.findViewById(R.id.tv_username)).getText().toString());
        assertEquals(identity, ((TextView) activity.findViewById(R.id.tv_user_identity)).getText().toString());
        assertEquals(house, ((TextView) activity.findViewById(R.id.tv_house_addr)).getText().toString());
    }

    @Test
    public void userTabShowsTheLoggedInUserAndHouseItsRowsOpenTheirScreensAndLogoutLeavesNoHouse() {
        // Clearing the stored houses first shows that the login flow itself stores house 7001.
        new UserModel().deleteAllHousesBean();
        MainActivity activity = logIn(null, "13800000001", "123456");
        assertEquals("7001", new UserModel().loadHousesBean().getRoomID());
        assertUser(activity, "张三", "业主", "俊发城一期 1栋1单元101");

        // Drops the intents started so far, so the loop reads only those started by the row
        // clicks.
        shadowOf(activity).clearNextStartedActivities();
        // rows and screens are parallel arrays: each click must start the screen at the same
        // index, and the last row, logout, starts login.
        int[] rows = {R.id.ll_my_post, R.id.ll_receipt, R.id.ll_all_work, R.id.ll_notify_set, R.id.btn_logout};
        Class<?>[] screens = {MyPostActivity.class, ReceiptHistoryActivity.class, AllworkActivity.class,
                NotifyActivity.class, LoginActivity.class};
        Intent next = null;
        for (int i = 0; i < rows.length; i++) {
            activity.findViewById(rows[i]).performClick();
            next = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
        }
        // Logout removed both the user and the house and finished the main screen; next still
        // holds the intent it started.
        assertNull(new UserModel().loadUserBean());
        assertNull(new UserModel().loadHousesBean());
        assertTrue(activity.isFinishing());

        // A tenant of another house in the same community logs in next.
        activity = logIn(next, "13800000003", "111111");
        // The stored house now comes from the second user's login, not the first.
        assertEquals("7003", new UserModel().loadHousesBean().getRoomID());
        assertUser(activity, "王五", "租户", "俊发城一期 1栋2单元202");
    }
}
