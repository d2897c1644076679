/*
 * Manages door-card selection for opening doors. Cards arrive through onDoorCardsLoaded and are
 * cached in openList, and the first card is kept as selectedOpen for visitor QR codes. A tap on
 * open sets openRequested. It then opens directly when exactly one card is cached, shows a picker
 * when there are several, or requests cards when none are cached. openRequested gates both
 * openDoor and whether newly loaded cards are shown; onRetry and showVisitorQrCode clear it.
 */
package door.presenter;

import java.util.ArrayList;
import java.util.List;

import door.contract.OpenDoorPresenter;
import door.view.OpenDoorView;
import util.StringUtils;
import thwy.cust.android.bean.House.HousesBean;
import thwy.cust.android.bean.OpenDoor.OpenBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;

public class OpenDoorPresenterImpl implements OpenDoorPresenter {

    private OpenDoorView view;
    private UserModel userModel;
    private UserBean user;
    private CommunityBean community;
    private List<OpenBean> openList;
    private OpenBean selectedOpen;
    /**
     * Set by onOpenClick and onOpenAllClick, cleared by onRetry and showVisitorQrCode, and false
     * from construction.
     */
    private boolean openRequested;

    public OpenDoorPresenterImpl(OpenDoorView view) {
        this.view = view;
        this.userModel = new UserModel();
        this.openRequested = false;
    }

    @Override
    public void start() {
        user = userModel.loadUserBean();
        community = userModel.loadCommunity();

        view.initActionBar();
        view.initListener();

        if (openList != null && openList.size() > 0) {
            selectedOpen = openList.get(0);
        } else {
            //获取开门卡片
            loadDoorCards();
        }
    }

    @Override
    public void onRetry() {
        openRequested = false;
        loadDoorCards();
    }

    @Override
    public void onOpenClick() {
        openRequested = true;

        if (openList != null && openList.size() > 0) {

            // Example: one cached card opens straight away through openDoor, while three cached
            // cards go to showOpenList for the user to pick.
            if (openList.size() == 1)

                //只有一张卡片直接开门
                openDoor(openList.get(0));
            else if (openList.size() > 1)

                //超过一张卡片显示选择界面
                view.showOpenList(openList);
        } else {
            //获取开门卡片
            loadDoorCards();
        }

    }

    /**
     * 加载开门卡片
     */
    @Override
    public void loadDoorCards() {
        // The request is skipped when either the saved house or the community loaded in start is
        // null.
        HousesBean houseBean = userModel.loadHousesBean();

        if (houseBean != null && community != null)
            view.getDoorCardList(community.getCommID(), houseBean.getCustMobile());

    }

    @Override
    public void onDoorCardsLoaded(List<OpenBean> cards) {
        if (cards == null)
            cards = new ArrayList<>();
        openList = cards;

        if (cards.size() > 0)
            selectedOpen = cards.get(0);

        // When loading was triggered by an open tap with no cached cards, the loaded list is
        // always shown, even with one card or none, rather than opening directly.
        if (openRequested)
            view.showOpenList(cards);
    }

    @Override
    public void openDoor(OpenBean open) {
        // A card picked from the list only opens while openRequested is still true, so a pick made
        // after showVisitorQrCode or onRetry is ignored.
        if (open != null && openRequested) {
            view.open(open.getDoorId(), open.getCardId());
        }
    }

    @Override
    public void showVisitorQrCode() {
        openRequested = false;

        if (selectedOpen == null) {
            view.showMsg("请刷新门禁");
            return;
        }

        if(community != null)
            view.getVisitorQRCode(community.getCommID(), selectedOpen.getCardId(), selectedOpen.getPersonCode());
    }

    @Override
    public void onScanResult(String result) {
        if (!StringUtils.isEmpty(result))
            view.toQrCodeActivity(result);
    }

    @Override
    public void onOpenAllClick() {
        openRequested = true;
        if (openList != null && openList.size() > 0) {

            if (openList.size() == 1)
                //只有一张卡片直接开门
                openDoor(openList.get(0));
            else if (openList.size() > 1)
                //超过一张卡片显示选择界面
                view.showOpenList(openList);
        } else {
            //获取开门卡片
            loadDoorCards();
        }

    }
}
