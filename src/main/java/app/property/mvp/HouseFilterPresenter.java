package app.property.mvp;

import java.util.List;

import thwy.cust.android.bean.Lease.LeaseHouseInfoBean;
import thwy.cust.android.bean.Select.CityBean;
import thwy.cust.android.bean.Select.CommunityBean;

/**
 * Presenter：租房页面
 */
public interface HouseFilterPresenter {

    /**
     * 初始化界面
     */
    void initView();

    /**
     * 选择Tab事件
     * @param position
     */
    void selectTab(int position);

    /**
     * 检查用户登录情况并进行处理
     */
    void checkLoginState();

    /**
     * 刷新页面
     */
    void refreshList();

    /**
     * 加载更多
     */
    void loadNextPage();

    /**
     * 展示城市列表
     * @param list
     */
    void showCities(List<CityBean> list);

    /**
     * 选择社区
     * @param community
     */
    void selectCommunity(CommunityBean community);

    /**
     * 展开区域菜单
     */
    void expandAreaMenu();

    /**
     * 收起区域菜单
     */
    void collapseAreaMenu();

    /**
     * 展开房型菜单
     */
    void expandRoomMenu();

    /**
     * 收起房型菜单
     */
    void collapseRoomMenu();

    /**
     * 展开价格菜单
     */
    void expandPriceMenu();

    /**
     * 收起价格菜单
     */
    void collapsePriceMenu();

    /**
     * 展示房屋数据
     * @param list
     */
    void showHouses(List<LeaseHouseInfoBean> list);

    /**
     * 选择区域
     * @param area
     */
    void selectArea(String area);

    /**
     * 展示小区数据
     * @param communities
     */
    void showCommunities(List<CommunityBean> communities);

    /**
     * 选择房型
     * @param type
     */
    void selectRoomType(String type);

    /**
     * 选择价格
     * @param price
     */
    void selectPrice(String price);

    /**
     * 打开房屋详情
     * @param leaseHouseBean
     */
    void openHouseDetail(LeaseHouseInfoBean leaseHouseBean);
}
