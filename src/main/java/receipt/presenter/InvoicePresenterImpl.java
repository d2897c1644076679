/*
 * Validates and submits an invoice request for one receipt. init takes the receipt id from the
 * intent and the community from the saved user data. If either is missing it shows an error and
 * closes the screen; otherwise it wires the form listeners. submitInvoice checks the required
 * fields and hands every value, with empty ones turned into "", to the view's getMakeInvoice
 * request.
 */
package receipt.presenter;

import android.content.Intent;

import util.StringUtils;
import receipt.contract.InvoiceContract.InvoicePresenter;
import receipt.contract.InvoiceContract.InvoiceView;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.model.User.UserModel;

public class InvoicePresenterImpl implements InvoicePresenter {

    private InvoiceView view;
    private UserModel userModel;
    private String receiptId;
    private CommunityBean community;

    public InvoicePresenterImpl(InvoiceView view) {
        this.view = view;
        this.userModel = new UserModel();
    }

    @Override
    public void init(Intent mIntent) {
        receiptId = mIntent.getStringExtra("mReceiptId");
        community = userModel.loadCommunity();

        if(StringUtils.isEmpty(receiptId) || community == null){
            view.showMsg("参数错误");
            // Exit comes 1000 ms after the message; the form gets no listeners in the meantime.
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.exit();
                }
            },1000L);
            return;
        }
        view.initListener();
    }

    /**
     * Checks run in the order header, mobile, mail, and only the first missing one is reported.
     * Tax number, address, bank, account and remark may be empty. It uses the community stored by
     * init, so init must have succeeded first.
     */
    @Override
    public void submitInvoice(String eHeader, String eTaxNo, String eMobile, String eMail, String eAddr, String eBank, String eBankNo, String eRemark) {
        if (StringUtils.isEmpty(eHeader)) {
            view.showMsg("请输入个人名称或公司名称");
            return;
        }
        if (StringUtils.isEmpty(eMobile)) {
            view.showMsg("请输入电话");
            return;
        }
        if (StringUtils.isEmpty(eMail)) {
            view.showMsg("请输入邮箱");
            return;
        }

        view.getMakeInvoice(community.getCommID(), receiptId,
                StringUtils.isEmpty(eHeader) ? "" : eHeader,
                StringUtils.isEmpty(eTaxNo) ? "" : eTaxNo,
                StringUtils.isEmpty(eMobile) ? "" : eMobile,
                StringUtils.isEmpty(eMail) ? "" : eMail,
                StringUtils.isEmpty(eAddr) ? "" : eAddr,
                StringUtils.isEmpty(eBank) ? "" : eBank,
                StringUtils.isEmpty(eBankNo) ? "" : eBankNo,
                StringUtils.isEmpty(eRemark) ? "" : eRemark
        );
    }
}
