/*
 * Drives the login screen in Robolectric against the stub server: each test types into the name
 * and password fields, clicks login and runs the queued work, then checks the latest toast, what
 * UserModel stored and which activity was started next. setUp clears the stored user before it
 * builds the activity, so no test inherits a session. It keeps the controller so a test can pause
 * and resume the screen.
 */
package thwy.cust.android.ui.Login;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import thwy.cust.android.R;
import thwy.cust.android.TestSupport;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.ui.Main.MainActivity;
import thwy.cust.android.ui.Regist.RegisterActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Kept beside the activity so a test can replay lifecycle steps such as pause and resume after
     * setup.
     */
    private ActivityController<LoginActivity> controller;

    private LoginActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        // DBManager keeps its session across tests: start with no stored user.
        new UserModel().deleteAllUser();
        controller = Robolectric.buildActivity(LoginActivity.class).setup();
        activity = controller.get();
    }

    /**
     * Sets both fields and clicks login, then idles so the request and its callbacks have finished
     * before the caller asserts; without the idle the server's toast would not yet be shown.
     */
    private void login(String name, String password) {
        ((EditText) activity.findViewById(R.id.et_username)).setText(name);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
        TestSupport.idle();
    }

    @Test
    public void emptyNameShowsMessageAndSendsNothing() {
        // An empty name is rejected before the screen moves on: exactly one toast is shown and no
        // activity is started.
        login("", "123456");
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordShowsServerMessage() {
        login("13800000001", "000000");
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        // A rejected password leaves the user store empty.
        assertNull(new UserModel().loadUserBean());
    }

    @Test
    public void rightPasswordStoresUserAndOpensMain() {
        login("13800000001", "123456");
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // Success stores user 1001 and community 101, both taken from the stub server's seed data.
        assertEquals("1001", new UserModel().loadUserBean().getId());
        assertEquals("101", new UserModel().loadCommunity().getCommID());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // The main screen is built from the very intent that login started, then idled so its own
        // requests finish before its four pages and tabs are checked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TestSupport.idle();
        assertFalse(main.isFinishing());
        assertEquals(4, ((ViewPager) main.findViewById(R.id.vp_main)).getAdapter().getCount());
        for (int tab : new int[]{R.id.tv_index, R.id.tv_community, R.id.tv_design, R.id.tv_user}) {
            assertTrue(main.findViewById(tab).isShown());
        }
    }

    @Test
    public void userNameRefilledOnResume() {
        // The login fails, yet after the field is cleared a pause and resume puts the typed number
        // back.
        login("13800000002", "wrong");
        ((EditText) activity.findViewById(R.id.et_username)).setText("");
        controller.pause().resume();
        assertEquals("13800000002", ((EditText) activity.findViewById(R.id.et_username)).getText().toString());
    }

    @Test
    public void registerAndForgotPasswordOpenRegister() {
        activity.findViewById(R.id.tv_register).performClick();
        // Each intent is read right after its click, since getNextStartedActivity takes the next
        // unread one; the extra tells register (1) from forgotten password (2), and 0 would mean
        // the extra was missing.
        Intent register = shadowOf(activity).getNextStartedActivity();
        activity.findViewById(R.id.tv_forget_password).performClick();
        Intent forgot = shadowOf(activity).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());
        assertEquals(1, register.getIntExtra("param_forget_password", 0));
        assertEquals(RegisterActivity.class.getName(), forgot.getComponent().getClassName());
        assertEquals(2, forgot.getIntExtra("param_forget_password", 0));
    }
}
