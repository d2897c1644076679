package receipt.contract;

import java.util.List;

import thwy.cust.android.bean.Receipt.ReceiptRecordBean;
import thwy.cust.android.ui.Base.BaseView;

/**
 * Lists issued receipts and selects some of them for invoicing.
 */
public interface ReceiptRecordContract {
    /**
     * setImViewResource switches the select-all checkbox icon, and setBtNextColor shows whether
     * any amount can be invoiced.
     */
    interface ReceiptRecordView extends BaseView {
        /**
         * 初始化RecycleView
         */
        void initRecycleView();

        /**
         * 初始化刷新控件
         */
        void initRefresh();

        /**
         * 设置列表
         */
        void setList(List<ReceiptRecordBean> list);

        /**
         * 添加列表
         */
        void addList(List<ReceiptRecordBean> list);

        /**
         * 访问服务器查询收据
         *
         * @param commid    小区id
         * @param userid    用户id
         * @param pageIndex 起始页
         * @param pageSize  分页大小
         * @param fType     缴费状态
         * @param rid       房屋id
         */
        void getReceiptHistory(
                String commid,
                String userid,
                int pageIndex,
                int pageSize,
                String fType,
                String rid
        );

        /**
         * 设置imViewCheckAll资源
         */
        void setImViewResource(int resId);

        /**
         * 查询可开票资源
         * @param commid    小区id
         * @param menuIds    收据id
         */
        void getCanAmount(String commid,
                           String menuIds);

        /**
         * 跳转到开票活动
         */
        void toInvoiceActivity(String ids);

        /**
         * 销毁自身
         */
        void exit();

        /**
         * 初始化监听器
         */
        void initListener();

        /**
         * 设置btNext颜色
         */
        void setBtNextColor(int resId);

        /**
         * 设置tvAmount文字
         *
         */
        void setAmountText(String text);

    }

    /**
     * onSelectionChanged rebuilds the selected ids and asks for the invoiceable amount.
     * onReceiptsLoaded fills the list. onNextClick needs at least one selected id.
     */
    interface ReceiptRecordPresenter {

        /**
         * 开始执行
         */
        void start();

        /**
         * 刷新操作
         */
        void refresh();

        /**
         * 加载更多
         */
        void loadMore();

        /**
         * 加载收据记录
         */
        void loadReceipts();

        /**
         * 根据选中状态计算所选费项并查询可开票金额
         *
         * @param receiptRecords 收据记录
         */
        void onSelectionChanged(List<ReceiptRecordBean> receiptRecords);

        /**
         * 收据加载完成回调
         *
         * @param receiptRecords 收据记录
         */
        void onReceiptsLoaded(List<ReceiptRecordBean> receiptRecords);

        /**
         * 按钮"下一步被点击"回调
         */
        void onNextClick();

        /**
         * 可开票金额变化回调
         * @param amount 可开票金额
         */
        void onAmountChanged(double amount);
    }
}
