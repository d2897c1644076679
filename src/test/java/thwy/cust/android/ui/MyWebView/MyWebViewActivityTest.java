/*
 * Tests the web screen in two modes: a plain page given by a url extra, and a goods page given by
 * a GoodsID extra that adds a shop bar for collecting, cart, store, call and share. The plain-page
 * test follows links and calls each method of the MobileSoft JavaScript bridge through reflection.
 * The goods test first shows a guest being refused, then stores a user and community and checks
 * each bar action against the stub server's tables.
 */
package thwy.cust.android.ui.MyWebView;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tencent.smtt.sdk.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import thwy.cust.android.R;
import thwy.cust.android.TestSupport;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.ui.Shop.ShopCartActivity;
import thwy.cust.android.ui.Shop.StoreHomeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyWebViewActivityTest {

    /**
     * Read after the bar actions to check the collections and carts rows they wrote.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
    }

    /**
     * Points the given intent at MyWebViewActivity, so callers only supply extras, and idles so
     * page setup and requests have finished.
     */
    private MyWebViewActivity open(Intent intent) {
        MyWebViewActivity activity = Robolectric.buildActivity(MyWebViewActivity.class,
                intent.setClass(RuntimeEnvironment.getApplication(), MyWebViewActivity.class)).setup().get();
        TestSupport.idle();
        return activity;
    }

    /**
     * Finds the bridge method by name with one String parameter per argument, since every bridge
     * method called here takes only strings. It then invokes the method and idles, so the toasts,
     * dialogs and intents it posts are visible to the next assertion.
     */
    private static Object call(Object bridge, String method, String... args) throws Exception {
        Class<?>[] types = new Class<?>[args.length];
        java.util.Arrays.fill(types, String.class);
        java.lang.reflect.Method m = bridge.getClass().getMethod(method, types);
        m.setAccessible(true);
        Object result = m.invoke(bridge, (Object[]) args);
        TestSupport.idle();
        return result;
    }

    @Test
    public void webScreenShowsItsPageAndRunsTheBridge() throws Exception {
        String url = "http://127.0.0.1:18765/web/Notice/NoticeView?Id=1";
        MyWebViewActivity activity = open(new Intent().putExtra("heading", "公告").putExtra("url", url));
        WebView web = activity.findViewById(R.id.web_view);
        assertEquals("公告", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
        assertEquals(url, web.getUrl());
        // A page given by url hides the shop bar.
        assertEquals(View.GONE, activity.findViewById(R.id.shop_layout).getVisibility());

        // tel links go to the dialer with ACTION_DIAL; other links load in the same view.
        web.clickLink("tel:02312345678");
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:02312345678", dial.getDataString());
        web.clickLink("http://127.0.0.1:18765/web/next");
        assertEquals("http://127.0.0.1:18765/web/next", web.getUrl());

        Object bridge = web.getJavascriptInterface("MobileSoft");
        call(bridge, "ShowInfo", "你好");
        assertEquals("你好", ShadowToast.getTextOfLatestToast());
        // Without the CALL_PHONE permission the bridge only toasts a refusal; once the permission
        // is granted, the same call starts a tel intent.
        call(bridge, "CallNumber", "10086");
        assertEquals("由于用户拒绝授权,无法进行拨打电话操作", ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        call(bridge, "CallNumber", "10086");
        assertEquals("tel:10086", shadowOf(activity).getNextStartedActivity().getDataString());
        // ShowProgress both toasts its text and shows a dialog, which CloseProgress dismisses.
        call(bridge, "ShowProgress", "请稍候");
        assertEquals("请稍候", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        call(bridge, "CloseProgress");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Log has no visible effect to check, so the call only has to not throw; exit then
        // finishes the screen.
        call(bridge, "Log", "E", "page", "failed");
        call(bridge, "exit");
        assertTrue(activity.isFinishing());

        MyWebViewActivity other = open(new Intent().putExtra("heading", "详情").putExtra("url", url));
        other.findViewById(R.id.title_back).performClick();
        // The title back view sets RESULT_OK before finishing.
        assertEquals(Activity.RESULT_OK, shadowOf(other).getResultCode());
        assertTrue(other.isFinishing());
    }

    @Test
    public void goodsScreenCollectsAddsToCartAndShares() throws Exception {
        Intent goods = new Intent().putExtra("heading", "商品详情").putExtra("GoodsID", "G1");
        MyWebViewActivity guest = open(goods);
        assertEquals(View.VISIBLE, guest.findViewById(R.id.shop_layout).getVisibility());
        // With only a GoodsID, the page url is built from the server's business-details path and
        // that id.
        assertEquals("http://127.0.0.1:18765/BusinessDetailsHtml/BusinessDetails.aspx?ResourcesID=G1",
                ((WebView) guest.findViewById(R.id.web_view)).getUrl());
        guest.findViewById(R.id.collect_layout).performClick();
        // A guest cannot collect and is told to log in first.
        assertEquals("登录账号后才能收藏", ShadowToast.getTextOfLatestToast());

        UserBean user = new UserBean();
        user.setId("U1");
        user.setMobile("13800000001");
        // The community's CorpID, 1001, appears again later as the cart row's CorpID.
        CommunityBean community = new CommunityBean();
        community.setId("1");
        community.setCorpID("1001");
        new UserModel().saveUserBean(user);
        new UserModel().saveCommunityBean(community);
        MyWebViewActivity activity = open(goods);
        View star = activity.findViewById(R.id.collection_image);
        // The star icon is identified by the resource its background was created from: star before
        // the click, star_on after, with one collections row written for U1.
        assertEquals(R.mipmap.star, shadowOf(star.getBackground()).getCreatedFromResId());
        activity.findViewById(R.id.collect_layout).performClick();
        TestSupport.idle();
        assertEquals(R.mipmap.star_on, shadowOf(star.getBackground()).getCreatedFromResId());
        assertEquals(1, server.rows("collections", "UserId", "U1").size());

        // add to cart: the popup needs a chip, the price follows the chips
        activity.findViewById(R.id.add_cart_button).performClick();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Confirming before any chip is picked is refused with a toast.
        pop.findViewById(R.id.btn_ok).performClick();
        assertEquals("请选择商品属性", ShadowToast.getTextOfLatestToast());
        chip(pop, "10kg").performClick();
        chip(pop, "礼盒").performClick();
        assertEquals("¥103.40", ((TextView) pop.findViewById(R.id.tv_amount)).getText().toString());
        pop.findViewById(R.id.btn_ok).performClick();
        TestSupport.idle();
        assertEquals("加入购物车成功", ShadowToast.getTextOfLatestToast());
        JsonObject cart = server.rows("carts", "UserId", "U1").get(0).getAsJsonObject();
        assertEquals("G1", cart.get("ResourcesID").getAsString());
        assertEquals("1001", cart.get("CorpID").getAsString());
        // PropertysId holds one comma-separated entry per picked chip, two here, with P1:S2 among
        // them.
        assertEquals(2, cart.get("PropertysId").getAsString().split(",").length);
        assertTrue(cart.get("PropertysId").getAsString().contains("P1:S2"));

        activity.findViewById(R.id.shop_cart_layout).performClick();
        // The cart view opens ShopCartActivity, and the store view passes the goods' business id
        // B1 as BussId.
        assertEquals(ShopCartActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.store_layout).performClick();
        assertEquals("B1", shadowOf(activity).getNextStartedActivity().getStringExtra("BussId"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // The call view asks first in a dialog; its negative button is the one that places an
        // ACTION_CALL to the store's number.
        activity.findViewById(R.id.call_layout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestSupport.idle();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:02388880000", call.getDataString());

        // retry_button opens the share dialog with four targets; clicking QQ and idling ends in a
        // cancel toast and closes the dialog.
        activity.findViewById(R.id.retry_button).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        for (int id : new int[]{R.id.tv_qq, R.id.tv_wechats, R.id.tv_qzone, R.id.tv_wecircle}) {
            assertTrue(share.findViewById(id).isShown());
        }
        share.findViewById(R.id.tv_qq).performClick();
        TestSupport.idle();
        assertEquals("分享取消", ShadowToast.getTextOfLatestToast());
        assertFalse(share.isShowing());
    }

    /**
     * Depth-first search for the first TextView whose text equals text exactly; returns null when
     * none matches.
     */
    private static View chip(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = chip(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
