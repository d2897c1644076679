/*
 * Drives the home tab, IndexFragment, of MainActivity against a stub server whose tables hold
 * users, communities, houses, posts, likes and devices. It covers loading, refreshing, failures,
 * switching community, calling staff, likes, publishing, the grid buttons, opening doors and
 * visitor invitations. Each test first calls open to store the login state and start the activity.
 * It then clicks views or calls fragment methods and runs TestSupport.idle, so pending requests
 * and posted work finish before anything is asserted.
 */
package app.home;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cjj.MaterialRefreshLayout;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import app.databinding.FragmentDesignBinding;
import app.databinding.UserFragmentBinding;
import design.DesignFragment;
import stubserver.StubServer;
import thwy.cust.android.R;
import thwy.cust.android.TestSupport;
import thwy.cust.android.bean.House.HousesBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.ui.Allwork.AllworkActivity;
import thwy.cust.android.ui.Caller.CallerActivity;
import thwy.cust.android.ui.ChatBar.ChatBarActivity;
import thwy.cust.android.ui.ChatBarDetails.PostDetailsActivity;
import thwy.cust.android.ui.Main.MainActivity;
import thwy.cust.android.ui.Main.UserFragment.UserFragment;
import thwy.cust.android.ui.MyWebView.MyWebViewActivity;
import thwy.cust.android.ui.News.NewsActivity;
import thwy.cust.android.ui.Opinion.OpinionActivity;
import thwy.cust.android.ui.Parcel.ParcelActivity;
import thwy.cust.android.ui.Payment.PaymentActivity;
import thwy.cust.android.ui.RequestCaller.RequestCallerActivity;
import thwy.cust.android.ui.SelectCity.SelectCityActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexFragmentTest {

    private StubServer server;
    private MainActivity activity;
    private IndexFragment fragment;

    @Before
    public void setUp() throws Exception {
        // The stub server comes from TestSupport, and tests edit its tables directly to change
        // what later requests return.
        server = TestSupport.server();
    }

    /** Stores the user, the community and the house, as login does, and opens the home tab. */
    private void open(String userId, String commId, String roomId) {
        Gson gson = new Gson();
        UserModel model = new UserModel();
        // Clearing first keeps a user or house stored by an earlier test from leaking into this
        // one.
        model.deleteAllUser();
        model.deleteAllHousesBean();
        model.saveUserBean(gson.fromJson(server.row("users", "Id", userId), UserBean.class));
        model.saveCommunityBean(gson.fromJson(server.row("communities", "CommID", commId), CommunityBean.class));
        // With a null roomId no house is stored.
        if (roomId != null) {
            model.saveHousesBean(gson.fromJson(server.row("houses", "RoomID", roomId), HousesBean.class));
        }
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the home tab's startup requests finish before its views are inspected.
        TestSupport.idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // The fragment manager holds every tab; only the IndexFragment is kept.
            if (f instanceof IndexFragment) {
                fragment = (IndexFragment) f;
            }
        }
        // Screens started during startup are dropped, so later assertions see only what the test's
        // own clicks started.
        shadowOf(activity).clearNextStartedActivities();
    }

    private View view(int id) {
        return fragment.getView().findViewById(id);
    }

    private RecyclerView neighbours() {
        RecyclerView list = (RecyclerView) view(R.id.rv_community);
        list.measure(0, 0);
        // Measure and layout give the RecyclerView its rows; the 3000-pixel height leaves room for
        // every neighbour row.
        list.layout(0, 0, 1000, 3000);
        return list;
    }

    private String nextUrl() {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Fails unless the next started screen is the web view; reading the intent also consumes
        // it.
        assertEquals(MyWebViewActivity.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra("url");
    }

    private boolean agreed(String infoId) {
        for (JsonElement agree : server.rows("post_agrees", "InfoID", infoId)) {
            // A like counts only when it is by user 1001, the user every test logs in as.
            if (agree.getAsJsonObject().get("UserID").getAsString().equals("1001")) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void homeLoadsBannerReminderNeighboursAndRefreshes() {
        open("1001", "101", "7001");
        // User 1001 in community 101 with house 7001 sees the community name 俊发城一期 and three
        // neighbour posts.
        assertEquals("俊发城一期", ((TextView) view(R.id.tv_select_community)).getText().toString());
        assertEquals(3, neighbours().getAdapter().getItemCount());
        // The banner shows N2 and N3 (the notices with images): its first slide is N2, not N1.
        ((android.view.ViewGroup) view(R.id.banner)).getChildAt(0).performClick();
        assertTrue(nextUrl().endsWith("CommunityInfo/CommunityInfoDetail?CommunityId=1&InfoId=N2"));
        view(R.id.looper_text).performClick();
        assertTrue(nextUrl().endsWith("InfoId=R1"));

        // P12 is removed on the server and the list is refreshed, so the top row now shows 邻里帖子11;
        // refreshing reloads the list rather than keeping old rows.
        server.table("posts").remove(server.row("posts", "ID", "P12"));
        ((MaterialRefreshLayout) fragment.getView()).autoRefresh();
        TestSupport.idle();
        RecyclerView list = neighbours();
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        assertEquals("邻里帖子11", ((TextView) first.itemView.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void failedRequestShowsItsMessageAndEndsTheRefresh() throws Exception {
        open("1001", "101", "7001");
        // With community 101 deleted the refresh request fails, so the server's message must
        // appear as a toast and the refresh indicator must stop.
        server.table("communities").remove(server.row("communities", "CommID", "101"));
        MaterialRefreshLayout refresh = (MaterialRefreshLayout) fragment.getView();
        refresh.autoRefresh();
        TestSupport.idle();
        assertEquals("小区不存在", ShadowToast.getTextOfLatestToast());
        // The refreshing flag is private, so it is read by reflection.
        Field refreshing = MaterialRefreshLayout.class.getDeclaredField("refreshing");
        refreshing.setAccessible(true);
        assertFalse((Boolean) refreshing.get(refresh));
    }

    @Test
    public void chosenCommunityIsStoredAndItsFirstBoundHouseReplacesTheOtherCommunitysHouse() {
        // The test starts in community 102 with house 7101.
        open("1001", "102", "7101");
        view(R.id.tv_select_community).performClick();
        assertEquals(SelectCityActivity.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // Robolectric does not launch the picker, so it is built directly and its result intent is
        // read from its shadow.
        Activity picker = Robolectric.buildActivity(SelectCityActivity.class).setup().get();
        TestSupport.idle();
        ListView list = picker.findViewById(R.id.lv_select);
        // Position 0 is clicked twice with an idle in between, so whatever the first click loads
        // is in place before the second click sets the result.
        shadowOf(list).performItemClick(0);
        TestSupport.idle();
        shadowOf(list).performItemClick(0);
        Intent result = shadowOf(picker).getResultIntent();

        // The picker's result is handed to the fragment by hand.
        fragment.onActivityResult(61443, Activity.RESULT_OK, result);
        TestSupport.idle();
        // Choosing 101 stores it and replaces house 7101 with 7001, the user's first bound house
        // in that community.
        assertEquals("101", new UserModel().loadCommunity().getCommID());
        assertEquals("7001", new UserModel().loadHousesBean().getRoomID());
    }

    @Test
    public void servicePhoneDialsTheChosenStaffOrCopiesItWithoutPermission() {
        open("1001", "101", "7001");
        view(R.id.bt_steward).performClick();
        Dialog chooser = ShadowDialog.getLatestDialog();
        // Without CALL_PHONE, tapping call copies the number to the clipboard and starts no
        // screen.
        chooser.findViewById(R.id.tv_call).performClick();
        TestSupport.idle();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("13900000011", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // The same chooser is tapped again after the permission is granted.
        chooser.findViewById(R.id.tv_call).performClick();
        TestSupport.idle();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        // The number only fills the dialer through ACTION_DIAL and is not called directly.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000011", dial.getDataString());
    }

    @Test
    public void neighbourPostIsLikedAndUnlikedAndOpensItsDetails() {
        open("1001", "101", "7001");
        RecyclerView list = neighbours();
        // Newest first: P12 (not liked yet), P11 (liked in the seed).
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_agree).performClick();
        // Row 1 is P11, already liked in the seed, so this click removes its like.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_agree).performClick();
        TestSupport.idle();
        // After the idle, P12 is liked and P11 no longer is.
        assertTrue(agreed("P12"));
        assertFalse(agreed("P11"));

        // Clicking a row opens the post details, with the post's id passed as infoId.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(PostDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("P12", details.getStringExtra("infoId"));
    }

    @Test
    public void publishedNeighbourPostReachesTheServerAsAPost() {
        open("1001", "101", "7001");
        // The count is taken before publishing, so the check does not depend on how many posts the
        // seed holds.
        int before = server.table("posts").size();
        // The publish step is called directly, without its form.
        fragment.submitNeighbour("旧家具转让", "沙发一张", "");
        TestSupport.idle();
        assertEquals(before + 1, server.table("posts").size());
        assertNotNull(server.row("posts", "Title", "旧家具转让"));
    }

    @Test
    public void gridButtonsOpenTheirScreensAndADeviceClickOpensItsDoor() {
        open("1001", "101", "7001");
        int[] buttons = {R.id.btn_propert_repair, R.id.btn_propert_payment, R.id.bt_parcel, R.id.btn_suggestion,
                R.id.tv_more, R.id.btn_property, R.id.btn_request_caller, R.id.btn_caller};
        Class<?>[] screens = {AllworkActivity.class, PaymentActivity.class, ParcelActivity.class, OpinionActivity.class,
                ChatBarActivity.class, NewsActivity.class, RequestCallerActivity.class, CallerActivity.class};
        // buttons[i] must open screens[i]; getNextStartedActivity consumes each intent, so every
        // click is checked on its own.
        for (int i = 0; i < buttons.length; i++) {
            view(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }

        // Loading the devices of community 101 for user 1001 shows a dialog that lists two
        // devices.
        fragment.loadDevices("101", "1001");
        TestSupport.idle();
        RecyclerView devices = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        devices.measure(0, 0);
        devices.layout(0, 0, 1000, 1000);
        assertEquals(2, devices.getAdapter().getItemCount());
        // Clicking the second device opens its door: the toast names it and the server records
        // DeviceId 2.
        devices.findViewHolderForAdapterPosition(1).itemView.performClick();
        TestSupport.idle();
        assertEquals("南大门已开门", ShadowToast.getTextOfLatestToast());
        assertEquals(2, server.table("door_open_records").get(0).getAsJsonObject().get("DeviceId").getAsInt());
    }

    @Test
    public void visitorInvitationOpensTheAddressTheServerReturns() {
        open("1001", "101", "7001");
        // The visitor request opens the address the server returns, under the heading 访客邀请; its
        // file name holds digits, _pass_ and the community id 101.
        fragment.loadOpenDoors("101", "1001");
        TestSupport.idle();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals("访客邀请", web.getStringExtra("heading"));
        assertTrue(web.getStringExtra("url").matches("http://127.0.0.1:18765/files/\\d+_pass_101-.*"));
    }

    @Test
    public void userAndDesignTabsShowTheirLayouts() {
        open("1001", "101", "7001");
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserFragment) {
                assertTrue(f.getView().getTag() instanceof UserFragmentBinding);
            } else if (f instanceof DesignFragment) {
                assertTrue(f.getView().getTag() instanceof FragmentDesignBinding);
            }
        }
        // MainActivity holds four tabs; the UserFragment and DesignFragment root views carry their
        // binding objects as tags.
        assertEquals(4, activity.getSupportFragmentManager().getFragments().size());
    }
}
