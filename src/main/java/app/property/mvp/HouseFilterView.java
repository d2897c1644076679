package app.property.mvp;

import java.util.List;

import thwy.cust.android.bean.Lease.LeaseHouseInfoBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.view.CitySortModel;

/**
 * View：租房页面
 */
public interface HouseFilterView {

    /**
     * 设置ListView
     */
    void setupListView();

    /**
     * 设置下拉刷新
     */
    void setupRefresh();

    /**
     * 创建筛选弹窗
     */
    void setupFilterPopups();

    /**
     * 设置房型选项
     */
    void showRoomTypes();

    /**
     * 设置面板上的城市
     * @param cityName
     */
    void setCityLabel(String cityName);

    /**
     * 设置房型
     * @param type
     */
    void setRoomTypeLabel(String type);

    /**
     * 设置价格
     * @param priceLabel
     */
    void setPriceLabel(String priceLabel);

    /**
     * 显示房源列表, 按租售设置价格选项
     * @param type
     */
    void showHouseList(String type);

    /**
     * 设置网页
     */
    void setupWebView();

    /**
     * 加载城市列表
     */
    void loadCities();

    /**
     * 创建城市、小区列表适配器
     */
    void createAreaAdapters();

    /**
     * Issues the listing request with the presenter's current filters. An empty cityName,
     * communityId or roomType means that filter is not applied. Prices are whole yuan, and
     * pageIndex starts at 1. Results are passed back through the presenter's showHouses(), which
     * decides between appending and replacing and whether load-more stays enabled.
     */
    void loadHouses(String dealType, String cityName, String communityId,
                    String roomType, int minPrice, int maxPrice, int pageIndex, int pageSize);

    /**
     * 设置城市列表适配器
     */
    void attachCityAdapter();

    /**
     * 打开登录
     */
    void openLogin();

    /**
     * 显示加载更多按钮
     * @param enabled
     */
    void setLoadMoreEnabled(boolean enabled);

    /**
     * 追加房源
     * @param houses
     */
    void appendHouses(List<LeaseHouseInfoBean> houses);

    /**
     * 替换房源
     * @param houses
     */
    void replaceHouses(List<LeaseHouseInfoBean> houses);

    /**
     * 设置小区列表
     * @param communities
     */
    void showCommunityList(List<CommunityBean> communities);

    /**
     * 加载城市的小区
     * @param area
     */
    void loadCommunities(String area);

    /**
     * 设置小区列表适配器
     */
    void attachCommunityAdapter();

    /**
     * 关闭区域面板
     */
    void closeAreaPanel();

    /**
     * 关闭房型面板
     */
    void closeRoomPanel();

    /**
     * 关闭价格面板
     */
    void closePricePanel();

    /**
     * 打开房源详情
     * @param leaseHouseBean
     */
    void showHouseDetail(LeaseHouseInfoBean leaseHouseBean);

    /**
     * Toast
     * @param msg
     */
    void showMsg(String msg);

    /**
     * 打开发布房源
     */
    void openLeaseHouseSend();

    /**
     * 设置第一个Tab字体颜色
     */
    void setFirstTabTextColor(int color);

    /**
     * 设置第一个Tab背景
     */
    void setFirstTabBackground(int icon);

    /**
     * 设置第二个Tab字体颜色
     */
    void setSecondTabTextColor(int color);

    /**
     * 设置第二个Tab背景
     */
    void setSecondTabBackground(int icon);

    /**
     * 显示城市列表
     */
    void showCityList(List<CitySortModel> SourceDateList);

    /**
     * 显示区域
     */
    void showAreaPanel();

    /**
     * 设置区域文字颜色
     * @param color
     */
    void setAreaTextColor(int color);

    /**
     * 设置区域箭头图标
     * @param icon
     */
    void setAreaArrowIcon(int icon);

    /**
     * 展开房型面板
     */
    void showRoomPanel();

    /**
     * 设置房型文字颜色
     * @param color
     */
    void setRoomTextColor(int color);

    /**
     * 设置房型箭头图标
     * @param icon
     */
    void setRoomArrowIcon(int icon);

    /**
     * 展开价格面板
     */
    void showPricePanel();

    /**
     * 设置价格文字颜色
     * @param color
     */
    void setPriceTextColor(int color);

    /**
     * 设置价格箭头图标
     * @param icon
     */
    void setPriceArrowIcon(int icon);

    /**
     * 设置Tab数量
     * @param count
     */
    void setTabCount(int count);

    /**
     * 设置新房Tab可见性
     * @param visibility
     */
    void setNewHouseTabVisibility(int visibility);

    /**
     * 设置第三个Tab字体颜色
     */
    void setThirdTabTextColor(int color);

    /**
     * 设置第三个Tab背景
     */
    void setThirdTabBackground(int icon);

    /**
     * 设置第四个Tab字体颜色
     */
    void setFourthTabTextColor(int color);

    /**
     * 设置第四个Tab背景
     */
    void setFourthTabBackground(int icon);

    /**
     * 设置装修Tab可见性
     */
    void setRenovationTabVisibility(int visibility);

    /**
     * 加载页面
     * @param url
     */
    void loadWebPage(String url);
}
