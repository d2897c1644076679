/*
 * Pairs the home screen's view and presenter interfaces with a contract that supplies the view.
 * The View side declares display updates and also actions it carries out itself, including the
 * load* requests and open* navigations. The Presenter receives clicks, and receives data through
 * its set* methods. The interfaces fix no call order between the two.
 */
package app.home;

import java.util.List;

import thwy.cust.android.bean.Community.NotifyInfoBean;
import thwy.cust.android.bean.Neighbour.NeighbourBean;
import thwy.cust.android.bean.News.MainPageInfoBean;
import thwy.cust.android.bean.News.RemindBean;
import thwy.cust.android.bean.OpenDoor.JinDiDeViceBean;
import thwy.cust.android.bean.OpenDoor.OpenBean;
import thwy.cust.android.bean.Select.CommunityBean;

/**
 * 首页: IndexFragment 是 View，HomePresenter 是 Presenter。
 */
public interface HomeContract {

    interface View {
        void showMsg(String msg);

        void setProgressVisible(boolean visible);

        void initBanner();

        void initRefresh();

        void initAdapter();

        void bindListeners();

        void setTopIcon(int resId);

        void setTopText(String topText);

        void updateBanner(List<?> list);

        void setRemindList(List<RemindBean> remindList);

        void showNeighbours(List<NeighbourBean> list);

        /**
         * Load requests are declared on the view. The Presenter side offers set* entry points for
         * main page info, neighbours, houses, door data, open beans and door devices.
         */
        void loadMainPage(String communityID);

        void loadNeighbours(String userID, String communityID, int page, int pageSize, int isRecommend);

        /**
         * agreeFlag is a plain int, and this interface does not fix which values it may take.
         */
        void praiseNeighbour(String infoID, int agreeFlag, String userID);

        void openPostDetails(NeighbourBean bean);

        void openWebView(String title, String url);

        void openSelectCity();

        void loadUsers(String communityID, String roomID);

        void setManagerTel(String tel);

        void loadHouses(String communityID, String userID, String mobile);

        void showMessageDialog(String msg);

        void callPhone(String phone);

        void loadOpenDoors(String communityID, String userID);

        void loadVisitorQRCode(String commId, String mobile, String personCode);

        void openVisitorInvitation(String url);

        void loadDevices(String communityID, String userID);

        void showOpenDoorDialog(List<JinDiDeViceBean> list);

        void openDeviceDoor(String deviceId);

        void submitNeighbour(String title, String content, String images);

        void openChatBar();

        void openAllWork();

        void openPayment();

        void openParcel();

        void openOpinion();

        void openHint();

        void openCaller();

        void openRequestCaller();

        // 首页没有按钮调到下面这些(onMessageClick、onScanClick、onMoreNotifyClick、
        // onPublishNeighbourClick、onHouseClick、openDoor 无人调用)，首页不处理
        default void toMessage() {
        }

        default void toScan() {
        }

        default void toNotifyList() {
        }

        default void toPublishNeighbour() {
        }

        default void toHouseList() {
        }

        default void toOpenDoor() {
        }

        default void toBleOpenDoor() {
        }
    }

    /**
     * Receives View events such as banner positions, clicked beans and remind titles, and receives
     * data through the set* methods. init and loadData take no arguments, so whatever they need
     * must already be held by the implementation.
     */
    interface Presenter {
        void init();

        void loadData();

        void onBannerClick(int position);

        void onMessageClick();

        void onScanClick();

        void onCommunityClick();

        void setCommunity(CommunityBean community);

        void onNotifyInfoClick(NotifyInfoBean notifyInfoBean);

        void onRemindClick(String title);

        void callManager();

        void onMoreNotifyClick();

        void onMoreNeighbourClick();

        void setManagerTel(String tel);

        void onPublishNeighbourClick();

        /**
         * setHouses and setDoorData take raw String data, unlike the other setters, which take
         * beans or bean lists. Parsing that text is left to the implementation.
         */
        void setHouses(String data);

        void onHouseClick();

        void openDoor();

        void setMainPageInfo(MainPageInfoBean bean);

        void setNeighbours(List<NeighbourBean> data);

        /**
         * Has the same bean-and-position shape as
         * NeighbourAdapter.NeighbourItemListener.onAgreeClick.
         */
        void onNeighbourAction(NeighbourBean bean, int position);

        void onNeighbourClick(NeighbourBean bean);

        void setOpenBeans(List<OpenBean> list);

        void setDoorData(String data);

        void setDoorDevices(List<JinDiDeViceBean> list);

        void onDoorDeviceClick(JinDiDeViceBean bean);
    }

    /**
     * Declares a single method returning the home View. IndexComponent gets the View through
     * IndexModuleProvideViewFactory rather than calling this directly.
     */
    interface IndexModuleContract {
        View provideView();
    }
}
