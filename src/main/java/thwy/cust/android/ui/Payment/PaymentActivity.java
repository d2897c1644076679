/*
 * Lists a room's bills and fees and leads to bill details or payment. Two tabs switch between
 * unpaid and history bills, an expandable list shows grouped bills, and a fee list can be made
 * selectable. The presenter obtained from the component drives everything after init. It asks this
 * view to fetch totals, unpaid fees or history and receives each reply as a raw string through its
 * set methods. The view renders what the presenter gives it and forwards tab, bill and pay clicks
 * back.
 */
package thwy.cust.android.ui.Payment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ExpandableListView;

import com.chainstrong.httpmodel.base.BaseObserver;

import java.util.ArrayList;
import java.util.List;

import adapter.PayBillAdapter;
import adapter.PayFeesAdapter;

import app.api.ServiceRequests;

import app.databinding.PaymentBinding;

import util.DensityUtil;

import thwy.cust.android.R;
import thwy.cust.android.bean.Payment.PaymentBillBean;
import thwy.cust.android.bean.Payment.PaymentBillGroupBean;
import thwy.cust.android.bean.Payment.PaymentFeesBean;
import thwy.cust.android.bean.Payment.PaymentFeesGroupBean;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.BaseActivity;
import thwy.cust.android.ui.BillInfo.BillInfoActivity;

/**
 * 缴费
 */
public class PaymentActivity extends BaseActivity implements PaymentContract.PaymentViewApi {
    private PaymentBinding binding;
    private PaymentContract.PaymentPresenterApi presenter;
    private PayBillAdapter billAdapter;
    private PayFeesAdapter feesAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_payment);
        PaymentComponent component = PaymentComponentImpl.builder()
                .appComponent(getAppComponent())
                .activityModule(new ActivityModule(this))
                .paymentModule(new PaymentModule(this))
                .build();
        // init is called only after the binding is set, since every view method here uses it.
        presenter = component.getPresenter();
        presenter.init();
    }

    @Override
    public void initTitleBar() {
        //TitleBar设置
        Drawable drawableLeft = ContextCompat.getDrawable(this, R.mipmap.title_back_white);
        // A 20 dp square, in pixels for the current density, is required because
        // setCompoundDrawables draws with the drawable's own bounds.
        drawableLeft.setBounds(0, 0, (int) DensityUtil.dip2px(this, 20.0F), (int) DensityUtil.dip2px(this, 20.0F));
        binding.tvBack.setCompoundDrawables(drawableLeft, null, null, null);
    }

    @Override
    public void initTabLayout() {
        //未缴账单、历史账单
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("").setIcon(R.drawable.drawable_payment_unpaid_bill));
        // Tabs get positions in the order they are added: the one above is 0 and this one is 1.
        // onTabSelected hands that position to the presenter.
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("").setIcon(R.drawable.drawable_payment_history_bill));
        //切换账单类型
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                presenter.onTabSelected(tab.getPosition());
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void initRecyclerView() {
        billAdapter = new PayBillAdapter(this);
        binding.ebBill.setNestedScrollingEnabled(true);
        binding.ebBill.setAdapter(billAdapter);
        binding.ebBill.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning false lets the list perform its default expand or collapse on group
                // taps.
                return false;
            }
        });
        binding.ebBill.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // The child is looked up through the adapter's own grouping, so positions refer to
                // the data last passed to setBillList.
                PaymentBillBean bean = billAdapter.getChildBill(groupPosition, childPosition);
                presenter.onBillClick(bean);
                return true;
            }
        });
        feesAdapter = new PayFeesAdapter(this);
        // Fees start unselectable. setCanSelected later turns selection and nested scrolling on or
        // off together.
        feesAdapter.setSelectable(false);
        binding.rvFees.setAdapter(feesAdapter);
    }

    @Override
    public void initListener() {
        binding.tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onPayClick();
            }
        });
    }

    @Override
    public void setCanSelected(boolean canSelected) {
        binding.rvFees.setNestedScrollingEnabled(canSelected);
        feesAdapter.setSelectable(canSelected);
    }

    @Override
    public void setBillList(List<PaymentBillGroupBean> list) {
        billAdapter.setData(list);
    }

    /**
     * Opens the detail screen for one bill under the param_payment_bill_bean key. The list
     * overload below uses param_payment_fees_bean_list instead.
     */
    @Override
    public void toBillInfoActivity(PaymentBillBean bean) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, BillInfoActivity.class);
        intent.putExtra("param_payment_bill_bean", bean);
        startActivity(intent);
    }

    /**
     * Fetches fee statistics for the customer, community and room. A successful reply reaches the
     * presenter as a string. A reply with success false has its data shown as the message.
     */
    @Override
    public void feesTotal(String custId,String communityId,String roomId) {
        ServiceRequests serviceRequests = new ServiceRequests();
        addRequest(serviceRequests.getFeesStatistics(custId,communityId,roomId),
                new BaseObserver() {
                    @Override
                    protected void onSuccess(boolean success, Object data) {
                        super.onSuccess(success, data);
                        if(success) {
                            // The reply is passed as raw text, with no JSON parsing here, unlike
                            // PayActivity's Gson handling.
                            presenter.setFeesTotal(data.toString());
                        } else {
                            showMsg(data.toString());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError, String errMsg) {
                        showMsg(errMsg);
                    }

                    @Override
                    protected void onStart() {
                        setProgressVisible(true);
                    }

                    @Override
                    protected void onFinish() {
                        setProgressVisible(false);
                    }
                }
        );
    }

    @Override
    public void setTvAmountText(String amountText) {
        binding.tvAmount.setText(amountText);
    }

    /**
     * Same request pattern as feesTotal, for the unpaid fees of a community and room, delivered to
     * setDebtsFees.
     */
    @Override
    public void debtsfeesList(String communityId,  String roomId) {
        ServiceRequests serviceRequests = new ServiceRequests();
        addRequest(serviceRequests.getDebtsFeesList(communityId, roomId),
                new BaseObserver() {
                    @Override
                    protected void onSuccess(boolean success, Object data) {
                        super.onSuccess(success, data);
                        if(success) {
                            presenter.setDebtsFees(data.toString());
                        } else {
                            showMsg(data.toString());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError, String errMsg) {
                        showMsg(errMsg);
                    }

                    @Override
                    protected void onStart() {
                        setProgressVisible(true);
                    }

                    @Override
                    protected void onFinish() {
                        setProgressVisible(false);
                    }
                }
        );
    }

    /**
     * Same pattern again for payment history, delivered to setFeesHistory.
     */
    @Override
    public void feesHistoryList(String communityId, String roomId) {
        ServiceRequests serviceRequests = new ServiceRequests();
        addRequest(serviceRequests.getFeesHistoryList(communityId, roomId),
                new BaseObserver() {
                    @Override
                    protected void onSuccess(boolean success, Object data) {
                        super.onSuccess(success, data);
                        if(success) {
                            presenter.setFeesHistory(data.toString());
                        } else {
                            showMsg(data.toString());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError, String errMsg) {
                        showMsg(errMsg);
                    }

                    @Override
                    protected void onStart() {
                        setProgressVisible(true);
                    }

                    @Override
                    protected void onFinish() {
                        setProgressVisible(false);
                    }
                }
        );
    }

    @Override
    public void setTvHousetext(String housetext) {
        binding.tvHouse.setText(housetext);
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public void setFeesList(List<PaymentFeesGroupBean> list, int selectedCount) {
        feesAdapter.setData(list);
        feesAdapter.setSelectedCount(selectedCount);
    }

    @Override
    public void setFeesSelectAll(boolean toAll) {
    }

    @Override
    public void setRlFeesVisible(int visibility) {
        binding.rlFees.setVisibility(visibility);
    }

    @Override
    public void setEbBillVisible(int visibility) {
        binding.ebBill.setVisibility(visibility);
    }

    /**
     * Fee beans travel as a parcelable list extra, so each PaymentFeesBean must be Parcelable for
     * this call to compile.
     */
    @Override
    public void toBillInfoActivity(ArrayList<PaymentFeesBean> list) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, BillInfoActivity.class);
        intent.putParcelableArrayListExtra("param_payment_fees_bean_list", list);
        startActivity(intent);
    }

    /**
     * 重写物理返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of Back is consumed, and it closes the screen directly. Every other
        // key goes to the default handling.
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

}
