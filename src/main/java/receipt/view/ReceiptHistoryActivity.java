/*
 * Shows the user's receipt history page by page in a pull-to-refresh list, with the record button
 * handing off to the presenter. The presenter is created and started in onCreate; initRecycleView
 * and initFresh must both run before any reply arrives, because setList, addList and onFinish use
 * the adapter and the refresh layout they create. Pages are requested through getReceiptHistory,
 * parsed here and passed back to the presenter through onReceiptsLoaded.
 */
package receipt.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import app.api.ServiceRequests;
import receipt.contract.ReceiptHistoryContract;
import receipt.presenter.ReceiptHistoryPresenterImpl;
import thwy.cust.android.R;
import thwy.cust.android.bean.Receipt.ReceiptHistoryBean;
import thwy.cust.android.ui.Base.BaseActivity;

/**
 * 缴费收据: the paged receipt history, with the way to the receipts open for invoicing.
 */
public class ReceiptHistoryActivity extends BaseActivity implements ReceiptHistoryContract.ReceiptHistoryView {

    private ReceiptHistoryContract.ReceiptHistoryPresenter presenter;
    private MaterialRefreshLayout refreshLayout;
    private ReceiptAdapter<ReceiptHistoryBean> adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        setContentView(R.layout.activity_receipt_history);
        presenter = new ReceiptHistoryPresenterImpl(this);
        // start comes after setContentView, so any view setup it triggers finds the layout's
        // views.
        presenter.start();
    }

    @Override
    public void initRecycleView() {
        adapter = new ReceiptAdapter<ReceiptHistoryBean>() {
            // Shows the date with the charge mode and the total amount; the state reads 已开票 only
            // when getIsInvoiced is exactly 1, and any other value reads 未开票.
            @Override
            void bind(View row, ReceiptHistoryBean bean) {
                ((TextView) row.findViewById(R.id.tv_receipt_date)).setText(bean.getBillsDate() + " " + bean.getChargeMode());
                ((TextView) row.findViewById(R.id.tv_receipt_amount)).setText(String.valueOf(bean.getTotalAmount()));
                ((TextView) row.findViewById(R.id.tv_receipt_state)).setText(bean.getIsInvoiced() == 1 ? "已开票" : "未开票");
                // History rows cannot be selected, so the checkbox in the shared row layout is
                // hidden.
                row.findViewById(R.id.iv_receipt_check).setVisibility(View.GONE);
            }
        };
        RecyclerView rvReceipt = findViewById(R.id.rv_receipt);
        rvReceipt.setLayoutManager(new LinearLayoutManager(this));
        rvReceipt.setAdapter(adapter);
    }

    @Override
    public void initFresh() {
        refreshLayout = findViewById(R.id.refresh_layout);
        // With load-more on, the listener routes a pull-down to presenter.refresh and a load-more
        // to presenter.loadMore.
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
    }

    @Override
    public void setList(List<ReceiptHistoryBean> list) {
        // The adapter keeps this list itself, so it must be mutable for later addList calls.
        adapter.setList(list);
    }

    @Override
    public void addList(List<ReceiptHistoryBean> list) {
        adapter.addList(list);
    }

    @Override
    public void onFresh() {
        // Starts a refresh from code, without the user pulling.
        refreshLayout.autoRefresh();
    }

    @Override
    public void getReceiptHistory(String commid, String userid, int pageIndex, int pageSize, String fType, String rid) {
        // The arguments are passed to the request in the same order; on success the data must be a
        // JSON array of history rows.
        addRequest(ServiceRequests.getReceHistory(commid, userid, pageIndex, pageSize, fType, rid), new BaseObserver() {
            @Override
            protected void onSuccess(boolean success, Object data) {
                super.onSuccess(success, data);
                if (success) {
                    // Gson parses data.toString(), so a JSONArray from BaseObserver is written out
                    // as text first. A parse error or an exception from the presenter is thrown
                    // out of onSuccess, and BaseObserver's catch reports it through onFailure.
                    presenter.onReceiptsLoaded(new Gson().<List<ReceiptHistoryBean>>fromJson(data.toString(), new TypeToken<List<ReceiptHistoryBean>>() {
                    }.getType()));
                } else {
                    // On failure the data is taken to be the service's message.
                    showMsg(data.toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg(msg);
            }

            // Nothing is shown at start; the refresh layout's own animation marks the load.
            @Override
            protected void onStart() {
            }

            @Override
            protected void onFinish() {
                // Both indicators are stopped, since the same request serves a pull and a
                // load-more and this code does not track which one started it.
                refreshLayout.finishRefresh();
                refreshLayout.finishRefreshLoadMore();
            }
        });
    }

    @Override
    public void toReceiptRecordActivity() {
        // No extras are passed; the record screen starts its own first load.
        startActivity(new Intent(this, ReceiptRecordActivity.class));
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
        findViewById(R.id.tv_record).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Left to the presenter; toReceiptRecordActivity is the view method that opens the
                // record screen.
                presenter.onRecordClick();
            }
        });
    }
}
