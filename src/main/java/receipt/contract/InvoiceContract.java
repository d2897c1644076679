package receipt.contract;

import android.content.Intent;

import thwy.cust.android.ui.Base.BaseView;

/**
 * Invoice form for a single receipt.
 */
public interface InvoiceContract {
    /**
     * exit may be delayed through postDelayed after an error message.
     */
    interface InvoiceView extends BaseView {

        /**
         * 销毁自身
         */
        void exit();

        /**
         * 初始化监听器
         */
        void initListener();

        /**
         * 获取开票信息
         *
         * @param commId   小区id
         * @param receId   收据id
         * @param header   发票抬头
         * @param taxNo    纳税人识别号
         * @param mobile   电话
         * @param mail     邮箱
         * @param addr     地址
         * @param bank     开户行
         * @param bankNo   银行账户
         * @param remark   备注
         */
        void getMakeInvoice(String commId,
                            String receId,
                            String header,
                            String taxNo,
                            String mobile,
                            String mail,
                            String addr,
                            String bank,
                            String bankNo,
                            String remark);

    }

    /**
     * init reads the receipt id from the Intent extra mReceiptId. submitInvoice requires header,
     * mobile and mail, and any other field left blank is sent as an empty string.
     */
    interface InvoicePresenter {

        /**
         * 初始化数据
         */
        void init(Intent mIntent);

        /**
         * 提交发票
         */
        void submitInvoice(String header, String taxNo, String mobile, String mail, String addr, String bank, String bankNo, String remark);
    }
}
