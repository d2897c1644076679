/*
 * Drives a house-listing screen with tabs and area, room-type and price filters. It holds the
 * filter values and paging state that every listing request sends through the view. Tab, area,
 * community, room-type and price choices update those fields, close their panel where they have
 * one, and call refreshList(), which asks the view to load houses. The view is expected to hand
 * results back to showHouses(), and city and community lists back to showCities() and
 * showCommunities(). The isLoadingMore flag links loadNextPage() to showHouses(): it keeps
 * pageIndex from resetting and makes the next result append rather than replace.
 */
package app.property.mvp;

import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import util.StringUtils;
import thwy.cust.android.R;
import thwy.cust.android.app.App;
import thwy.cust.android.bean.Lease.LeaseHouseInfoBean;
import thwy.cust.android.bean.Select.CityBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.view.CharacterParser;
import thwy.cust.android.view.CitySortModel;
import thwy.cust.android.view.PinyinComparator;

/**
 * Presenter：租房页面
 */
public class HouseFilterPresenterImpl implements HouseFilterPresenter {

    /**
     * Every UI effect and every data load goes through this view; the presenter itself makes no
     * requests.
     */
    private HouseFilterView view;
    /**
     * Consulted only in checkLoginState() to tell whether a user is stored.
     */
    private UserModel userModel;
    /**
     * Turns city names into pinyin for the letter grouping built in showCities().
     */
    private CharacterParser characterParser;

    // 成员变量
    private boolean firstLoad;// 首次加载标志
    /**
     * Set by loadNextPage(); while true, refreshList() keeps the incremented pageIndex, and
     * showHouses() appends the result and then clears the flag.
     */
    private boolean isLoadingMore;// 是否正在加载更多
    /**
     * Chooses center-shaped rather than right-edge backgrounds for the second tab in selectTab();
     * stays false until loadVersionConfig() runs.
     */
    private boolean isSpecialVersion;//是否为4Tab版本

    // 参数
    private String dealType = "";
    /**
     * Sent with every loadHouses() call and never changed in this class.
     */
    private int pageSize = 10;
    /**
     * Page number starting at 1; refreshList() resets it to 1 unless a load-more is in progress.
     */
    private int pageIndex = 1;
    /**
     * Empty means no city filter; it also decides whether showCommunities() puts a "全部小区" entry
     * first.
     */
    private String cityName = "";
    /**
     * Empty means no community filter; cleared whenever a community list is shown or the "全部" area
     * is picked.
     */
    private String communityId = "";
    /**
     * Empty means any room type.
     */
    private String roomType = "";
    /**
     * These defaults, 0 to 999999, match the "全部" choice in the "租售" branch of selectPrice(); the
     * other branch resets maxPrice to 999999999.
     */
    private int minPrice = 0;
    private int maxPrice = 999999;

    /**
     * 构造方法
     * @param view
     */
    public HouseFilterPresenterImpl(HouseFilterView view) {
        this.view = view;
        this.userModel = new UserModel();
        this.characterParser = CharacterParser.getInstance();

        // 界面初始化
        firstLoad = true;
        // "租售" is the deal type that tab 0 sets, so the first load lists that tab's houses.
        dealType = "租售";
    }

    /**
     * 初始化界面
     */
    @Override
    public void initView() {
        // 设置列表
        view.setupListView();
        // 设置下拉刷新
        view.setupRefresh();
        // 设置加载更多
        view.setLoadMoreEnabled(true);
        // 创建筛选弹窗
        view.setupFilterPopups();
        // 设置房型选项
        view.showRoomTypes();
        // 显示房源列表及租售价格选项
        view.showHouseList(dealType);
        // 创建城市、小区列表适配器
        view.createAreaAdapters();
        // 设置城市列表适配器
        view.attachCityAdapter();
        // 设置小区列表适配器
        view.attachCommunityAdapter();
        // 设置网页
        view.setupWebView();
        // 刷新房屋列表
        refreshList();
        // 适配版本
        loadVersionConfig();
    }

    /**
     * 适配版本
     */
    private void loadVersionConfig(){
        // Picks the tab layout from the VERSION_TYPE string resource. One specific value gives
        // four tabs with the new-house and renovation tabs shown. Any other value gives two tabs, and the
        // second tab takes the right-edge background. This runs after refreshList() in initView(),
        // so the first load is issued before isSpecialVersion is set.
        String versionType = App.getInstance().getResources().getString(R.string.VERSION_TYPE);
        switch (versionType) {
            case "junfawy":
                isSpecialVersion = true;
                view.setTabCount(4);
                view.setNewHouseTabVisibility(View.VISIBLE);
                view.setRenovationTabVisibility(View.VISIBLE);
                break;
            default:
                isSpecialVersion = false;
                view.setTabCount(2);
                view.setSecondTabBackground(R.drawable.btn_aika_right_unselect);
                view.setNewHouseTabVisibility(View.GONE);
                view.setRenovationTabVisibility(View.GONE);
        }
    }

    /**
     * 选择Tab事件
     * @param position
     */
    @Override
    public void selectTab(int position) {

        // Each case sets text colour and background on all four tab slots, white text on the
        // chosen one and black on the rest, so no earlier selection styling survives; a position
        // outside 0 to 3 changes nothing.
        switch (position) {
            case 0:
                view.setFirstTabTextColor(R.color.white_ff);
                view.setFirstTabBackground(R.drawable.btn_aika_left_select);
                view.setSecondTabTextColor(R.color.black_00);
                // The unselected second tab takes the center shape in four-tab mode and the
                // right-edge shape in two-tab mode.
                view.setSecondTabBackground(isSpecialVersion?R.drawable.btn_aika_center_unselect:R.drawable.btn_aika_right_unselect);
                view.setThirdTabTextColor(R.color.black_00);
                view.setThirdTabBackground(R.drawable.btn_aika_center_unselect);
                view.setFourthTabTextColor(R.color.black_00);
                view.setFourthTabBackground(R.drawable.btn_aika_right_unselect);

                // Tabs 0 and 1 switch the deal type, refresh the list view for it, and reload from
                // page 1 with the other filter fields unchanged.
                dealType = "租售";
                view.showHouseList(dealType);
                refreshList();
                break;
            case 1:
                view.setFirstTabTextColor(R.color.black_00);
                view.setFirstTabBackground(R.drawable.btn_aika_left_unselect);
                view.setSecondTabTextColor(R.color.white_ff);
                view.setSecondTabBackground(isSpecialVersion?R.drawable.btn_aika_center_select:R.drawable.btn_aika_right_select);
                view.setThirdTabTextColor(R.color.black_00);
                view.setThirdTabBackground(R.drawable.btn_aika_center_unselect);
                view.setFourthTabTextColor(R.color.black_00);
                view.setFourthTabBackground(R.drawable.btn_aika_right_unselect);

                dealType = "转让";
                view.showHouseList(dealType);
                refreshList();
                break;
            case 2:
                view.setFirstTabTextColor(R.color.black_00);
                view.setFirstTabBackground(R.drawable.btn_aika_left_unselect);
                view.setSecondTabTextColor(R.color.black_00);
                view.setSecondTabBackground(R.drawable.btn_aika_center_unselect);
                view.setThirdTabTextColor(R.color.white_ff);
                view.setThirdTabBackground(R.drawable.btn_aika_center_select);
                view.setFourthTabTextColor(R.color.black_00);
                view.setFourthTabBackground(R.drawable.btn_aika_right_unselect);

                // Tabs 2 and 3 show a web page built by appending a fixed path to the
                // SERVICE_WEB_URL string resource; dealType is left as it was, and tabs 0 and 1
                // set it again when chosen.
                view.loadWebPage(App.getInstance().getString(R.string.SERVICE_WEB_URL) + "FirstHouse/FirstHouse_NewHouse_Phone");
                break;
            case 3:
                view.setFirstTabTextColor(R.color.black_00);
                view.setFirstTabBackground(R.drawable.btn_aika_left_unselect);
                view.setSecondTabTextColor(R.color.black_00);
                view.setSecondTabBackground(R.drawable.btn_aika_center_unselect);
                view.setThirdTabTextColor(R.color.black_00);
                view.setThirdTabBackground(R.drawable.btn_aika_center_unselect);
                view.setFourthTabTextColor(R.color.white_ff);
                view.setFourthTabBackground(R.drawable.btn_aika_right_select);

                view.loadWebPage(App.getInstance().getString(R.string.SERVICE_WEB_URL) + "FirstHouse/FirstHouse_DecorationCompany_Phone");
                break;
        }
    }

    /**
     * 检查用户登录情况并进行处理
     */
    @Override
    public void checkLoginState() {
        // A stored user bean opens the publish screen; a null one sends the user to login.
        if (userModel.loadUserBean() != null) {
            view.openLeaseHouseSend();
        } else {
            view.openLogin();
        }
    }

    /**
     * 刷新页面
     */
    @Override
    public void refreshList() {
        // The city list is fetched only with the very first request; later refreshes leave it as
        // it is.
        if (firstLoad) {
            firstLoad = false;
            view.loadCities();
        }

        // A filter change or pull-to-refresh starts over; for example, with pageIndex at 2 and the
        // user picking a room type, isLoadingMore is false, so the request goes out with pageIndex
        // 1.
        if (!isLoadingMore) {
            pageIndex = 1;
        }

        // All filter fields are read at call time, so any field set before this call is included
        // in the request.
        view.loadHouses(dealType, cityName, communityId, roomType, minPrice, maxPrice, pageIndex, pageSize);
    }

    /**
     * 加载更多
     */
    @Override
    public void loadNextPage() {
        // Order matters: the flag must be set before refreshList() so it keeps the incremented
        // index, e.g. pageIndex goes from 1 to 2 and the request asks for page 2 with page size
        // 10.
        pageIndex++;
        isLoadingMore = true;
        refreshList();
    }

    /**
     * 展示城市列表
     * @param list
     */
    @Override
    public void showCities(List<CityBean> list) {
        List<CitySortModel> SourceDateList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            String city = list.get(i).getCity();
            CitySortModel sortModel = new CitySortModel();
            sortModel.setName(city);
            String pinyin = characterParser.getSelling(city);
            String sortString = pinyin.substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                // 多音字：重庆归入C
                if (pinyin.startsWith("zhongqing")) {
                    sortModel.setSortLetters("C");
                } else {
                    sortModel.setSortLetters(sortString.toUpperCase());
                }
            }
            SourceDateList.add(sortModel);
        }
        // Sorting happens before the "全部" entry is inserted, so that entry always sits at index 0.
        Collections.sort(SourceDateList, new PinyinComparator());

        // 添加全部
        CitySortModel sortModel = new CitySortModel();
        sortModel.setName("全部");
        sortModel.setSortLetters("#");
        SourceDateList.add(0, sortModel);

        // A fresh city list clears the city filter; showCommunities(null) then clears communityId
        // and shows an empty community list, with no "全部小区" entry since cityName is now empty.
        cityName = "";

        view.showCityList(SourceDateList);
        showCommunities(null);
    }

    /**
     * 选择社区
     * @param community
     */
    @Override
    public void selectCommunity(CommunityBean community) {
        // A null community leaves the label and id alone but still closes the panel and reloads.
        if (community != null) {
            // "全部小区" drops only the community filter and puts the chosen city back on the label.
            if (community.getCommName().equals("全部小区")) {
                communityId = "";
                view.setCityLabel(cityName);
            } else {
                view.setCityLabel(community.getCommName());
                communityId = community.getId();
            }
        }
        view.closeAreaPanel();
        refreshList();
    }

    /**
     * 展开区域菜单
     */
    @Override
    public void expandAreaMenu() {
        view.setAreaTextColor(R.color.main_selected_color);
        view.setAreaArrowIcon(R.mipmap.drop_up);
        view.showAreaPanel();
    }

    /**
     * 收起区域菜单
     */
    @Override
    public void collapseAreaMenu() {
        // Only resets the header colour and arrow; hiding the panel is done through the view's
        // close calls.
        view.setAreaTextColor(R.color.black_00);
        view.setAreaArrowIcon(R.mipmap.drop_down);
    }

    /**
     * 展开房型菜单
     */
    @Override
    public void expandRoomMenu() {
        view.setRoomTextColor(R.color.main_selected_color);
        view.setRoomArrowIcon(R.mipmap.drop_up);
        view.showRoomPanel();
    }

    /**
     * 收起房型菜单
     */
    @Override
    public void collapseRoomMenu() {
        view.setRoomTextColor(R.color.black_00);
        view.setRoomArrowIcon(R.mipmap.drop_down);
    }

    /**
     * 展开价格菜单
     */
    @Override
    public void expandPriceMenu() {
        view.setPriceTextColor(R.color.main_selected_color);
        view.setPriceArrowIcon(R.mipmap.drop_up);
        view.showPricePanel();
    }

    /**
     * 收起价格菜单
     */
    @Override
    public void collapsePriceMenu() {
        view.setPriceTextColor(R.color.black_00);
        view.setPriceArrowIcon(R.mipmap.drop_down);
    }

    /**
     * 展示房屋数据
     * @param list
     */
    @Override
    public void showHouses(List<LeaseHouseInfoBean> list) {
        // A null result is treated as empty so the checks below can run on it.
        if (list == null) {
            list = new ArrayList<>();
        }

        // An empty load-more page means the end of the list, while an empty refresh means there is
        // no data at all.
        if (list.size() == 0) {
            if (isLoadingMore) {
                view.showMsg("没有更多数据了!");
            } else {
                view.showMsg("暂无数据!");
            }
        }

        // A page shorter than 10 is taken as the last one: 7 results disable load-more, while
        // exactly 10 keep it on.
        if (list.size() < 10) {
            view.setLoadMoreEnabled(false);
        } else {
            view.setLoadMoreEnabled(true);
        }

        if (isLoadingMore) {
            // Clearing the flag here lets the next refreshList() restart at page 1.
            isLoadingMore = false;
            view.appendHouses(list);
        } else {
            view.replaceHouses(list);
        }
    }

    /**
     * 选择区域
     * @param area
     */
    @Override
    public void selectArea(String area) {
        // "全部" clears both city and community, empties the community list, closes the panel and
        // reloads at once.
        if (area.equals("全部")) {
            view.setCityLabel("城市");
            cityName = "";
            communityId = "";
            showCommunities(null);
            view.closeAreaPanel();
            refreshList();
        } else {
            // A specific city neither closes the panel nor reloads houses; it sets cityName and
            // asks for that city's communities, and the reload waits for selectCommunity().
            view.setCityLabel(area);
            cityName = area;

            view.loadCommunities(area);
        }
    }

    /**
     * 展示小区数据
     * @param list
     */
    @Override
    public void showCommunities(List<CommunityBean> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        // With a city chosen, a "全部小区" entry with no id goes first; the list passed in is itself
        // changed.
        if (!StringUtils.isEmpty(cityName)) {
            CommunityBean community = new CommunityBean();
            community.setCommName("全部小区");
            list.add(0, community);
        }
        // Any newly shown community list drops the previous community filter.
        communityId = "";
        view.showCommunityList(list);
    }

    /**
     * 选择房型
     * @param type
     */
    @Override
    public void selectRoomType(String type) {
        // "全部" clears the room filter and puts the default label "厅室" back.
        if (type.equals("全部")) {
            roomType = "";
            view.setRoomTypeLabel("厅室");
        } else {
            view.setRoomTypeLabel(type);
            roomType = type;
        }
        view.closeRoomPanel();
        refreshList();

    }

    /**
     * 选择价格
     * @param price
     */
    @Override
    public void selectPrice(String price) {
        // The "租售" deal type maps its labels to bounds in 元, with 999999 as the open upper end; a
        // label matching none of the strings changes the shown label but keeps the previous
        // bounds.
        if (dealType.equals("租售")) {
            if (price.equals("全部")) {
                minPrice = 0;
                maxPrice = 999999;

                view.setPriceLabel("价格");
            } else {
                view.setPriceLabel(price);
                if (price.equals("500元以下")) {
                    minPrice = 0;
                    maxPrice = 500;
                }
                if (price.equals("500-1000元")) {
                    minPrice = 500;
                    maxPrice = 1000;
                }
                if (price.equals("1000-1500元")) {
                    minPrice = 1000;
                    maxPrice = 1500;
                }
                if (price.equals("1500-2000元")) {
                    minPrice = 1500;
                    maxPrice = 2000;
                }
                if (price.equals("2000-3000元")) {
                    minPrice = 2000;
                    maxPrice = 3000;
                }
                if (price.equals("3000-4500元")) {
                    minPrice = 3000;
                    maxPrice = 4500;
                }
                if (price.equals("4500-5500元")) {
                    minPrice = 4500;
                    maxPrice = 5500;
                }
                if (price.equals("5500元以上")) {
                    minPrice = 5500;
                    maxPrice = 999999;
                }
            }
        } else {
            if (price.equals("全部")) {
                minPrice = 0;
                maxPrice = 999999999;

                view.setPriceLabel("价格");
            } else {
                view.setPriceLabel(price);
                // Here labels in 万元 map to bounds times 10000, e.g. "80-130万元" gives minPrice
                // 800000 and maxPrice 1300000.
                if (price.equals("50万元以下")) {
                    minPrice = 0;
                    maxPrice = 500000;
                }
                if (price.equals("50-80万元")) {
                    minPrice = 500000;
                    maxPrice = 800000;
                }
                if (price.equals("80-130万元")) {
                    minPrice = 800000;
                    maxPrice = 1300000;
                }
                if (price.equals("130-200万元")) {
                    minPrice = 1300000;
                    maxPrice = 2000000;
                }
                if (price.equals("200-300万元")) {
                    minPrice = 2000000;
                    maxPrice = 3000000;
                }
                if (price.equals("300-400万元")) {
                    minPrice = 3000000;
                    maxPrice = 4000000;
                }
                if (price.equals("400-500万元")) {
                    minPrice = 4000000;
                    maxPrice = 5000000;
                }
                if (price.equals("500万元以上")) {
                    minPrice = 5000000;
                    maxPrice = 999999999;
                }
            }
        }
        // The panel is closed before the reload, which starts at page 1 with the new bounds.
        view.closePricePanel();
        refreshList();
    }

    /**
     * 打开房屋详情
     * @param leaseHouseBean
     */
    @Override
    public void openHouseDetail(LeaseHouseInfoBean leaseHouseBean) {
        // A null house shows an error message and opens no detail screen.
        if (leaseHouseBean == null) {
            view.showMsg("数据错误");
            return;
        }
        view.showHouseDetail(leaseHouseBean);
    }
}
