/*
 * Collects the invoice details from the form and passes them to the presenter, which is built in
 * onCreate and given the launching intent. getMakeInvoice is the view method that sends the
 * request, shows the reply's message and closes the screen when the reply reports success. The
 * progress view stays up from subscription until the request completes or fails.
 */
package receipt.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;

import com.chainstrong.httpmodel.base.BaseObserver;

import app.api.ServiceRequests;
import receipt.contract.InvoiceContract;
import receipt.presenter.InvoicePresenterImpl;
import thwy.cust.android.R;
import thwy.cust.android.ui.Base.BaseActivity;

/**
 * 开具发票: the invoice form for the receipts chosen on the previous screen.
 */
public class InvoiceActivity extends BaseActivity implements InvoiceContract.InvoiceView {

    private InvoiceContract.InvoicePresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        setContentView(R.layout.activity_invoice);
        presenter = new InvoicePresenterImpl(this);
        // The intent comes from ReceiptRecordActivity, which puts the chosen receipt ids under
        // "mReceiptId".
        presenter.init(getIntent());
    }

    /**
     * Reads a form field with surrounding spaces trimmed; the id must belong to an EditText, or
     * the cast fails.
     */
    private String text(int id) {
        return ((EditText) findViewById(id)).getText().toString().trim();
    }

    @Override
    public void initListener() {
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.bt_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field is passed as an empty string, never null.
                presenter.submitInvoice(text(R.id.et_header), text(R.id.et_tax_no), text(R.id.et_mobile), text(R.id.et_mail),
                        text(R.id.et_addr), text(R.id.et_bank), text(R.id.et_bank_no), text(R.id.et_remark));
            }
        });
    }

    @Override
    public void getMakeInvoice(String commId, String receId, String header, String taxNo, String mobile, String mail,
                               String addr, String bank, String bankNo, String remark) {
        // The request takes bank and bank number before the address, unlike this method's
        // parameters, so keep both orders in step when changing either signature.
        addRequest(ServiceRequests.makeInvoice(commId, receId, header, taxNo, mobile, mail, bank, bankNo, addr, remark), new BaseObserver() {
            @Override
            protected void onSuccess(boolean success, Object data) {
                super.onSuccess(success, data);
                // The data is shown whether or not the call succeeded, so the service's message
                // reaches the user either way.
                showMsg(data.toString());
                if (success) {
                    exit();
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
    public void exit() {
        finish();
    }
}
