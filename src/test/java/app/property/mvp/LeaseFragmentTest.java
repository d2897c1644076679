/*
 * Drives the lease tab, LeaseFragment, of MainActivity against the stub server. It covers the
 * first page, the city, community, room and price filters, paging, a listing's detail, the login
 * check before publishing, and the web tabs. Filter menus open popup windows, which are reached
 * through the shadow application's latest popup. Every click is followed by TestSupport.idle, so
 * the listing request has finished before the adapter is read.
 */
package app.property.mvp;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cjj.MaterialRefreshLayout;
import com.tencent.smtt.sdk.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.adapter.HouseListAdapter;
import thwy.cust.android.R;
import thwy.cust.android.TestSupport;
import thwy.cust.android.bean.Lease.LeaseHouseInfoBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.ui.Lease.LeaseHouseDetailActivity;
import thwy.cust.android.ui.Lease.LeaseHouseSendActivity;
import thwy.cust.android.ui.Login.LoginActivity;
import thwy.cust.android.ui.Main.MainActivity;
import thwy.cust.android.ui.MyWebView.MyWebViewActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LeaseFragmentTest {

    private MainActivity activity;
    private View root;

    @Before
    public void setUp() throws Exception {
        // Starts the stub server; no user is stored, so publishing asks for a login until a test
        // saves one.
        TestSupport.server();
    }

    private void open() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for the first page request to finish before the fragment's root is looked up.
        TestSupport.idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof LeaseFragment) {
                root = fragment.getView();
            }
        }
    }

    private void click(int id) {
        root.findViewById(id).performClick();
        TestSupport.idle();
    }

    private HouseListAdapter houses() {
        // The adapter is read anew on each call, so filters and paging are seen as soon as they
        // land.
        return (HouseListAdapter) ((ListView) root.findViewById(R.id.lv_lease)).getAdapter();
    }

    private List<String> addresses() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < houses().getCount(); i++) {
            list.add(houses().getHouse(i).getAddress());
        }
        return list;
    }

    private View popup() {
        // The most recently shown popup, so a filter menu must be open before list or choose is
        // called.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The labels of a popup list, or, with a label, taps that entry. */
    private List<String> list(int id, String tap) {
        // With tap null no entry matches, because equals(null) is false; every label is still
        // collected, including those after a tapped entry.
        ListView view = popup().findViewById(id);
        ListAdapter adapter = view.getAdapter();
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each entry view comes straight from the adapter, so its click runs the listener set
            // on that view, not one on the ListView.
            TextView item = (TextView) adapter.getView(i, null, view);
            labels.add(item.getText().toString());
            if (item.getText().toString().equals(tap)) {
                item.performClick();
                TestSupport.idle();
            }
        }
        return labels;
    }

    private void choose(int menu, int grid, String label) {
        click(menu);
        RecyclerView view = popup().findViewById(grid);
        RecyclerView.Adapter adapter = view.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each position is bound into a fresh holder only to read its label; the first exact
            // match is clicked and the search stops.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(view, 0);
            adapter.bindViewHolder(holder, i);
            if (((TextView) holder.itemView).getText().toString().equals(label)) {
                holder.itemView.performClick();
                TestSupport.idle();
                return;
            }
        }
        // No entry has the label, so the test fails and names it.
        throw new AssertionError(label);
    }

    @Test
    public void opensWithCitiesByPinyinAndTheFirstPage() {
        open();
        // The first page holds ten listings, starting with 昆明俊发城一期1栋.
        assertEquals(10, houses().getCount());
        assertEquals("昆明俊发城一期1栋", houses().getHouse(0).getAddress());
        click(R.id.rl_city);
        // After 全部 the cities come in pinyin order, Dali before Kunming.
        assertEquals(Arrays.asList("全部", "大理", "昆明"), list(R.id.lv_city, null));
    }

    @Test
    public void areaRoomAndPriceFiltersNarrowTheListings() {
        open();
        click(R.id.rl_city);
        list(R.id.lv_city, "昆明");
        // Picking 昆明 fills the community list, and picking 俊发城二期 narrows the listings to its four
        // and shows its name in the city label.
        assertEquals(Arrays.asList("全部小区", "俊发城一期", "俊发城二期"), list(R.id.lv_community, "俊发城二期"));
        assertEquals(Arrays.asList("昆明俊发城二期3栋", "昆明俊发城二期4栋", "昆明俊发城二期8栋", "昆明俊发城二期11栋"), addresses());
        assertEquals("俊发城二期", ((TextView) root.findViewById(R.id.tv_city)).getText().toString());
        choose(R.id.rl_size, R.id.rv_size, "一室");
        // One room leaves 4栋 and 11栋.
        assertEquals(Arrays.asList("昆明俊发城二期4栋", "昆明俊发城二期11栋"), addresses());
        // The room filter is reset, so only the price range applies next.
        choose(R.id.rl_size, R.id.rv_size, "全部");
        choose(R.id.rl_amount, R.id.rv_amount, "1000-1500元");
        // 1000-1500元 leaves only 8栋.
        assertEquals(Arrays.asList("昆明俊发城二期8栋"), addresses());
        click(R.id.rl_city);
        list(R.id.lv_city, "全部");
        assertEquals("城市", ((TextView) root.findViewById(R.id.tv_city)).getText().toString());
        // Choosing 全部 clears the area and resets the label to 城市, but the price range stays,
        // matching one listing in each community.
        assertEquals(Arrays.asList("昆明俊发城一期2栋", "昆明俊发城二期8栋"), addresses());
        click(R.id.tv_lease_buy);
        // In the buy tab the price choice 50-80万元 applies to sale listings and leaves 一期14栋.
        choose(R.id.rl_amount, R.id.rv_amount, "50-80万元");
        assertEquals(Arrays.asList("昆明俊发城一期14栋"), addresses());
    }

    @Test
    public void pullDownReloadsAndPullUpAppendsUntilAShortPage() {
        open();
        MaterialRefreshLayout refresh = root.findViewById(R.id.refresh);
        refresh.pullUp();
        TestSupport.idle();
        // Pulling up appends the next page, two more listings ending with 大理滨江花园12栋.
        assertEquals(12, houses().getCount());
        assertEquals("大理滨江花园12栋", houses().getHouse(11).getAddress());
        refresh.pullUp();
        TestSupport.idle();
        // A page shorter than ten ended the list, so pulling up again adds nothing.
        assertEquals(12, houses().getCount());
        refresh.autoRefresh();
        TestSupport.idle();
        // Pulling down reloads from the first page, back to ten listings.
        assertEquals(10, houses().getCount());
        choose(R.id.rl_size, R.id.rv_size, "五室");
        assertEquals(0, houses().getCount());
        // A filter with no matches empties the list and shows 暂无数据!.
        assertEquals("暂无数据!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aListingOpensItsDetailAndPublishingNeedsALogin() {
        open();
        ListView list = root.findViewById(R.id.lv_lease);
        // Position 1 is 昆明俊发城一期2栋, and its detail screen is built from the started intent.
        list.performItemClick(null, 1, 1);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(LeaseHouseDetailActivity.class.getName(), detail.getComponent().getClassName());
        LeaseHouseDetailActivity screen = Robolectric.buildActivity(LeaseHouseDetailActivity.class, detail).setup().get();
        // The detail text starts with the address, the room layout and the price, one per line.
        assertTrue(((TextView) screen.findViewById(R.id.tv_page_content)).getText().toString().startsWith("昆明俊发城一期2栋\n二室一厅\n1200"));

        // With no stored user, the publish button leads to login.
        click(R.id.tv_retry);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        UserBean user = new UserBean();
        user.setId("U1");
        // Once a user is stored, the same button opens the publish screen.
        new UserModel().saveUserBean(user);
        click(R.id.tv_retry);
        assertEquals(LeaseHouseSendActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newHouseAndRenovationTabsShowTheirPagesAndLinksOpenTheWebScreen() {
        open();
        String web = activity.getString(R.string.SERVICE_WEB_URL);
        WebView page = root.findViewById(R.id.wv_myweb);
        click(R.id.tv_lease_new_house);
        // The new-house tab swaps the native list for the web container and loads its page from
        // the service URL.
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_web_view).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.ll_native).getVisibility());
        assertEquals(web + "FirstHouse/FirstHouse_NewHouse_Phone", page.getUrl());
        click(R.id.tv_lease_renovation);
        assertEquals(web + "FirstHouse/FirstHouse_DecorationCompany_Phone", page.getUrl());
        // A link clicked in the page opens MyWebViewActivity with heading 详情 and that URL, and the
        // tab stays on its own page.
        page.clickLink(web + "FirstHouse/House?Id=7");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyWebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("详情", intent.getStringExtra("heading"));
        assertEquals(web + "FirstHouse/House?Id=7", intent.getStringExtra("url"));
        assertEquals(web + "FirstHouse/FirstHouse_DecorationCompany_Phone", page.getUrl());
        click(R.id.tv_lease_rent);
        // The rent tab brings the native list back.
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_native).getVisibility());
    }
}
