/*
 * Defines the view and presenter pair for the paged receipt history list. The presenter builds
 * each page request from the saved user, community and house. Results come back through
 * onReceiptsLoaded, which either replaces the shown list or appends to it.
 */
package receipt.contract;

import java.util.List;

import thwy.cust.android.bean.Receipt.ReceiptHistoryBean;
import thwy.cust.android.ui.Base.BaseView;

public interface ReceiptHistoryContract {
    /**
     * getReceiptHistory sends the page query; setList replaces the shown rows, and addList appends
     * a page to them.
     */
    interface ReceiptHistoryView extends BaseView {

        /**
         * 初始化RecycleView
         */
        void initRecycleView();

        /**
         * 初始化刷新控件
         */
        void initFresh();

        /**
         * 设置列表
         */
        void setList(List<ReceiptHistoryBean> list);

        /**
         * 添加列表
         */
        void addList(List<ReceiptHistoryBean> list);

        /**
         * 刷新
         */
        void onFresh();

        /**
         * 查询收据请求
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
         * 跳转到开票记录活动
         */
        void toReceiptRecordActivity();

        /**
         * 销毁活动
         */
        void exit();

        /**
         * 初始化监听器
         */
        void initListener();


    }

    /**
     * refresh and loadMore set the page number before calling loadReceipts, and the shown
     * implementation sends an empty fee-status value.
     */
    interface ReceiptHistoryPresenter {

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
         * 加载收据数据
         */
        void loadReceipts();

        /**
         * 开票记录点击
         */
        void onRecordClick();

        /**
         * 收据加载完成
         */
        void onReceiptsLoaded(List<ReceiptHistoryBean> receipts);
    }
}
