/*
 * Defines the two sides of the main screen: the view operations the presenter drives and the
 * presenter entry points the view calls. The presenter sets tab icons, tab colours and the status
 * bar through the view, then asks it to switch pages. For door opening, the presenter asks the
 * view to fetch door card or device data and to start scanning or open a door or QR screen.
 * Results come back to the presenter through its load and handle callbacks.
 */
package thwy.cust.android.ui.Main;

import android.content.Context;
import android.support.annotation.DrawableRes;

import java.util.List;

import thwy.cust.android.bean.OpenDoor.JinDiDeViceBean;
import thwy.cust.android.bean.OpenDoor.OpenBean;
import thwy.cust.android.ui.Base.BaseView;

public interface MainContract {

    /**
     * Empty interface, implemented by MainModule.
     */
    interface Marker {
    }

    /**
     * Each call is expected on the main thread, since the implementations change widgets. That
     * comes from Android, which the view is built on.
     */
    interface MainView extends BaseView {

        void initViewPager();

        void initListener();

        void initJsSdk();

        /**
         * Receives a drawable resource id; switchTab passes mipmap ids. The three setters below
         * work the same way.
         */
        void setTvIndexDrawable(@DrawableRes int drawableId);

        void setTvCommunityDrawable(@DrawableRes int drawableId);

        void setTvDesignDrawable(@DrawableRes int drawableId);

        void setTvUserDrawable(@DrawableRes int drawableId);

        /**
         * switchTab passes true only for position 3 and false for positions 0 to 2.
         */
        void setStatusBarLightMode(boolean dark);

        /**
         * switchTab passes colour resource ids such as R.color.gray_9b here, not resolved ARGB
         * values, so implementations must resolve them. The same holds for the three colour
         * setters below.
         */
        void setTvIndexTextColor(int color);

        void setTvCommunityTextColor(int color);

        void setTvDesignTextColor(int color);

        void setTvUserTextColor(int color);

        void setTvDesignForJunFa(String str);

        /**
         * Called after the tab styling with the same position, which is 0 to 3 for the styled tabs
         * but not range-checked.
         */
        void switchView(int position);

        /**
         * 检查升级
         */
        void checkUpdate();

        Context getContext();

        /**
         * 登录页面
         */
        void toLoginActivity();

        /**
         * 二维码扫描页面
         */
        void toQrCodeActivity(String url);

        /**
         * 获取门禁卡列表
         */
        void getDoorCardList(String communityId, String mobile);


        /**
         * The presenter calls this only from openDoor when the build type is not "jindi".
         * getDoorCardList serves the refresh and visitor flows.
         */
        void getDoorCardListForOpenBean(String communityId, String mobile);

        /**
         * 检查蓝牙状态
         * @return 已开启 true
         */
        boolean checkBleStatus();

        /**
         * 开始扫描开门
         */
        void startJsScan();

        /**
         * 获取访客二维码
         */
        void getVisitorQRCode(String commId, String cardId, String controlNum, String roomId, String personId);

        /**
         * 获取 SDK key集合
         */
        void getJinDiCardList(String commId, String userId);

        /**
         * 蓝牙开门 页面
         */
        void toJinDiOpenDoorActivity(List<JinDiDeViceBean.SDKKeysBean> sdkKeysBeans, String actionId);

        /**
         * 访客二维码开门 页面
         */
        void toJindiQrCodeActivity(String sdkKeys, String actionId);

    }

    /**
     * Callbacks that take fetched data act on state set by an earlier request, such as the pending
     * action.
     */
    interface Presenter {

        /**
         * Must run before the other calls, because it loads the community that refreshDoorCards
         * depends on.
         */
        void init();

        /**
         * 事件分发
         */
        void switchTab(int position);

        /**
         * 处理扫描二维码结果
         */
        void handleScanResult(String qrCode);

        /**
         * 门禁列表 加载完毕 通过 运维模式过滤 并处理 开门
         */
        void onOpenBeansLoaded(List<OpenBean> list, String mode);

        /**
         * 处理获取到的门禁设备
         */
        void handleJinDiDevice(JinDiDeViceBean deViceBean);

        /**
         * 检查是否登陆
         */
        void checkLogin();

        /**
         * 处理访客开门
         * @param openBeansLoaded 房间的门禁列表
         */
        void onVisitorOpenBeansLoaded(List<OpenBean> openBeansLoaded, String mode);

        /**
         * 蓝牙开门
         */
        void openDoor();

        /**
         * 加载 访客二维码
         */
        void loadVisitorDoorCards();

        /**
         * 生成访客二维码
         */
        void generateVisitorQrCode();
    }
}
