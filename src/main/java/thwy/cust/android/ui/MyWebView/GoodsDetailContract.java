/*
 * Declares the contract between the goods detail web page screen and its presenter. The presenter
 * reads the launch intent and keeps the selected goods properties, and the view carries out the
 * network calls, popup and navigation the presenter asks for. Results such as goods data and
 * collection state come back through setGoods, setCollectionState and onStoreUpResult.
 */
package thwy.cust.android.ui.MyWebView;

import android.content.Intent;

import java.util.List;

import thwy.cust.android.bean.Shop.PropertyBean;
import thwy.cust.android.bean.Shop.PropertyDetailBean;
import thwy.cust.android.bean.Shop.ShopGoodsDetailBean;
import thwy.cust.android.ui.Base.BaseView;

public interface GoodsDetailContract {
    interface GoodsDetailPresenter {
        /**
         * Reads the heading, url and GoodsID extras; a goods id switches the screen into shop
         * mode.
         */
        void loadIntent(Intent intent);

        /**
         * Opens the share dialog for the page url the presenter currently holds.
         */
        void shareGoods();

        // 添加到购物车
        // useCache为true时使用已选择的属性加入购物车，未选择属性则提示用户选择商品属性
        // 如果没有商品数据，则调用getGoodsDetail获取商品详情
        // useCache为false时，如果商品有属性，则打开属性选择框
        // 如果没有属性，则直接加入购物车
        void addToCart(boolean useCache);

        // 选择商品属性
        void selectProperty(PropertyDetailBean bean);

        // 撤销属性
        void deselectProperty(PropertyDetailBean bean);

        /**
         * Empties the set of selected properties.
         */
        void clearProperties();

        // 设置商品数据
        void setGoods(ShopGoodsDetailBean goods);

        // 直接打开购物车
        void openShopCart();

        // 直接打开商家
        void openStore();

        // 设置收藏状态
        void setCollectionState(String text);

        // 收藏/取消收藏按钮
        void toggleCollect();

        /**
         * Receives the result text of a collect or uncollect request and updates the star icon.
         */
        void onStoreUpResult(String result);

        // 拨打商家电话
        void callStore();
    }

    interface GoodsDetailView extends BaseView {
        // 初始化弹出层
        void initShopPopView();

        void initWebView();

        /**
         * Shows the heading passed in the intent.
         */
        void initTitleBar(String title);

        // 初始化点击事件
        void initOnclick();

        // 获取商品数据
        void getGoodsDetail(String GoodsID);

        // 显示弹出窗
        void showPop(String imgUrl, double price, String amount, List<PropertyBean> dataList);

        // 加入购物车
        // GoodsID BussID UserID Property CorpID
        void addToShopCart(String GoodsID, String BussID, String UserID, String Property, int CorpID);

        // 给弹出层设置价格
        void setPopAmount(double amount);

        // 向商家发起拨号请求
        void callStore(String tel);

        // 在弹出层上填写属性名称
        void setPropertyText(String text);

        // 隐藏弹出层
        void hiddenPop();

        // 显示购物车界面
        void toShopCart();

        // 显示登录界面
        void toLogin();

        // 显示商家详情页面
        void toStoreHome(String storeId);

        // 设置收藏/取消收藏图标
        void setCollectionImg(int resource);

        /**
         * 获取收藏状态
         *
         * @param UserID 用户ID
         * @param GoodsID 商品ID
         */
        void getCollectionState(String UserID, String GoodsID);

        /**
         * 收藏/取消收藏
         *
         * @param UserID 用户ID
         * @param resourcesId 商品Id
         * @param BusinessID 商家ID
         */
        void getStoreUp(String UserID, String resourcesId, String BusinessID);

        /**
         * True when a goods id was supplied, false for a plain web page.
         */
        void isShop(boolean isShop);

        /**
         * Takes a View visibility constant.
         */
        void showReTryVisible(int visible);

        void loadUrl(String url);

        void shareDialog(String url);
    }

    /**
     * Declares no members.
     */
    interface GoodsDetailTag {
    }

}
