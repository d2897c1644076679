/*
 * Lets the user pick fee records to invoice. Records load page by page as on the history screen,
 * but with fee status "0". Each selection change rebuilds selectedIds from the clicked records,
 * updates the check-all icon and asks the view for the invoiceable amount. onAmountChanged shows
 * that amount and colors the next button, and onNextClick passes selectedIds on to the invoice
 * screen once at least one record is selected.
 */
package receipt.presenter;

import java.util.ArrayList;
import java.util.List;

import util.StringUtils;
import receipt.contract.ReceiptRecordContract.ReceiptRecordPresenter;
import receipt.contract.ReceiptRecordContract.ReceiptRecordView;
import thwy.cust.android.R;
import thwy.cust.android.bean.House.HousesBean;
import thwy.cust.android.bean.Receipt.ReceiptRecordBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;

public class ReceiptRecordPresenterImpl implements ReceiptRecordPresenter {

    private ReceiptRecordView view;
    private UserModel userModel;
    private UserBean userBean;
    private CommunityBean community;
    private int pageIndex;
    private boolean loadingMore;
    /**
     * Comma-separated FType|ReceID pairs of the clicked records, and an empty string when none are
     * selected.
     */
    private String selectedIds;
    private int pageSize;
    private double amount;
    private List<ReceiptRecordBean> receipts;

    public ReceiptRecordPresenterImpl(ReceiptRecordView view) {
        this.view = view;
        this.userModel = new UserModel();
        this.selectedIds = "";
        this.pageSize = 10;
        this.amount = 0;
    }

    @Override
    public void start() {
        view.initRecycleView();
        view.initListener();
        view.initRefresh();
    }

    @Override
    public void refresh() {
        loadingMore = false;
        this.pageIndex = 1;
        this.loadReceipts();
    }

    @Override
    public void loadMore() {
        loadingMore = true;
        this.pageIndex++;
        this.loadReceipts();
    }

    @Override
    public void loadReceipts() {
        userBean = userModel.loadUserBean();
        community = userModel.loadCommunity();

        if (userBean == null) {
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
        if (houses != null)
            view.getReceiptHistory(community.getId(), userBean.getId(), pageIndex, pageSize, "0", houses.getRoomID());
    }

    @Override
    public void onSelectionChanged(List<ReceiptRecordBean> receiptRecords) {
        if (receiptRecords == null)
            receiptRecords = new ArrayList<>();

        this.receipts = receiptRecords;

        selectedIds = "";
        // Starts true and turns false at the first unclicked record. Null entries neither clear it
        // nor add ids, so an empty list counts as all checked.
        boolean checkAll = true;
        for (ReceiptRecordBean receipt : receiptRecords) {
            if (receipt != null && !receipt.isClick() && checkAll)
                checkAll = false;
            if (receipt != null && receipt.isClick())
                selectedIds += receipt.getFType() + "|" + receipt.getReceID() + ",";
        }

        if (checkAll)
            view.setImViewResource(R.mipmap.checkbox_true);
        else
            view.setImViewResource(R.mipmap.checkbox_false);

        // Drops the trailing comma. Example: records (A,1) clicked, (B,2) not clicked and (C,3)
        // clicked give "A|1,C|3,", then "A|1,C|3", with check-all false.
        if (selectedIds.contains(","))
            selectedIds = selectedIds.substring(0, selectedIds.length() - 1);

        // Uses the community loaded by loadReceipts, and sends an empty string when nothing is
        // selected.
        view.getCanAmount(community.getId(), selectedIds);
    }

    @Override
    public void onReceiptsLoaded(List<ReceiptRecordBean> receiptRecords) {
        if (StringUtils.isEmpty(receiptRecords)) {
            receiptRecords = new ArrayList<>();
        }

        if (!loadingMore) {
            // A new first page resets the check-all icon to unchecked, while appended pages leave
            // the icon as it is.
            view.setImViewResource(R.mipmap.checkbox_false);
            view.setList(receiptRecords);
        } else {
            view.addList(receiptRecords);
        }
    }

    @Override
    public void onNextClick() {
        //是否选中项目
        if (StringUtils.isEmpty(selectedIds)) {
            view.showMsg("请选择费项");
            return;
        }
        view.toInvoiceActivity(selectedIds);
    }

    @Override
    public void onAmountChanged(double amount) {
        this.amount = amount;

        view.setAmountText("可开票金额：" + amount + "元");
        // Example: 12.5 shows as 可开票金额：12.5元 with the red button, while 0 or less uses the
        // white_d5 color.
        view.setBtNextColor(amount > 0 ? R.color.red_f42e32 : R.color.white_d5);
    }

}
