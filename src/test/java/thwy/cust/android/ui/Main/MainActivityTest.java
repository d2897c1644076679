package thwy.cust.android.ui.Main;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import thwy.cust.android.R;
import thwy.cust.android.TestSupport;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.ui.Login.LoginActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tabsSwitchPagesAndColoursAndBackMovesTaskToBack() {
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
        assertEquals(0, pager.getCurrentItem());
        assertEquals(red, index.getCurrentTextColor());

        userTab.performClick();
        assertEquals(3, pager.getCurrentItem());
        assertEquals(red, userTab.getCurrentTextColor());
        assertEquals(gray, index.getCurrentTextColor());
        activity.findViewById(R.id.tv_design).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(gray, userTab.getCurrentTextColor());

        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(shadowOf(activity).isTaskMovedToBack());
        assertFalse(activity.isFinishing());
    }
}
