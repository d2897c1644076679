/*
 * Drives the home screen. It reads the saved user, community and house from UserModel and asks the
 * view to load remote data. The view hands the results back through the set* callbacks. The
 * notifyInfos, reminds, managerTel and personCode fields keep the latest results, so a click
 * handler sees data only after its matching set* call has run. Most clicks become view navigation,
 * often to a web page built from the SERVICE_WEB_URL resource plus query parameters. init prepares
 * the view widgets and applies any saved community.
 */
package app.home;

import android.util.Log;

import com.chainstrong.httpmodel.HttpModel;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import com.google.gson.reflect.TypeToken;
import js.ble.service.client.JsBleClient;
import util.StringUtils;

import thwy.cust.android.R;
import thwy.cust.android.app.App;
import thwy.cust.android.bean.Community.NotifyInfoBean;
import thwy.cust.android.bean.House.HousesBean;
import thwy.cust.android.bean.Neighbour.NeighbourBean;
import thwy.cust.android.bean.News.MainPageInfoBean;
import thwy.cust.android.bean.News.RemindBean;
import thwy.cust.android.bean.OpenDoor.JinDiDeViceBean;
import thwy.cust.android.bean.OpenDoor.OpenBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;

public class HomePresenter implements HomeContract.Presenter {
    private HomeContract.View view;
    private UserModel userModel;
    /**
     * Holds only the notices that carry an image, in banner order, so a banner position indexes
     * straight into this list. It is null until setMainPageInfo runs.
     */
    private List<NotifyInfoBean> notifyInfos;
    private List<RemindBean> reminds;
    private String managerTel;//管家电话
    /**
     * Set from the first OpenBean in setOpenBeans. authDoor does nothing while it is empty.
     */
    private String personCode = "";

    @Inject
    public HomePresenter(HomeContract.View view, UserModel userModel) {
        this.view = view;
        this.userModel = userModel;
    }

    @Override
    public void init() {
        view.setProgressVisible(true);
        view.initBanner();
        view.initRefresh();
        view.initAdapter();
        view.bindListeners();
        view.setTopIcon(R.mipmap.index_location);
        // A community saved in an earlier session is applied at once, which may start a house
        // reload through setCommunity.
        CommunityBean communityBean = userModel.loadCommunity();
        if (communityBean != null) {
            setCommunity(communityBean);
        }
        view.setProgressVisible(false);
    }

    @Override
    public void onBannerClick(int position) {
        // When the built-in fallback images are shown, notifyInfos is empty, so taps on those
        // banners are ignored.
        if (notifyInfos == null || notifyInfos.size() <= 0) {
            return;
        }
        UserBean userBean = userModel.loadUserBean();
        CommunityBean communityBean = userModel.loadCommunity();
        // position is not range-checked; it relies on the banner showing exactly the images
        // collected in setMainPageInfo.
        NotifyInfoBean notifyInfo = notifyInfos.get(position);
        if (notifyInfo == null || communityBean == null || userBean == null) {
            return;
        }
        // A type 0 notice opens its own contentUrl when that starts with "http"; otherwise a
        // notice page is built from the info ID and the user ID. Every other type opens the
        // community info detail page.
        if (notifyInfo.getType() == 0) {//通知公告
            if (StringUtils.isEmpty(notifyInfo.getContentUrl()) || !notifyInfo.getContentUrl().startsWith("http")) {
                String url = HttpModel.app().getString(R.string.SERVICE_WEB_URL) + "Notice/NoticeView?Id="
                        + notifyInfo.getInfoID()
                        + "&userid=" + userBean.getId();
                Log.e("sssss", "url:" + url);
                view.openWebView(notifyInfo.getHeading(), url);
            } else {
                view.openWebView(notifyInfo.getHeading(), notifyInfo.getContentUrl());
            }
        } else {
            view.openWebView(notifyInfo.getHeading(), HttpModel.app().getString(R.string.SERVICE_WEB_URL) + "CommunityInfo/CommunityInfoDetail?CommunityId="
                    + communityBean.getId()
                    + "&InfoId=" + notifyInfo.getInfoID());
        }
    }

    @Override
    public void onMessageClick() {
        view.toMessage();
    }

    @Override
    public void onScanClick() {
        view.toScan();
    }

    @Override
    public void onCommunityClick() {
        view.openSelectCity();
    }

    @Override
    public void setCommunity(CommunityBean community) {
        if (community == null) {
            return;
        }
        //保存新的communityBean
        if (!userModel.saveCommunityBean(community)) {
            view.showMsg("切换小区失败,请重试");
            return;
        }
        UserBean userBean = userModel.loadUserBean();
        HousesBean housesBean = userModel.loadHousesBean();
        if (userBean == null) {
            return;
        }
        // A reload happens when no house is stored, or when the stored house's CommID differs from
        // the new community's. A stored house that matches is kept as it is.
        if (housesBean == null) {
            //本地没有房屋,重新加载房屋列表
            view.loadHouses(community.getId(), userBean.getId(), userBean.getMobile());
        } else if (!community.getCommID().equals(housesBean.getCommID())) {
            //房屋对应的社区ID发生变化,则删除该房屋
            userModel.deleteAllHousesBean();
            // Stale houses are removed first, so openDoor and loadData cannot use a house from
            // another community before setHouses stores a new one.
            view.loadHouses(community.getId(), userBean.getId(), userBean.getMobile());
        }
    }

    @Override
    public void loadData() {
        UserBean userBean = userModel.loadUserBean();
        if (userBean == null) {
            return;
        }
        // Without a logged-in user this returns quietly. Without a community it sends the user to
        // community selection.
        CommunityBean community = userModel.loadCommunity();
        if (community == null) {
            view.showMsg("请先选择小区");
            view.openSelectCity();
            return;
        }
        if (community.getCommName() != null && !StringUtils.isEmpty(community.getCommName())) {
            view.setTopText(community.getCommName());
        }
        view.loadMainPage(community.getId());
        view.loadNeighbours(userBean.getId(), community.getId(),
                1, 3, 1);
        HousesBean housesBean = userModel.loadHousesBean();
        // With no stored house, an empty room ID is passed.
        view.loadUsers(community.getId(), housesBean == null ? "" : housesBean.getRoomID());
    }

    @Override
    public void onNotifyInfoClick(NotifyInfoBean notifyInfoBean) {
        CommunityBean community = userModel.loadCommunity();
        if (notifyInfoBean == null || community == null) {
            view.showMsg("数据错误!");
            return;
        }
        view.openWebView(notifyInfoBean.getHeading(), HttpModel.app().getString(R.string.SERVICE_WEB_URL) + "CommunityInfo/CommunityInfoDetail?CommunityId="
                + community.getId()
                + "&InfoId=" + notifyInfoBean.getInfoID());
    }

    @Override
    public void onRemindClick(String title) {
        CommunityBean community = userModel.loadCommunity();
        if (community == null) {
            return;
        }
        // reminds stays null until setMainPageInfo runs; an empty list lets the loop below simply
        // find nothing.
        if (reminds == null) {
            reminds = new ArrayList<>();
        }
        // Reminders are matched by heading text, so if two share a heading, the first in list
        // order opens.
        for (RemindBean remind : reminds) {
            if (title.equals(remind.getHeading())) {
                view.openWebView(remind.getHeading(), HttpModel.app().getString(R.string.SERVICE_WEB_URL) + "CommunityInfo/CommunityInfoDetail?CommunityId="
                        + community.getId()
                        + "&InfoId=" + remind.getInfoID());
                return;
            }
        }
    }

    @Override
    public void callManager() {
        if (!StringUtils.isEmpty(managerTel)) {
            view.callPhone(managerTel);
        } else {
            view.showMsg("未设置管家电话");
        }
    }

    @Override
    public void onMoreNotifyClick() {
        view.toNotifyList();
    }

    @Override
    public void onMoreNeighbourClick() {
        view.openChatBar();
    }

    @Override
    public void setManagerTel(String tel) {
        // A non-empty tel wins; otherwise the community's own tel is shown and stored. With no
        // saved community, managerTel is left unchanged, and callManager keeps using the old
        // value.
        if (!StringUtils.isEmpty(tel)) {
            view.setManagerTel(tel);
        } else {
            CommunityBean community = userModel.loadCommunity();
            if (community == null) {
                return;
            }
            view.setManagerTel(community.getTel());
            tel = community.getTel();
        }
        managerTel = tel;
    }

    @Override
    public void onPublishNeighbourClick() {
        view.toPublishNeighbour();
    }

    @Override
    public void setHouses(String data) {
        Gson gson = new Gson();
        // data is parsed as a JSON array of houses, and only the first entry is considered.
        List<HousesBean> housesBeans = gson.fromJson(data, new TypeToken<List<HousesBean>>() {
        }.getType());
        // An empty result or a null first house clears every stored house, so no house stays
        // bound.
        if (housesBeans == null || housesBeans.size() == 0) {
            //没有房屋,清空本地房屋信息
            userModel.deleteAllHousesBean();
            return;
        }
        HousesBean housesBean = housesBeans.get(0);
        if (housesBean == null) {
            userModel.deleteAllHousesBean();
            return;
        }
        CommunityBean communityBean = userModel.loadCommunity();
        if (communityBean == null) {
            return;
        }
        // A house from another community is not saved and all stored houses are cleared. For
        // example, community CommID "A" with house CommID "B" ends here.
        if (!communityBean.getCommID().equals(housesBean.getCommID())) {
            //房屋与小区不匹配,清空所有房屋信息
            userModel.deleteAllHousesBean();
            return;
        }
        //更新房屋信息到本地
        userModel.saveHousesBean(housesBean);
        view.loadUsers(communityBean.getId(), housesBean.getRoomID());
        view.showMessageDialog("已将房屋 （" + housesBean.getCommName() + housesBean.getRoomSign() + "） 设为当前绑定房屋");
    }

    @Override
    public void onHouseClick() {
        view.toHouseList();
    }

    @Override
    public void openDoor() {
        // The checks run in order (login, community, house), and the first missing item is
        // reported and stops the call.
        if (userModel.loadUserBean() == null) {
            view.showMsg("请先登录账号");
            return;
        }
        if (userModel.loadCommunity() == null) {
            view.showMsg("请先选择小区");
            return;
        }
        if (userModel.loadHousesBean() == null) {
            view.showMsg("请先添加房屋");
            return;
        }
        // The VERSION_TYPE string resource picks the Bluetooth door flow for one exact value and
        // the regular flow for every other value.
        if (App.getInstance().getString(R.string.VERSION_TYPE).equals("lichuang")) {
            view.toBleOpenDoor();
        } else {
            view.toOpenDoor();
        }
    }

    /**
     * Requests a visitor QR code from the community's CommID, the user's mobile and personCode. It
     * returns silently when any of these is missing, and it is called from setOpenBeans.
     */
    private void authDoor() {
        UserBean userBean = userModel.loadUserBean();
        CommunityBean communityBean = userModel.loadCommunity();
        if (userBean == null || communityBean == null) {
            return;
        }
        if (StringUtils.isEmpty(personCode)) {
            return;
        }
        view.loadVisitorQRCode(communityBean.getCommID(), userBean.getMobile(), personCode);
    }

    @Override
    public void setMainPageInfo(MainPageInfoBean bean) {
        if (bean == null) {
            return;
        }
        notifyInfos = bean.getInfos();
        if (notifyInfos == null) {
            notifyInfos = new ArrayList<>();
        }
        //轮播图片
        List<String> imagesPath = new ArrayList<>();
        List<NotifyInfoBean> slides = new ArrayList<>();
        // A notice reaches the banner only if it has an image URL. For example, from three notices
        // where only the second has an image, one slide is made, and banner position 0 maps to
        // that second notice.
        for (NotifyInfoBean notifyInfo : notifyInfos) {
            if (!StringUtils.isEmpty(notifyInfo.getImageUrl())) {
                imagesPath.add(notifyInfo.getImageUrl());
                slides.add(notifyInfo);
            }
        }
        // 轮播位置对应显示的图片,即带图的通知;内置图片没有对应的通知
        notifyInfos = slides;

        // With no image URLs, three built-in drawables are shown instead.
        if (imagesPath.size() == 0) {
            List<Integer> drawableIds = new ArrayList<>();
            drawableIds.add(R.mipmap.banner1);
            drawableIds.add(R.mipmap.banner2);
            drawableIds.add(R.mipmap.banner3);
            view.updateBanner(drawableIds);
        } else {
            view.updateBanner(imagesPath);
        }
        reminds = bean.getRemind();
        if (reminds == null) {
            reminds = new ArrayList<>();
        }
        view.setRemindList(reminds);
    }

    @Override
    public void setNeighbours(List<NeighbourBean> data) {
        if (data == null) {
            data = new ArrayList<>();
        }
        view.showNeighbours(data);
    }

    @Override
    public void onNeighbourAction(NeighbourBean bean, int position) {
        if (bean == null) {
            return;
        }
        UserBean userBean = userModel.loadUserBean();
        if (userBean == null) {
            view.showMsg("请重新登录");
            return;
        }
        // Toggles praise: a bean whose IsAgree is "1" sends 0, and any other value, null included,
        // sends 1.
        view.praiseNeighbour(bean.getID(), "1".equals(bean.getIsAgree()) ? 0 : 1, userBean.getId());
    }

    @Override
    public void onNeighbourClick(NeighbourBean bean) {
        if (bean == null) {
            return;
        }
        view.openPostDetails(bean);
    }

    @Override
    public void setOpenBeans(List<OpenBean> list) {
        // Only the first OpenBean's person code is used, and a null or empty list leaves
        // personCode unchanged.
        if (list != null && list.size() > 0) {
            personCode = list.get(0).getPersonCode();
            authDoor();
        }
    }

    @Override
    public void setDoorData(String data) {
        // Empty data is ignored, so no invitation screen opens.
        if (!StringUtils.isEmpty(data)) {
            view.openVisitorInvitation(data);
        }
    }

    /**
     * Passes the bean's secret key and physical number to JsBleClient, with 0 as the first
     * argument. A null bean is ignored.
     */
    private void initBle(OpenBean openBean) {
        if (openBean == null) {
            return;
        }
        //蓝牙信息初始化
        JsBleClient.setBleInitData(0, openBean.getSecretKey(), openBean.getPhysicalNo());
    }

    @Override
    public void setDoorDevices(List<JinDiDeViceBean> list) {
        // A null list is treated as empty, so the dialog still opens.
        if (list == null) {
            list = new ArrayList<>();
        }
        view.showOpenDoorDialog(list);
    }

    @Override
    public void onDoorDeviceClick(JinDiDeViceBean bean) {
        if (bean != null) {
            view.openDeviceDoor(String.valueOf(bean.getDeviceId()));
        }
    }

}
