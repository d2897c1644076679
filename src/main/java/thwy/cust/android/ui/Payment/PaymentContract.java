package thwy.cust.android.ui.Payment;

import java.util.ArrayList;
import java.util.List;

import thwy.cust.android.bean.Payment.PaymentBillBean;
import thwy.cust.android.bean.Payment.PaymentBillGroupBean;
import thwy.cust.android.bean.Payment.PaymentFeesBean;
import thwy.cust.android.bean.Payment.PaymentFeesGroupBean;
import thwy.cust.android.ui.Base.BaseView;

/**
 * Groups the view and presenter contracts for the bill and fee list screen.
 */
public interface PaymentContract {
    /**
     * Declares no methods, so it only tags types.
     */
    interface PaymentMarker {}

    interface PaymentViewApi extends BaseView {

        void initTitleBar();

        void initTabLayout();

        void initRecyclerView();

        void initListener();

        void setEbBillVisible(int i);

        void setCanSelected(boolean b);

        void setTvHousetext(String s);

        void setRlFeesVisible(int gone);

        void exit();

        void setBillList(List<PaymentBillGroupBean> billGroupBeen);

        /**
         * Opens details for one bill. The overload below opens them for a list of fee entries.
         */
        void toBillInfoActivity(PaymentBillBean bean);

        /**
         * xiaoquBillType is passed through with the groups so the view can choose how to show
         * them.
         */
        void setFeesList(List<PaymentFeesGroupBean> groupBeen, int xiaoquBillType);

        void feesTotal(String payType, String summary, String monthList);

        void toBillInfoActivity(ArrayList<PaymentFeesBean> beans);

        void setFeesSelectAll(boolean b);

        void setTvAmountText(String s);

        void debtsfeesList(String href, String houseId);

        void feesHistoryList(String href, String houseId);

    }

    interface PaymentPresenterApi {

        void onTabSelected(int billId);

        void init();

        void onPayClick();

        void setFeesTotal(String s);

        void setDebtsFees(String s);

        void onFeesLoaded(List<PaymentFeesGroupBean> feesGroup);

        void setFeesHistory(String s);

        void onBillClick(PaymentBillBean bean);
    }
}
