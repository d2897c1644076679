/*
 * Loads the receipt history one page of ten at a time. refresh resets to page 1 and loadMore
 * advances the page, and each records in loadingMore whether the next result should replace or
 * extend the list. loadReceipts re-reads the user, community and house on every call, and a
 * missing user or community shows a message and closes the screen.
 */
package receipt.presenter;

import java.util.ArrayList;
import java.util.List;

import util.StringUtils;
import receipt.contract.ReceiptHistoryContract.ReceiptHistoryPresenter;
import receipt.contract.ReceiptHistoryContract.ReceiptHistoryView;
import thwy.cust.android.bean.House.HousesBean;
import thwy.cust.android.bean.Receipt.ReceiptHistoryBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;

public class ReceiptHistoryPresenterImpl implements ReceiptHistoryPresenter {

    private ReceiptHistoryView view;
    private UserModel userModel;
    private int pageIndex;
    /**
     * Decides in onReceiptsLoaded whether the results go to setList or addList.
     */
    private boolean loadingMore;
    private int pageSize;

    public ReceiptHistoryPresenterImpl(ReceiptHistoryView view) {
        this.view = view;
        this.userModel = new UserModel();
        this.pageSize = 10;
    }

    @Override
    public void start() {
        view.initRecycleView();
        view.initListener();
        view.initFresh();
        view.onFresh();

    }

    @Override
    public void refresh() {
        loadingMore = false;
        this.pageIndex = 1;

        loadReceipts();
    }

    @Override
    public void loadMore() {
        loadingMore = true;
        this.pageIndex++;

        loadReceipts();
    }

    @Override
    public void loadReceipts() {
        UserBean user = userModel.loadUserBean();
        CommunityBean community = userModel.loadCommunity();

        if (user == null) {
            view.showMsg("登录失效请从新登录");
            view.exit();
            return;
        }
        if (community == null) {
            view.showMsg("请选择小区");
            view.exit();
            return;
        }

        HousesBean houses = userModel.loadHousesBean();
        // With no saved house, nothing is requested and no message is shown. The fee status is
        // sent as an empty string here, while the record screen sends "0".
        if (houses != null)
            view.getReceiptHistory(community.getId(), user.getId(), pageIndex, pageSize, "", houses.getRoomID());
    }

    @Override
    public void onRecordClick() {
        view.toReceiptRecordActivity();
    }

    @Override
    public void onReceiptsLoaded(List<ReceiptHistoryBean> receipts) {
        if (StringUtils.isEmpty(receipts)) {
            receipts = new ArrayList<>();
        }


        // Example: refresh followed by two loadMore calls requests pages 1, 2 and 3; page 1
        // replaces the rows, and pages 2 and 3 are appended.
        if (!loadingMore) {
            view.setList(receipts);
        } else {
            view.addList(receipts);
        }
    }
}
