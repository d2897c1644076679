/*
 * Drives the main screen: styles the four tabs, checks login, and runs two door flows, Bluetooth
 * opening and visitor QR codes. Each flow checks the stored user, community and house, then asks
 * the view to fetch door data. The view returns the list or device to a load or handle callback.
 * The pendingAction field records which flow was started last, so the shared device callback knows
 * whether to open a door or build a QR code. The selected door bean carries state from the visitor
 * list callback into QR generation.
 */
package thwy.cust.android.ui.Main;

import java.util.List;

import javax.inject.Inject;

import js.ble.service.client.JsBleClient;

import util.StringUtils;
import thwy.cust.android.R;
import thwy.cust.android.app.App;
import thwy.cust.android.bean.House.HousesBean;
import thwy.cust.android.bean.OpenDoor.JinDiDeViceBean;
import thwy.cust.android.bean.OpenDoor.OpenBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;

public class MainPresenter implements MainContract.Presenter {

    private UserModel model;
    private MainContract.MainView view;

    // 访客二维码
    private OpenBean selectedOpenBean;

    // 0: 蓝牙开门 1: 访客二维码
    private int pendingAction;
    /**
     * Loaded once in init and used only by refreshDoorCards; openDoor and the visitor flow reload
     * the community each time.
     */
    private CommunityBean community;

    @Inject
    public MainPresenter(MainContract.MainView view, UserModel model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void init() {
        view.initViewPager();//设置ViewPager
        view.initListener();//初始化ViewPager滑动事件
        // Styles and shows the first tab before anything is loaded.
        switchTab(0);

        // 获取小区
        community = model.loadCommunity();

        // 检查app 版本是否需要升级
        view.checkUpdate();

        // 初始化接口中的 js SDK
        view.initJsSdk();

        view.setTvDesignForJunFa("俊主专享");

    }

    /**
     * 刷新门禁卡
     */
    public void refreshDoorCards() {
        // Does nothing unless both a house and the community cached by init exist, so calling this
        // before init has no effect.
        HousesBean houseBean = model.loadHousesBean();
        if (houseBean != null && community != null) {
            view.getDoorCardList(community.getCommID(), houseBean.getCustMobile());
        }
    }

    @Override
    public void switchTab(int position) {
        // Each case marks one tab as pressed (icon and red text) and resets the other three to
        // normal.
        switch (position) {
            case 0:
                //点击首页，修改Tab图片和文字颜色
                view.setTvIndexDrawable(R.mipmap.main_index_pressed);
                view.setTvCommunityDrawable(R.mipmap.main_lease_nomal);
                view.setTvDesignDrawable(R.mipmap.main_shipping_namal_junfa);
                view.setTvUserDrawable(R.mipmap.main_user_nomal);
                view.setStatusBarLightMode(false);

                view.setTvIndexTextColor(R.color.red_e42e32);
                view.setTvCommunityTextColor(R.color.gray_9b);
                view.setTvDesignTextColor(R.color.gray_9b);
                view.setTvUserTextColor(R.color.gray_9b);
                break;
            case 1:
                //点击租赁页面，修改Tab图片和文字颜色
                view.setTvIndexDrawable(R.mipmap.main_index_nomal);
                view.setTvCommunityDrawable(R.mipmap.main_lease_pressed);
                view.setTvDesignDrawable(R.mipmap.main_shipping_namal_junfa);
                view.setTvUserDrawable(R.mipmap.main_user_nomal);
                view.setStatusBarLightMode(false);

                view.setTvIndexTextColor(R.color.gray_9b);
                view.setTvCommunityTextColor(R.color.red_e42e32);
                view.setTvDesignTextColor(R.color.gray_9b);
                view.setTvUserTextColor(R.color.gray_9b);
                break;
            case 2:
                //点击配送，修改Tab图片和文字颜色
                view.setTvIndexDrawable(R.mipmap.main_index_nomal);
                view.setTvCommunityDrawable(R.mipmap.main_lease_nomal);
                view.setTvDesignDrawable(R.mipmap.main_shipping_pressed_junfa);
                view.setTvUserDrawable(R.mipmap.main_user_nomal);
                view.setStatusBarLightMode(false);

                view.setTvIndexTextColor(R.color.gray_9b);
                view.setTvCommunityTextColor(R.color.gray_9b);
                view.setTvDesignTextColor(R.color.red_e42e32);
                view.setTvUserTextColor(R.color.gray_9b);
                break;
            case 3:
                //点击我的，修改Tab图片和文字颜色
                view.setTvIndexDrawable(R.mipmap.main_index_nomal);
                view.setTvCommunityDrawable(R.mipmap.main_lease_nomal);
                view.setTvDesignDrawable(R.mipmap.main_shipping_namal_junfa);
                view.setTvUserDrawable(R.mipmap.main_user_pressed);
                view.setStatusBarLightMode(true);

                view.setTvIndexTextColor(R.color.gray_9b);
                view.setTvCommunityTextColor(R.color.gray_9b);
                view.setTvDesignTextColor(R.color.gray_9b);
                view.setTvUserTextColor(R.color.red_e42e32);
                break;
            // Unknown positions change no styling but are still passed to switchView.
            default:
                break;
        }

        view.switchView(position);
    }

    @Override
    public void checkLogin() {
        // A missing user also clears every stored user record before redirecting to login.
        if (model.loadUserBean() == null) {
            model.deleteAllUser();
            view.showMsg("请先登录");
            view.toLoginActivity();
        }
    }

    @Override
    public void onOpenBeansLoaded(List<OpenBean> openBeans, String mode) {
        if (openBeans != null && openBeans.size() > 0) {
            // 找到 业主app oper_mode的设备
            OpenBean openBean = findOpenBean(openBeans, mode);

            openBleDoor(openBean);
        } else {
            view.showMsg("获取门禁列表失败，请重试");
            view.setProgressVisible(false);
        }
    }

    /**
     * 门禁开门
     */
    @Override
    public void openDoor() {
        // Set before the checks below, so even an attempt rejected for a missing login switches a
        // later device callback to the door-opening branch.
        pendingAction = 0;
        UserBean userBean = model.loadUserBean();
        if (userBean == null) {
            view.showMsg("请先登录账号");
            return;
        }

        CommunityBean communityBean = model.loadCommunity();
        if (communityBean == null) {
            view.showMsg("请先选择小区");
            return;
        }

        HousesBean houseBean = model.loadHousesBean();
        if (houseBean == null) {
            view.showMsg("请先绑定房屋");
            return;
        }

        // Build flavour chosen by a string resource: "jindi" fetches SDK keys for
        // handleJinDiDevice; any other value fetches the door card list.
        if (App.getInstance().getString(R.string.VERSION_TYPE).equals("jindi")) {
            view.getJinDiCardList(communityBean.getCommID(), userBean.getId());
        } else {
            view.getDoorCardListForOpenBean(communityBean.getCommID(), houseBean.getCustMobile());
        }
    }

    private void openBleDoor(OpenBean openBean) {
        if (openBean == null) {
            view.showMsg("暂无此小区开门权限");
            view.setProgressVisible(false);
            return;
        }
        // Configures the BLE client with the chosen device's key and physical number before
        // scanning starts.
        JsBleClient.setBleInitData(0, openBean.getSecretKey(), openBean.getPhysicalNo());
        // When Bluetooth is off, the progress indicator is not shown and no scan starts; this
        // method shows no message for that case.
        if (view.checkBleStatus()) {
            view.setProgressVisible(true);
            view.startJsScan();
        }
    }

    /**
     * 生成访客二维码
     */
    @Override
    public void loadVisitorDoorCards() {
        // Marks the visitor QR flow for handleJinDiDevice. It is set before the login check, like
        // in openDoor.
        pendingAction = 1;
        UserBean userBean = model.loadUserBean();
        if (userBean == null) {
            view.showMsg("请先登录账号");
            return;
        }

        CommunityBean communityBean = model.loadCommunity();
        HousesBean houseBean = model.loadHousesBean();
        if (communityBean == null) {
            view.showMsg("请先选择小区");
            return;
        }
        if (houseBean == null) {
            view.showMsg("请先绑定房屋");
            return;
        }

        // Same request as refreshDoorCards, but with a freshly loaded community and house.
        view.getDoorCardList(communityBean.getCommID(), houseBean.getCustMobile());
    }

    @Override
    public void onVisitorOpenBeansLoaded(List<OpenBean> openBeansLoaded, String mode) {
        // A null or empty list, like a list with no match, shows a message and returns without
        // generating.
        if (openBeansLoaded != null && openBeansLoaded.size() > 0) {
            OpenBean openBean = findOpenBean(openBeansLoaded, mode);
            if (openBean == null) {
                view.showMsg("暂无此小区开门权限");
                return;
            }
            // Kept in a field because generateVisitorQrCode reads it rather than taking it as a
            // parameter.
            selectedOpenBean = openBean;
        } else {
            view.showMsg("获取门禁列表失败，请重试");
            return;
        }

        generateVisitorQrCode();
    }

    @Override
    public void generateVisitorQrCode() {
        CommunityBean communityBean = model.loadCommunity();
        HousesBean houseBean = model.loadHousesBean();

        // When only the community or the selected door is missing, this returns silently; a
        // message appears only for a missing house.
        if (houseBean != null && communityBean != null && selectedOpenBean != null) {
            String roomId = houseBean.getRoomID();
            // The door's person code is passed as the controlNum argument.
            view.getVisitorQRCode(communityBean.getCommID(), selectedOpenBean.getCardId(), selectedOpenBean.getPersonCode(), roomId, selectedOpenBean.getPersonId());
        } else if (houseBean == null) {
            view.showMsg("该小区没有绑定房屋");
        }
    }

    /**
     * Returns the first non-null entry whose mode equals the given mode, or null. For example,
     * with [null, {mode "1"}, {mode "2"}] and mode "2", it skips the null entry and returns the
     * third element. A null mode throws NullPointerException once a non-null entry is reached.
     */
    private OpenBean findOpenBean(List<OpenBean> openBeans, String mode) {
        for (OpenBean openBean : openBeans) {
            if (openBean != null && mode.equals(openBean.getMode())) {
                return openBean;
            }
        }
        return null;
    }

    @Override
    public void handleScanResult(String result) {
        // Blank scan results are ignored without a message.
        if (!StringUtils.isEmpty(result)) {
            view.toQrCodeActivity(result);
        }
    }

    @Override
    public void handleJinDiDevice(JinDiDeViceBean jinDiDeViceBean) {
        // A null device bean is ignored without any message.
        if (jinDiDeViceBean != null) {
            List<JinDiDeViceBean.SDKKeysBean> sdkKeysBeans = jinDiDeViceBean.getSDKKeys();

            if (!StringUtils.isEmpty(sdkKeysBeans)) {
                // Chooses by the flow started last. Any value other than 0 or 1 does nothing.
                switch (pendingAction) {
                    case 0:
                        // When Bluetooth is off, nothing is opened and no message is shown here.
                        if (view.checkBleStatus()) {
                            view.toJinDiOpenDoorActivity(sdkKeysBeans, jinDiDeViceBean.getActionId());
                        }
                        break;
                    case 1:
                        // Joins the keys with commas and no trailing comma: keys "a", "b", "c"
                        // give "a,b,c", and a single key "a" gives "a".
                        StringBuilder sb = new StringBuilder("");
                        int size = sdkKeysBeans.size();
                        for (int i = 0; i < size; i++) {
                            sb.append(sdkKeysBeans.get(i).getSDKKey());
                            if (i != size - 1) {
                                sb.append(",");
                            }
                        }

                        view.toJindiQrCodeActivity(sb.toString(), jinDiDeViceBean.getActionId());

                        break;
                }
            } else {
                view.showMsg("没有获取到门禁设备");
            }
        }
    }
}
