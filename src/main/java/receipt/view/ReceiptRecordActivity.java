/*
 * Lists receipts open for invoicing and lets the user tick rows one by one or all at once. The
 * selection lives in each bean's click flag, so a refresh that replaces the list replaces those
 * flags as well. After every change the whole list goes to presenter.onSelectionChanged.
 * getCanAmount fetches the amount the service allows and passes it to presenter.onAmountChanged,
 * and setAmountText, setBtNextColor and setImViewResource paint the results. toInvoiceActivity
 * opens the invoice form with the ids it is given, and the first page loads as soon as initRefresh
 * runs.
 */
package receipt.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import app.api.ServiceRequests;
import receipt.contract.ReceiptRecordContract;
import receipt.presenter.ReceiptRecordPresenterImpl;
import thwy.cust.android.R;
import thwy.cust.android.bean.Receipt.ReceiptRecordBean;
import thwy.cust.android.ui.Base.BaseActivity;

/**
 * 开票: receipts not yet invoiced; the chosen ones show the amount that can be invoiced.
 */
public class ReceiptRecordActivity extends BaseActivity implements ReceiptRecordContract.ReceiptRecordView {

    private ReceiptRecordContract.ReceiptRecordPresenter presenter;
    private MaterialRefreshLayout refreshLayout;
    private ReceiptAdapter<ReceiptRecordBean> adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        setContentView(R.layout.activity_receipt_record);
        presenter = new ReceiptRecordPresenterImpl(this);
        presenter.start();
    }

    @Override
    public void initRecycleView() {
        adapter = new ReceiptAdapter<ReceiptRecordBean>() {
            @Override
            void bind(View row, final ReceiptRecordBean bean) {
                ((TextView) row.findViewById(R.id.tv_receipt_date)).setText(bean.getBillsDate() + " " + bean.getChargeMode());
                ((TextView) row.findViewById(R.id.tv_receipt_amount)).setText(String.valueOf(bean.getTotalAmount()));
                ((ImageView) row.findViewById(R.id.iv_receipt_check)).setImageResource(bean.isClick() ? R.mipmap.checkbox_true : R.mipmap.checkbox_false);
                // The listener is set again on every bind, so a recycled row always toggles the
                // bean it is showing now.
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bean.setClick(!bean.isClick());
                        // Every row is redrawn so each checkbox image follows its flag; list is
                        // the adapter's own field, passed whole so the presenter sees every row's
                        // state.
                        notifyDataSetChanged();
                        presenter.onSelectionChanged(list);
                    }
                });
            }
        };
        RecyclerView rvReceipt = findViewById(R.id.rv_receipt);
        rvReceipt.setLayoutManager(new LinearLayoutManager(this));
        rvReceipt.setAdapter(adapter);
    }

    @Override
    public void initRefresh() {
        refreshLayout = findViewById(R.id.refresh_layout);
        refreshLayout.setLoadMore(true);
        refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                presenter.refresh();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                presenter.loadMore();
            }
        });
        // Comes after setMaterialRefreshListener so the first refresh reaches the presenter.
        refreshLayout.autoRefresh();
    }

    @Override
    public void setList(List<ReceiptRecordBean> list) {
        adapter.setList(list);
    }

    @Override
    public void addList(List<ReceiptRecordBean> list) {
        adapter.addList(list);
    }

    @Override
    public void getReceiptHistory(String commid, String userid, int pageIndex, int pageSize, String fType, String rid) {
        addRequest(ServiceRequests.getReceHistory(commid, userid, pageIndex, pageSize, fType, rid), new BaseObserver() {
            @Override
            protected void onSuccess(boolean success, Object data) {
                super.onSuccess(success, data);
                if (success) {
                    // Parsed like the history screen, but into ReceiptRecordBean; a parse error or
                    // an exception from the presenter is reported through BaseObserver's catch as
                    // a failure.
                    presenter.onReceiptsLoaded(new Gson().<List<ReceiptRecordBean>>fromJson(data.toString(), new TypeToken<List<ReceiptRecordBean>>() {
                    }.getType()));
                } else {
                    showMsg(data.toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg(msg);
            }

            @Override
            protected void onStart() {
            }

            @Override
            protected void onFinish() {
                refreshLayout.finishRefresh();
                refreshLayout.finishRefreshLoadMore();
            }
        });
    }

    /**
     * Sets the select-all icon; resId is an image resource, such as the checkbox images the rows
     * use.
     */
    @Override
    public void setImViewResource(int resId) {
        ((ImageView) findViewById(R.id.iv_check_all)).setImageResource(resId);
    }

    @Override
    public void getCanAmount(String commid, String menuIds) {
        // This request shows the progress view, while list loads rely on the refresh animation
        // instead.
        addRequest(ServiceRequests.getCanInvoiceAmount(commid, menuIds), new BaseObserver() {
            @Override
            protected void onSuccess(boolean success, Object data) {
                super.onSuccess(success, data);
                if (success) {
                    // The data must be a number or numeric text, or parseDouble throws and
                    // BaseObserver reports the error. Example: the JSON number 120 arrives as an
                    // Integer whose text "120" parses to 120.0.
                    presenter.onAmountChanged(Double.parseDouble(data.toString()));
                } else {
                    showMsg(data.toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg(msg);
            }

            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
            }
        });
    }

    @Override
    public void toInvoiceActivity(String ids) {
        Intent intent = new Intent(this, InvoiceActivity.class);
        // The ids travel as one string under "mReceiptId", in the intent that InvoiceActivity
        // passes to its presenter.
        intent.putExtra("mReceiptId", ids);
        startActivity(intent);
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public void initListener() {
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.iv_check_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //全选或全不选
                boolean all = true;
                // Example: with three rows and two ticked, all ends false and every row becomes
                // ticked; only when every row is already ticked does a click clear them all. An
                // empty list leaves all true and changes nothing.
                for (ReceiptRecordBean bean : adapter.list) {
                    all &= bean.isClick();
                }
                for (ReceiptRecordBean bean : adapter.list) {
                    bean.setClick(!all);
                }
                adapter.notifyDataSetChanged();
                // The presenter is told once for the whole batch, not once per row.
                presenter.onSelectionChanged(adapter.list);
            }
        });
        findViewById(R.id.bt_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onNextClick();
            }
        });
    }

    @Override
    public void setBtNextColor(int resId) {
        // resId names a color resource, not a color value; ContextCompat turns it into the color.
        findViewById(R.id.bt_next).setBackgroundColor(ContextCompat.getColor(this, resId));
    }

    @Override
    public void setAmountText(String text) {
        ((TextView) findViewById(R.id.tv_amount)).setText(text);
    }
}
