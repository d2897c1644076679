/*
 * Presenter for a web view screen that doubles as a goods detail page. loadIntent decides the mode
 * and the url, asks the view to fetch goods data and collection state, and then sets up and loads
 * the page. Goods data arrives later through setGoods, so addToCart, openStore, callStore and
 * toggleCollect check for it first and ask for a refetch when it is missing. The popup's chosen
 * properties live in a set that selectProperty and deselectProperty update, recomputing the shown
 * price and text each time, and addToCart serializes that set when it adds with cached choices.
 */
package thwy.cust.android.ui.MyWebView;

import android.content.Intent;
import android.view.View;

import com.chainstrong.httpmodel.HttpModel;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import util.StringUtils;

import thwy.cust.android.R;
import thwy.cust.android.app.App;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.bean.Shop.PropertyBean;
import thwy.cust.android.bean.Shop.PropertyDetailBean;
import thwy.cust.android.bean.Shop.ShopGoodsDetailBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;

public class GoodsDetailPresenterImpl implements GoodsDetailContract.GoodsDetailPresenter {
    private GoodsDetailContract.GoodsDetailView view;
    /**
     * A HashSet, so the iteration order that builds the property string and the shown text is not
     * fixed.
     */
    private Set<PropertyDetailBean> selectedProperties;
    private UserModel userModel;
    private UserBean user;
    private CommunityBean community;
    private String title = "";
    private String url;
    private String goodsId;
    /**
     * Joined with the goods id to form the store page url in shop mode.
     */
    private String storeUrlPrefix = "";
    private ShopGoodsDetailBean goods;

    @Inject
    public GoodsDetailPresenterImpl(GoodsDetailContract.GoodsDetailView view) {
        this.view = view;
        selectedProperties = new HashSet<>();
        userModel = new UserModel();
        // Loaded once here. addToCart and toggleCollect reload the user so that a later login is
        // seen, but loadIntent uses this copy for the collection state.
        user = userModel.loadUserBean();
        community = userModel.loadCommunity();
        storeUrlPrefix = HttpModel.app().getString(R.string.SERVICE_URL) + "BusinessDetailsHtml/BusinessDetails.aspx?ResourcesID=";
    }
    // 上次点击收藏的时间
    private long lastStoreUpTime;
    @Override
    public void loadIntent(Intent intent) {
        title = intent.getStringExtra("heading");
        url = intent.getStringExtra("url");
        // An empty or missing url extra falls back to a default home page.
        if (StringUtils.isEmpty(url)) {
            url = "http://www.shop.example/site/index.html";
        }
        goodsId = intent.getStringExtra("GoodsID");

        if (StringUtils.isEmpty(goodsId)) {
            view.isShop(false);
        } else {
            // In shop mode the url extra is replaced by the store prefix plus the goods id.
            view.isShop(true);
            // 初始化拖出层
            view.initShopPopView();
            // 商家数据前缀拼接
            url = storeUrlPrefix + goodsId;
            // 获取商品信息
            view.getGoodsDetail(goodsId);
            // 获取收藏状态
            if (user != null) {
                // Checked only against the user loaded at construction; a guest gets no collection
                // state request.
                view.getCollectionState(user.getId(), goodsId);
            }
        }
        // 初始化界面
        view.initTitleBar(title);
        view.initOnclick();
        view.initWebView();
        // 加载网页
        view.loadUrl(url);
        // 根据微信AppID是否配置设置按钮可见性
        if (!StringUtils.isEmpty(App.getInstance().getResources().getString(R.string.WChatAPPID))) {
            view.showReTryVisible(View.VISIBLE);
        } else {
            view.showReTryVisible(View.GONE);
        }
    }

    /**
     * 分享当前网页
     */
    @Override
    public void shareGoods() {
        view.shareDialog(url);
    }

    @Override
    public void addToCart(boolean useCache) {
        // goods is null until the view calls setGoods, so the user is asked to retry while the
        // details are fetched again.
        if (goods == null) {
            view.showMsg("加入购物车失败,请重试");
            view.getGoodsDetail(goodsId);
            return;
        }

        UserBean user = userModel.loadUserBean();
        if (user == null) {
            view.toLogin();
            return;
        }

        List<PropertyBean> pr = goods.getProperty();
        // Cached mode adds the item with what was chosen in the popup; goods without properties
        // are refused because there is nothing to choose.
        if (useCache) {
            String propertyText = "";
            if (pr == null || pr.size() == 0) {
                view.showMsg("商品数据异常");
                return;
            }

            // 已选择的属性
            String property = "";
            if (selectedProperties != null && selectedProperties.size() > 0) {
                // Each selection becomes propertyId:specId followed by a comma, and the last comma
                // is then cut; for example, two selections give "1:3,2:5".
                for (PropertyDetailBean bean :selectedProperties) {
                    propertyText += bean.getPropertyId() + ":" + bean.getSpecId() + ",";
                }
                property = propertyText.substring(0, propertyText.length() - 1);
            }

            if (StringUtils.isEmpty(property)) {
                view.showMsg("请选择商品属性");
                return;
            }

            view.hiddenPop();
            view.addToShopCart(
                    goodsId,
                    goods.getBussId(),
                    user.getId(),
                    property,
                    Integer.parseInt(community.getCorpID()));
            return;
        }

        // Goods without properties need no popup and are added at once with an empty property
        // string.
        if (pr == null || pr.size() <= 0) {
            view.addToShopCart(
                    goodsId,
                    goods.getBussId(),
                    user.getId(),
                    "",
                    Integer.parseInt(community.getCorpID()));
            return;
        }

        // 无缓存时选择数据
        // 获取图片
        String images[] = null;
        // The popup shows the first of the comma-separated images, or an empty string when there
        // are none.
        if (StringUtils.isEmpty(goods.getImg())) {
            images = new String[]{""};
        } else {
            images = goods.getImg().split(",");
        }
        // 价格
        double amount = goods.getResourcesSalePrice() - goods.getResourcesDisCountPrice();
        // 单位
        String unit = goods.getResourcesCount() + goods.getResourcesUnit();

        view.showPop(
                images[0],
                amount,
                unit,
                pr);
    }

    @Override
    public void clearProperties() {
        if (selectedProperties == null) {
            selectedProperties = new HashSet<>();
        }
        selectedProperties.clear();
    }

    @Override
    public void selectProperty(PropertyDetailBean bean) {
        if (bean == null) {
            return;
        }

        // Without goods data there is no base price, so the selection is dropped rather than
        // stored.
        if (goods == null) {
            return;
        }

        selectedProperties.add(bean);

        // 已选择属性文本
        String text = "";
        // 已选择属性总价格
        double amount = 0;

        // The total is rebuilt from the whole set each time; for example, a base of 80 with
        // selections priced 5 and 10 shows 95, and the text "A,B" for spec names A and B.
        for (PropertyDetailBean b: selectedProperties) {
            text += b.getSpecName() + ",";
            amount += b.getPrice();
        }
        // 商品价格
        amount = goods.getResourcesSalePrice() - goods.getResourcesDisCountPrice() + amount;
        view.setPopAmount(amount);

        if (StringUtils.isEmpty(text)) {
            view.setPropertyText("请选择商品属性");
        } else {
            view.setPropertyText(text.substring(0, text.length() - 1));
        }
    }

    @Override
    public void deselectProperty(PropertyDetailBean bean) {
        if (bean == null) {
            return;
        }

        // Mirrors selectProperty after the removal; once the set is empty the text is empty, so
        // the prompt to choose is shown along with the base price.
        selectedProperties.remove(bean);

        // 已选择属性文本
        String text = "";
        // 已选择属性总价格
        double amount = 0;

        for (PropertyDetailBean b: selectedProperties) {
            text += b.getSpecName() + ",";
            amount += b.getPrice();
        }
        amount = goods.getResourcesSalePrice() - goods.getResourcesDisCountPrice() + amount;

        view.setPopAmount(amount);

        if (StringUtils.isEmpty(text)) {
            view.setPropertyText("请选择商品属性");
        } else {
            view.setPropertyText(text.substring(0, text.length() - 1));
        }
    }

    @Override
    public void openShopCart() {
        view.toShopCart();
    }

    @Override
    public void openStore() {
        if (goods == null) {
            view.showMsg("获取商家信息失败,请重试");
            view.getGoodsDetail(goodsId);
            return;
        }

        view.toStoreHome(goods.getBussId());
    }

    @Override
    public void callStore() {
        if (goods == null) {
            view.showMsg("暂时无法拨打商家电话");
            view.getGoodsDetail(goodsId);
            return;
        }

        // The phone value is converted with String.valueOf before both the empty check and the
        // dial request.
        if (StringUtils.isEmpty(String.valueOf(goods.getBussMobileTel()))) {
            view.showMsg("商家没有留下联系方式");
            return;
        }

        view.callStore(String.valueOf(goods.getBussMobileTel()));
    }

    @Override
    public void toggleCollect() {
        if (goods == null) {
            view.showMsg("获取商家信息失败,请重试");
            view.getGoodsDetail(goodsId);
            return;
        }

        UserBean user = userModel.loadUserBean();

        if (user == null) {
            view.showMsg("登录账号后才能收藏");
            return;
        }

        // Taps within 1500 ms of the previous tap are ignored, and each ignored tap still moves
        // the timestamp, so steady tapping stays blocked. For example, taps at 0, 1000 and 2000 ms
        // send only the first request, and a tap at 3600 ms sends again.
        long gap = System.currentTimeMillis() - lastStoreUpTime;
        if (gap <= 1500 ) {
            lastStoreUpTime = System.currentTimeMillis();
            return;
        } else {
            lastStoreUpTime = System.currentTimeMillis();
        }

        view.getStoreUp(
                user.getId(),
                goods.getResourcesID(),
                goods.getBussId());
    }

    @Override
    public void setGoods(ShopGoodsDetailBean goods) {
        this.goods = goods;
    }

    @Override
    public void setCollectionState(String collectionState) {
        // Only an exact match with the collected status text shows the filled star; any other text
        // shows the empty one.
        if (collectionState.equals("收藏中")) {
            view.setCollectionImg(R.mipmap.star_on);
        } else {
            view.setCollectionImg(R.mipmap.star);
        }
    }

    @Override
    public void onStoreUpResult(String result) {
        // Applies the same exact-match rule to the result text of the collect request.
        if (result.equals("收藏成功")) {
            view.setCollectionImg(R.mipmap.star_on);
        } else {
            view.setCollectionImg(R.mipmap.star);
        }
    }

}
