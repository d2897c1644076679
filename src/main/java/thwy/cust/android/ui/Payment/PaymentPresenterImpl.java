/*
 * Drives the bills screen. init sets up the view, loads the stored house and community, and opens
 * the unpaid tab. The tab choice asks the view to fetch either totals and unpaid fees or the
 * history. The raw JSON replies come back through the setters, which parse them into groups for
 * the view. The unpaid groups are kept so a pay tap can collect every selected fee across all
 * groups.
 */
package thwy.cust.android.ui.Payment;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import thwy.cust.android.bean.House.HousesBean;
import thwy.cust.android.bean.Payment.PaymentBillBean;
import thwy.cust.android.bean.Payment.PaymentBillGroupBean;
import thwy.cust.android.bean.Payment.PaymentFeesBean;
import thwy.cust.android.bean.Payment.PaymentFeesGroupBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.model.User.UserModel;

/**
 * 缴费: tab 0 lists the house's unpaid fees by group with their total, tab 1 its paid bills.
 */
public class PaymentPresenterImpl implements PaymentContract.PaymentPresenterApi {

    private PaymentContract.PaymentViewApi view;
    private UserModel userModel;
    private HousesBean house;
    private CommunityBean community;
    /**
     * Starts empty, so a pay tap before any fees arrive finds nothing selected and shows the
     * prompt.
     */
    private List<PaymentFeesGroupBean> feesGroups = new ArrayList<>();

    public PaymentPresenterImpl(PaymentContract.PaymentViewApi view, UserModel userModel) {
        this.view = view;
        this.userModel = userModel;
    }

    @Override
    public void init() {
        view.initTitleBar();
        view.initTabLayout();
        view.initRecyclerView();
        view.initListener();
        house = userModel.loadHousesBean();
        community = userModel.loadCommunity();
        // Without both a house and a community, every request below would lack its ids, so the
        // screen exits instead.
        if (house == null || community == null) {
            view.showMsg("请先绑定房屋");
            view.exit();
            return;
        }
        view.setTvHousetext(house.getCommName() + " " + house.getRoomName());
        // House and community must already be set here, because onTabSelected reads both.
        onTabSelected(0);
    }

    @Override
    public void onTabSelected(int position) {
        //0 未缴账单 1 历史账单
        view.setRlFeesVisible(position == 0 ? View.VISIBLE : View.GONE);
        view.setEbBillVisible(position == 0 ? View.GONE : View.VISIBLE);
        if (position == 0) {
            view.feesTotal(house.getCustID(), community.getId(), house.getRoomID());
            view.debtsfeesList(community.getId(), house.getRoomID());
        } else {
            view.feesHistoryList(community.getId(), house.getRoomID());
        }
    }

    @Override
    public void setFeesTotal(String s) {
        view.setTvAmountText(s);
    }

    @Override
    public void setDebtsFees(String s) {
        // Gson yields null for empty input or JSON null, and that case becomes an empty list.
        List<PaymentFeesGroupBean> groups = new Gson().fromJson(s, new TypeToken<List<PaymentFeesGroupBean>>() {
        }.getType());
        onFeesLoaded(groups == null ? new ArrayList<PaymentFeesGroupBean>() : groups);
    }

    @Override
    public void onFeesLoaded(List<PaymentFeesGroupBean> feesGroup) {
        // The same list object is kept, so selection flags later set on its beans are what
        // onPayClick reads.
        feesGroups = feesGroup;
        //默认不选中
        view.setFeesList(feesGroup, 0);
    }

    @Override
    public void setFeesHistory(String s) {
        List<PaymentBillGroupBean> groups = new Gson().fromJson(s, new TypeToken<List<PaymentBillGroupBean>>() {
        }.getType());
        view.setBillList(groups == null ? new ArrayList<PaymentBillGroupBean>() : groups);
    }

    @Override
    public void onPayClick() {
        ArrayList<PaymentFeesBean> selected = new ArrayList<>();
        // Walks every group. For example, groups of 2 and 3 fees with one selected in each give a
        // list of 2.
        for (PaymentFeesGroupBean group : feesGroups) {
            for (PaymentFeesBean bean : group.getFees()) {
                if (bean.isSelect()) {
                    selected.add(bean);
                }
            }
        }
        // An empty selection stops here with a prompt instead of opening the bill page.
        if (selected.size() == 0) {
            view.showMsg("请选择要缴纳的费用");
            return;
        }
        view.toBillInfoActivity(selected);
    }

    @Override
    public void onBillClick(PaymentBillBean bean) {
        view.toBillInfoActivity(bean);
    }
}
