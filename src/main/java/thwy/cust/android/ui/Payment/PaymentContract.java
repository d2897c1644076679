/*
 * Declares the contract between a payment screen's view and its presenter. PaymentViewApi lists
 * the setup steps, visibility and text setters, list setters, navigation and data-loading calls a
 * view must offer. PaymentPresenterApi lists the events a view forwards back, such as tab changes,
 * pay and bill clicks, and string results for fees totals, debts and history. PaymentMarker
 * declares no members.
 */
package thwy.cust.android.ui.Payment;

import java.util.ArrayList;
import java.util.List;

import thwy.cust.android.bean.Payment.PaymentBillBean;
import thwy.cust.android.bean.Payment.PaymentBillGroupBean;
import thwy.cust.android.bean.Payment.PaymentFeesBean;
import thwy.cust.android.bean.Payment.PaymentFeesGroupBean;
import thwy.cust.android.ui.Base.BaseView;

public interface PaymentContract {
    interface PaymentMarker {}

    interface PaymentViewApi extends BaseView {

        void initTitleBar();

        void initTabLayout();

        void initRecyclerView();

        void initListener();

        void setEbBillVisible(int visibility);

        void setCanSelected(boolean canSelected);

        void setTvHousetext(String houseText);

        void setRlFeesVisible(int visibility);

        void exit();

        /**
         * Receives the bills grouped for display; a bill chosen from it comes back through
         * onBillClick and then toBillInfoActivity(PaymentBillBean).
         */
        void setBillList(List<PaymentBillGroupBean> billGroupBeen);

        void toBillInfoActivity(PaymentBillBean bean);

        /**
         * The first selectedCount groups are shown selected.
         */
        void setFeesList(List<PaymentFeesGroupBean> groupBeen, int selectedCount);

        void feesTotal(String custId, String communityId, String roomId);

        void toBillInfoActivity(ArrayList<PaymentFeesBean> beans);

        void setFeesSelectAll(boolean selectAll);

        void setTvAmountText(String amountText);

        /**
         * Takes a community id and a room id but no customer id, unlike feesTotal.
         */
        void debtsfeesList(String communityId, String roomId);

        void feesHistoryList(String communityId, String roomId);

    }

    interface PaymentPresenterApi {

        void onTabSelected(int position);

        void init();

        void onPayClick();

        void setFeesTotal(String s);

        void setDebtsFees(String s);

        void onFeesLoaded(List<PaymentFeesGroupBean> feesGroup);

        void setFeesHistory(String s);

        void onBillClick(PaymentBillBean bean);
    }
}
