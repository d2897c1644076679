/*
 * Runs the view side of a house-listing screen: a row of up to four deal tabs, three drop-down
 * filter panels (area, room type, price), a pull-to-refresh house list, and an embedded web pane
 * shown in its place. Clicks, popup dismissals, adapter taps and refresh gestures are passed to
 * HouseFilterPresenter, which calls back into the HouseFilterView methods here to recolor tabs,
 * fill adapters, open panels and start loads. Each of the three loaders builds a ServiceRequests
 * call keyed by the app package name, parses the JSON reply with Gson into a bean list and hands
 * it to the presenter, not to an adapter. The web pane exposes a JavaScript bridge named
 * MobileSoft and sends every navigation the page starts to a separate web activity.
 */
package app.property.mvp;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.ListViewCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebStorage;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import app.adapter.CommunityAdapter;
import app.adapter.AmountAdapter;
import app.adapter.CityAdapter;
import app.adapter.HouseListAdapter;
import app.adapter.SizeAdapter;

import app.api.ServiceRequests;
import app.databinding.FragmentLeaseBinding;
import app.AppEnv;

import util.StringUtils;
import util.ToastUtil;

import thwy.cust.android.R;
import thwy.cust.android.app.AppConfig;
import thwy.cust.android.bean.Lease.LeaseHouseInfoBean;
import thwy.cust.android.bean.Select.CityBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.ui.Base.BaseFragment;
import thwy.cust.android.ui.Lease.LeaseHouseDetailActivity;
import thwy.cust.android.ui.Lease.LeaseHouseSendActivity;
import thwy.cust.android.ui.Login.LoginActivity;
import thwy.cust.android.ui.Main.MainActivity;
import thwy.cust.android.ui.MyWebView.MyWebViewActivity;
import thwy.cust.android.view.CitySortModel;

/**
 * View half of the house filter screen. HouseFilterPresenter decides when each method here runs.
 * Several methods depend on earlier ones: cityListView and communityListView exist only after
 * setupFilterPopups, and cityAdapter and communityAdapter exist only after createAreaAdapters.
 * attachCityAdapter, attachCommunityAdapter, showCityList and showCommunityList dereference them without
 * a null check.
 */
public class LeaseFragment extends BaseFragment implements View.OnClickListener, HouseFilterView {

    /**
     * Created in onActivityCreated; every listener field below calls into it, so none of them may
     * fire before that point.
     */
    private HouseFilterPresenter presenter;
    private List<CitySortModel> cityList;
    private FragmentLeaseBinding binding;
    /**
     * Stays null until createAreaAdapters runs; the same holds for communityAdapter.
     */
    private CityAdapter cityAdapter;
    private CommunityAdapter communityAdapter;
    private HouseListAdapter houseAdapter;
    /**
     * Created by setupFilterPopups rather than createAreaAdapters, so showHouseList
     * (amountAdapter) and showRoomTypes (sizeAdapter) need setupFilterPopups to have run first.
     */
    private AmountAdapter amountAdapter;
    private SizeAdapter sizeAdapter;

    /**
     * Null until the first showAreaPanel creates it, then reused for every later show;
     * closeAreaPanel checks for null, so closing a panel that was never opened does nothing. The
     * price and room popups follow the same pattern.
     */
    private PopupWindow cityPopup;
    /**
     * Inflated once in setupFilterPopups and wrapped by cityPopup on first show; it holds both the
     * city list and the community list.
     */
    private View cityPopupView;
    private ListViewCompat cityListView;
    private ListViewCompat communityListView;
    private PopupWindow amountPopup;
    private View amountPopupView;
    private PopupWindow sizePopup;
    private View sizePopupView;
    private LinearLayoutCompat tabLayout;
    public LeaseFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root itself; the
        // binding is kept because nearly every view method below reads its children.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_lease, container, false);
        return binding.getRoot();
    }

    public static LeaseFragment newInstance() {
        return new LeaseFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Every tab, every filter row and the retry button share this fragment as listener, and
        // onClick tells them apart by view id.
        binding.rlCity.setOnClickListener(this);
        binding.rlAmount.setOnClickListener(this);

        binding.rlSize.setOnClickListener(this);

        binding.tvLeaseBuy.setOnClickListener(this);
        binding.tvLeaseRent.setOnClickListener(this);
        binding.tvLeaseNewHouse.setOnClickListener(this);
        binding.tvLeaseRenovation.setOnClickListener(this);
        binding.tvRetry.setOnClickListener(this);

        // Built only after onCreateView has set binding, because the view methods the presenter
        // calls back into all read binding.
        presenter = new HouseFilterPresenterImpl(this);
        presenter.initView();

    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void setupWebView() {
        // JavaScript is required by the MobileSoft bridge registered at the end of this method;
        // DOM storage, database and app cache let pages keep state across loads.
        binding.wvMyweb.getSettings().setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= 19) {
            binding.wvMyweb.getSettings()
                    .setCacheMode(0);
        }
        binding.wvMyweb.getSettings().setAllowFileAccess(true); // 设置允许访问文件数据
        binding.wvMyweb.getSettings().setDatabaseEnabled(true);

        binding.wvMyweb.getSettings().setDomStorageEnabled(true);
        // 8 * 1024 * 1024 is 8,388,608 bytes, stored under the application's cache directory; when
        // a page needs more, onReachedMaxAppCacheSize below raises the quota.
        binding.wvMyweb.getSettings().setAppCacheMaxSize(8 * 1024 * 1024);
        binding.wvMyweb.getSettings().setAppCachePath(getActivity().getApplicationContext().getCacheDir().getAbsolutePath());
        binding.wvMyweb.getSettings().setAllowFileAccess(true);
        binding.wvMyweb.getSettings().setAppCacheEnabled(true);// 启用应用缓存
        binding.wvMyweb.getSettings().setGeolocationEnabled(true);// 使用定位


        binding.wvMyweb.setScrollBarStyle(0);// 滚动条风格，为0就是不给滚动条留空间，滚动条覆盖在网页上
        binding.wvMyweb.requestFocus(View.FOCUS_DOWN);
        // Both clients are fields initialised when the fragment is constructed, so they are
        // already non-null when this method runs.
        binding.wvMyweb.setWebViewClient(webViewClient);
        binding.wvMyweb.setWebChromeClient(webChromeClient);

        //与web交互
        binding.wvMyweb.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void exit() {
                AppEnv.getExecutors().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

            @JavascriptInterface
            public void CallNumber(String IndexStr) {
                // Bridge methods are invoked off the UI thread, so the permission check and
                // startActivity are posted to the main thread first.
                AppEnv.getExecutors().runOnMainThread(new Runnable() {
                    @SuppressLint("CheckResult")
                    @Override
                    public void run() {
                        // Dials at once when CALL_PHONE is already held. When it is not, the
                        // permission is requested: a grant opens the dialer, a refusal is reported.
                        if (ActivityCompat.checkSelfPermission(getActivity(),
                                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            (new RxPermissions(getActivity()))
                                    .request(Manifest.permission.CALL_PHONE)
                                    .subscribe(new Consumer<Boolean>() {
                                        @Override
                                        public void accept(Boolean aBoolean) throws Exception {
                                            if (!aBoolean) {
                                                showMsg("由于用户拒绝授权,无法进行拨打电话操作");
                                            } else {
                                                // ACTION_DIAL only opens the dialer with the number
                                                // filled in and does not place the call; for
                                                // IndexStr "123456" the URI is tel:123456.
                                                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + IndexStr)));
                                            }
                                        }
                                    });
                        } else {
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + IndexStr));
                            startActivity(intent);
                        }
                    }
                });

            }

            @JavascriptInterface
            public void ShowProgress(final String Info) {
                AppEnv.getExecutors().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // A non-empty Info is also shown as a toast; an empty or null one just
                        // turns progress on. CloseProgress is the matching call that turns it off.
                        if (!StringUtils.isEmpty(Info)) {
                            showMsg(Info);
                        }
                        setProgressVisible(true);
                    }
                });

            }

            @JavascriptInterface
            public void CloseProgress() {
                AppEnv.getExecutors().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        setProgressVisible(false);
                    }
                });
            }

            @JavascriptInterface
            public void ShowInfo(final String Info) {
                showMsg(Info);
            }

            /**
             * Android Log输出
             *
             * @param LogType 输出级别
             * @param Title   输出标题
             * @param Message 输出信息
             */
            @JavascriptInterface
            public void Log(final String LogType, final String Title, final String Message) {
                AppEnv.getExecutors().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // The type is lower-cased first, so "D" and "d" both log at debug; any
                        // other value, such as "v" or "x", falls to verbose.
                        switch (LogType.toLowerCase(Locale.CHINESE)) {
                            case "d":
                                Log.d(Title, Message);
                                break;
                            case "i":
                                Log.i(Title, Message);
                                break;
                            case "w":
                                Log.w(Title, Message);
                                break;
                            case "e":
                                Log.e(Title, Message);
                                break;
                            default:
                                Log.v(Title, Message);
                                break;
                        }
                    }
                });
            }
        }, "MobileSoft");

    }

    @Override
    public void onClick(View v) {
        // Tab indices passed to the presenter: rent is 0, buy is 1, new house is 2, renovation is
        // 3.
        switch (v.getId()) {
            case R.id.tv_lease_rent:
                presenter.selectTab(0);
                break;
            case R.id.tv_lease_buy:
                presenter.selectTab(1);
                break;
            case R.id.tv_lease_new_house:
                presenter.selectTab(2);
                break;
            case R.id.tv_lease_renovation:
                presenter.selectTab(3);
                break;
            case R.id.rl_city:
                presenter.expandAreaMenu();
                break;
            case R.id.rl_size:
                presenter.expandRoomMenu();
                break;
            case R.id.rl_amount:
                presenter.expandPriceMenu();
                break;
            case R.id.tv_retry:
                presenter.checkLoginState();
                break;
            default:
                break;
        }
    }


    @Override
    public void setFirstTabTextColor(int textColor) {
        // textColor is a color resource id resolved through ContextCompat, not a raw ARGB value; a
        // value that is not a resource id makes the lookup throw Resources.NotFoundException. The
        // other tab color and area, room and price color setters take the same kind of argument.
        binding.tvLeaseRent.setTextColor(ContextCompat.getColor(this.getContext(), textColor));
    }

    @Override
    public void setFirstTabBackground(int bg) {
        // bg is a drawable resource id; the same resolution applies to all four tab background
        // setters.
        binding.tvLeaseRent.setBackgroundDrawable(ContextCompat.getDrawable(this.getContext(), bg));
    }

    @Override
    public void setSecondTabTextColor(int textColor) {
        binding.tvLeaseBuy.setTextColor(ContextCompat.getColor(this.getContext(), textColor));
    }

    @Override
    public void setSecondTabBackground(int bg) {
        binding.tvLeaseBuy.setBackgroundDrawable(ContextCompat.getDrawable(this.getContext(), bg));
    }

    @Override
    public void setThirdTabTextColor(int textColor) {
        binding.tvLeaseNewHouse.setTextColor(ContextCompat.getColor(this.getContext(), textColor));
    }

    @Override
    public void setThirdTabBackground(int bg) {
        binding.tvLeaseNewHouse.setBackgroundDrawable(ContextCompat.getDrawable(this.getContext(), bg));
    }

    @Override
    public void setFourthTabTextColor(int textColor) {
        binding.tvLeaseRenovation.setTextColor(ContextCompat.getColor(this.getContext(), textColor));
    }

    @Override
    public void setFourthTabBackground(int bg) {
        binding.tvLeaseRenovation.setBackgroundDrawable(ContextCompat.getDrawable(this.getContext(), bg));
    }

    /**
     * Shows the web pane and hides the house list. showHouseList does the reverse.
     */
    @Override
    public void loadWebPage(String url) {
        // Shows the web pane, hides the native list and always loads with progress on.
        binding.llWebView.setVisibility(View.VISIBLE);
        binding.llNative.setVisibility(View.GONE);
        loadUrl(url, true);
    }

    /**
     * 加载指定url
     *
     * @param url          指定url
     * @param showProgress 是否显示进度
     */
    public void loadUrl(final String url, final boolean showProgress) {
        // An empty or null url only shows a toast and returns, so no progress is turned on that
        // would never be turned off.
        if (StringUtils.isEmpty(url)) {
            showMsg("url is null");
            return;
        }
        // Posted to the main thread so callers on any thread can load a page.
        AppEnv.getExecutors().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Progress turned on here is turned off by onProgressChanged when the page reaches
                // 100.
                if (showProgress) setProgressVisible(true);
                binding.wvMyweb.loadUrl(url);
            }
        });
    }

    @Override
    public void openLeaseHouseSend() {
        Intent intent = new Intent();
        // setFlags replaces any existing flags; SINGLE_TOP reuses the send activity when it is
        // already on top instead of stacking a second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this.getContext(), LeaseHouseSendActivity.class);
        startActivity(intent);
    }

    @Override
    public void setupFilterPopups() {
        // Popup contents are inflated with no parent because PopupWindow supplies their container
        // when shown.
        cityPopupView = LayoutInflater.from(this.getContext()).inflate(R.layout.item_lease_city, null, false);
        cityListView = cityPopupView.findViewById(R.id.lv_city);
        communityListView = cityPopupView.findViewById(R.id.lv_community);
        sizePopupView = LayoutInflater.from(this.getContext()).inflate(R.layout.item_lease_size, null, false);
        RecyclerView sizeRecycler = sizePopupView.findViewById(R.id.rv_size);
        // Three columns: the 15 room types from showRoomTypes fill 5 rows and the 9 price ranges
        // from showHouseList fill 3.
        sizeRecycler.setLayoutManager(new GridLayoutManager(this.getContext(), 3));
        // Size taps go to sizeClickListener, which forwards the chosen string to
        // presenter.selectRoomType.
        sizeAdapter = new SizeAdapter(this.getContext(), sizeClickListener);
        sizeRecycler.setHasFixedSize(true);
        sizeRecycler.setAdapter(sizeAdapter);
        sizeRecycler.setItemAnimator(new DefaultItemAnimator());

        amountPopupView = LayoutInflater.from(this.getContext()).inflate(R.layout.item_lease_amount, null, false);
        RecyclerView amountRecycler = amountPopupView.findViewById(R.id.rv_amount);
        amountRecycler.setLayoutManager(new GridLayoutManager(this.getContext(), 3));
        amountAdapter = new AmountAdapter(this.getContext(), amountClickListener);
        amountRecycler.setHasFixedSize(true);
        amountRecycler.setAdapter(amountAdapter);
        amountRecycler.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void loadCities() {
        // Fetches the city list for this app's package name.
        // getContext must not be null here; requireNonNull throws if the fragment is detached.
        ServiceRequests request = new ServiceRequests();
        BaseObserver observer = new BaseObserver() {
            @Override
            protected void onSuccess(boolean success, Object jsonObject) {
                // When success is false, nothing happens: no toast is shown and the city list
                // keeps its old contents. loadCommunities behaves the same way.
                if (success) {
                    Gson gson = new Gson();
                    TypeToken<List<CityBean>> typeToken = new TypeToken<List<CityBean>>() {
                    };
                    // The reply object is turned back into JSON text with toString, and the
                    // TypeToken keeps the generic List<CityBean> type for Gson.
                    List<CityBean> cities = gson.fromJson(jsonObject.toString(), typeToken.getType());
                    presenter.showCities(cities);
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg(msg);
            }

            @Override
            protected void onStart() {

            }

            @Override
            protected void onFinish() {
            }
        };
        addRequest(request.getCityListByPackage(Objects.requireNonNull(getContext()).getPackageName()), observer);
    }

    @Override
    public void createAreaAdapters() {
        // Both adapters report taps through the listener fields at the bottom of the class, which
        // call presenter.selectArea and presenter.selectCommunity.
        cityAdapter = new CityAdapter(this.getContext(), cityClickListener);
        communityAdapter = new CommunityAdapter(this.getContext(), communityClickListener);
    }

    @Override
    public void attachCityAdapter() {
        // Needs both setupFilterPopups (for cityListView) and createAreaAdapters (for cityAdapter)
        // to have run.
        cityListView.setAdapter(cityAdapter);
    }

    @Override
    public void attachCommunityAdapter() {
        communityListView.setAdapter(communityAdapter);
    }

    @Override
    public void showCityList(List<CitySortModel> list) {
        // The list is kept in cityList and the same reference is handed to the adapter.
        this.cityList = list;
        cityAdapter.setData(cityList);
    }

    @Override
    public void loadCommunities(String city) {
        // Fetches the communities of the given city for this package; a failure shows the server
        // message, and an unsuccessful reply is ignored.
        ServiceRequests request = new ServiceRequests();
        BaseObserver observer = new BaseObserver() {
            @Override
            protected void onSuccess(boolean success, Object jsonObject) {
                if (success) {
                    Gson gson = new Gson();
                    TypeToken<List<CommunityBean>> typeToken = new TypeToken<List<CommunityBean>>() {
                    };
                    List<CommunityBean> communities = gson.fromJson(jsonObject.toString(), typeToken.getType());
                    // The parsed beans go to the presenter, which decides whether to call
                    // showCommunityList.
                    presenter.showCommunities(communities);
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg(msg);
            }

            @Override
            protected void onStart() {

            }

            @Override
            protected void onFinish() {
            }
        };
        addRequest(request.getCommListByPackage(city, Objects.requireNonNull(getContext()).getPackageName()), observer);
    }

    @Override
    public void showCommunityList(List<CommunityBean> list) {
        // Uses communityAdapter from createAreaAdapters; calling this before that throws
        // NullPointerException.
        communityAdapter.setData(list);
    }

    @Override
    public void setupRefresh() {
        // A pull down calls onRefresh and a pull up calls onRefreshLoadMore on refreshListener;
        // both animations are stopped in loadHouses' onFinish.
        binding.refresh.setSunStyle(true);
        binding.refresh.setMaterialRefreshListener(refreshListener);
    }

    @Override
    public void setAreaTextColor(int textColor) {
        binding.tvCity.setTextColor(ContextCompat.getColor(this.getContext(), textColor));
    }

    @Override
    public void setAreaArrowIcon(int icon) {
        binding.ivCity.setImageResource(icon);
    }

    @Override
    public void showAreaPanel() {
        // The popup is built only on first show so that its dismiss listener is registered exactly
        // once.
        if (cityPopup == null) {
            // Focusable true lets the back key and taps outside the panel dismiss it.
            cityPopup = new PopupWindow(cityPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            cityPopup.setContentView(cityPopupView);
            // A background drawable is needed for outside taps to dismiss a PopupWindow on older
            // Android versions; alpha 0 keeps it invisible.
            cityPopup.setBackgroundDrawable(new ColorDrawable(0x00000000));
            cityPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Runs however the panel closes, whether from closeAreaPanel or an outside
                    // tap, so the presenter can reset the area label color and arrow in one place.
                    presenter.collapseAreaMenu();
                }
            });
        }
        // Drops down directly under the area row with no offset.
        cityPopup.showAsDropDown(binding.rlCity, 0, 0);
    }

    @Override
    public void showPricePanel() {
        if (amountPopup == null) {
            amountPopup = new PopupWindow(amountPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            amountPopup.setContentView(amountPopupView);
            amountPopup.setBackgroundDrawable(new ColorDrawable(0x00000000));
            amountPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    presenter.collapsePriceMenu();
                }
            });
        }
        // The price panel is also anchored under the area row, so all three panels open in the
        // same place.
        amountPopup.showAsDropDown(binding.rlCity, 0, 0);
    }

    @Override
    public void closePricePanel() {
        if (amountPopup != null) {
            amountPopup.dismiss();
        }
    }

    @Override
    public void setCityLabel(String city) {
        binding.tvCity.setText(city);
    }

    @Override
    public void closeAreaPanel() {
        if (cityPopup != null) {
            cityPopup.dismiss();
        }
    }

    @Override
    public void closeRoomPanel() {
        if (sizePopup != null) {
            sizePopup.dismiss();
        }
    }

    @Override
    public void setRoomTextColor(int textColor) {
        binding.tvSize.setTextColor(ContextCompat.getColor(this.getContext(), textColor));
    }

    @Override
    public void setRoomArrowIcon(int icon) {
        binding.ivSize.setImageResource(icon);
    }

    @Override
    public void setPriceTextColor(int textColor) {
        binding.tvAmount.setTextColor(ContextCompat.getColor(this.getContext(), textColor));
    }

    @Override
    public void setPriceArrowIcon(int icon) {
        binding.ivAmount.setImageResource(icon);
    }

    @Override
    public void showRoomPanel() {
        if (sizePopup == null) {
            sizePopup = new PopupWindow(sizePopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            sizePopup.setContentView(sizePopupView);
            sizePopup.setBackgroundDrawable(new ColorDrawable(0x00000000));
            sizePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    presenter.collapseRoomMenu();
                }
            });
        }
        // The room panel likewise drops down under binding.rlCity.
        sizePopup.showAsDropDown(binding.rlCity, 0, 0);
    }

    @Override
    public void showRoomTypes() {
        // Fifteen fixed labels starting with the "all" entry; the adapter shows them in the order
        // added.
        List<String> roomTypes = new ArrayList<>();
        roomTypes.add("全部");
        roomTypes.add("一室");
        roomTypes.add("一室一厅");
        roomTypes.add("二室");
        roomTypes.add("二室一厅");
        roomTypes.add("二室二厅");
        roomTypes.add("三室");
        roomTypes.add("三室一厅");
        roomTypes.add("三室二厅");
        roomTypes.add("四室");
        roomTypes.add("四室一厅");
        roomTypes.add("四室二厅");
        roomTypes.add("五室");
        roomTypes.add("五室一厅");
        roomTypes.add("五室二厅");
        sizeAdapter.setData(roomTypes);
    }

    @Override
    public void showHouseList(String dealType) {
        binding.llWebView.setVisibility(View.GONE);
        binding.llNative.setVisibility(View.VISIBLE);
        List<String> priceRangeList = new ArrayList<>();
        // dealType must be non-null. When it equals "租售", the yuan ranges are used; any other
        // value gets the 万元 ranges. Both lists have nine entries, starting with "全部".
        if (dealType.equals("租售")) {
            priceRangeList.add("全部");
            priceRangeList.add("500元以下");
            priceRangeList.add("500-1000元");
            priceRangeList.add("1000-1500元");
            priceRangeList.add("1500-2000元");
            priceRangeList.add("2000-3000元");
            priceRangeList.add("3000-4500元");
            priceRangeList.add("4500-5500元");
            priceRangeList.add("5500元以上");
        } else {
            priceRangeList.add("全部");
            priceRangeList.add("50万元以下");
            priceRangeList.add("50-80万元");
            priceRangeList.add("80-130万元");
            priceRangeList.add("130-200万元");
            priceRangeList.add("200-300万元");
            priceRangeList.add("300-400万元");
            priceRangeList.add("400-500万元");
            priceRangeList.add("500万元以上");
        }
        amountAdapter.setData(priceRangeList);
    }

    @Override
    public void setRoomTypeLabel(String roomType) {
        binding.tvSize.setText(roomType);
    }

    @Override
    public void setPriceLabel(String priceLabel) {
        binding.tvAmount.setText(priceLabel);
    }

    @Override
    public void loadHouses(String dealType, String cityName, String communityId, String roomType, int minPrice,
                           int maxPrice, int pageIndex, int pageSize) {
        // Loads one page of houses matching all filters; pageIndex and pageSize go to the server
        // unchanged.
        ServiceRequests request = new ServiceRequests();
        BaseObserver observer = new BaseObserver() {
            @Override
            protected void onSuccess(boolean success, Object jsonObject) {
                if (success) {
                    Gson gson = new Gson();
                    TypeToken<List<LeaseHouseInfoBean>> typeToken = new TypeToken<List<LeaseHouseInfoBean>>() {
                    };
                    List<LeaseHouseInfoBean> houses = gson.fromJson(jsonObject.toString(), typeToken.getType());
                    // Parsed houses go to the presenter, which picks between replaceHouses and
                    // appendHouses.
                    presenter.showHouses(houses);
                } else {
                    // An unsuccessful reply and a failed request (onFailure) both pass null, so
                    // the presenter receives a single no-data signal and no toast is shown.
                    presenter.showHouses(null);
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                presenter.showHouses(null);
            }

            @Override
            protected void onStart() {
                ((MainActivity) getActivity()).setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                // Both the refresh and load-more animations are stopped whichever one started this
                // request, so neither spinner is left running.
                binding.refresh.finishRefresh();
                binding.refresh.finishRefreshLoadMore();
                ((MainActivity) getActivity()).setProgressVisible(false);
            }
        };

        // The progress indicator toggled in onStart and onFinish belongs to the hosting activity,
        // so this fragment must be hosted by MainActivity or those casts throw ClassCastException.
        addRequest(request.getRentalList(Objects.requireNonNull(getContext()).getPackageName(), dealType, cityName, communityId, roomType, minPrice, maxPrice, pageIndex, pageSize), observer);
    }

    @Override
    public void setupListView() {
        // Item clicks look up the house by list position in this adapter, so it must be the one
        // set on lvLease.
        houseAdapter = new HouseListAdapter(this.getContext());
        // A new adapter replaces any earlier one, dropping the houses it held.
        binding.lvLease.setAdapter(houseAdapter);
        binding.lvLease.setOnItemClickListener(houseItemClickListener);
    }

    @Override
    public void replaceHouses(List<LeaseHouseInfoBean> houses) {
        // Replaces the adapter's contents, as after a refresh; appendHouses adds to them, as after
        // a page load.
        houseAdapter.setHouses(houses);
    }

    @Override
    public void appendHouses(List<LeaseHouseInfoBean> houses) {
        houseAdapter.addHouses(houses);
    }

    @Override
    public void setLoadMoreEnabled(boolean enabled) {
        // Turns the pull-up gesture off, for example when the presenter has no further pages to
        // ask for.
        binding.refresh.setLoadMore(enabled);
    }

    @Override
    public void showMsg(String msg) {
        // Uses the host activity as the toast context.
        ToastUtil.show(getActivity(), msg);
    }

    @Override
    public void showHouseDetail(LeaseHouseInfoBean bean) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this.getContext(), LeaseHouseDetailActivity.class);
        // putExtra compiles here only because LeaseHouseInfoBean is Serializable or Parcelable;
        // the detail screen reads it back under the key "LeaseHouseInfoBean".
        intent.putExtra("LeaseHouseInfoBean", bean);
        startActivity(intent);
    }

    @Override
    public void openLogin() {
        Intent intent = new Intent();
        intent.setClass(Objects.requireNonNull(getActivity()), LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The login result comes back through onActivityResult with request code 0x02, which is 2.
        startActivityForResult(intent, 0x02);
    }

    @Override
    public void setTabCount(int tabCount) {
        // Children's weights are measured against this sum; with a sum of 4, a tab of weight 1
        // takes a quarter of the row.
        binding.llMyTop.setWeightSum(tabCount);
    }

    @Override
    public void setNewHouseTabVisibility(int visibility) {
        // Takes a View visibility constant such as View.VISIBLE or View.GONE;
        // setRenovationTabVisibility below takes the same.
        binding.tvLeaseNewHouse.setVisibility(visibility);
    }

    @Override
    public void setRenovationTabVisibility(int visibility) {
        binding.tvLeaseRenovation.setVisibility(visibility);
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    CityAdapter.CityClickListener cityClickListener = new CityAdapter.CityClickListener() {
        @Override
        public void onCityClick(CitySortModel city) {
            // A null city from the adapter is ignored; otherwise only its name goes to the
            // presenter.
            if (city != null) {
                presenter.selectArea(city.getName());
            }
        }
    };

    AmountAdapter.AmountClickListener amountClickListener = new AmountAdapter.AmountClickListener() {
        @Override
        public void onAmountClick(String price) {
            presenter.selectPrice(price);
        }
    };

    SizeAdapter.SizeClickListener sizeClickListener = new SizeAdapter.SizeClickListener() {
        @Override
        public void onSizeClick(String roomType) {
            presenter.selectRoomType(roomType);
        }
    };

    CommunityAdapter.CommunityClickListener communityClickListener = new CommunityAdapter.CommunityClickListener() {
        @Override
        public void onCommunityClick(CommunityBean community) {
            // The whole bean is passed on, with no null check, unlike the city listener.
            presenter.selectCommunity(community);
        }
    };

    AdapterView.OnItemClickListener houseItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The house is looked up by position in houseAdapter, the adapter set on lvLease in
            // setupListView.
            LeaseHouseInfoBean bean = houseAdapter.getHouse(position);
            presenter.openHouseDetail(bean);
        }
    };

    MaterialRefreshListener refreshListener = new MaterialRefreshListener() {
        // 下拉刷新
        @Override
        public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
            // Asks the presenter to reload from the first page; the spinner stops in loadHouses'
            // onFinish.
            presenter.refreshList();
        }

        @Override
        public void onfinish() {
            super.onfinish();
        }

        // 上拉加载更多
        @Override
        public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
            super.onRefreshLoadMore(materialRefreshLayout);
            // Asks the presenter for the next page; the results arrive through appendHouses.
            presenter.loadNextPage();
        }
    };


    WebChromeClient webChromeClient = new WebChromeClient() {


        /**
         * 进度调整
         *
         * @param webView -- webView对象
         * @param i       -- 进度
         */
        @Override
        public void onProgressChanged(WebView webView, int i) {
            //设置进度条
            if (i == 100) {
                // At 100 the bar is hidden and the page-level progress turned on by loadUrl or
                // ShowProgress is cleared. At 40 the bar becomes visible if it was gone and shows
                // 40.
                binding.progressbar.setVisibility(View.GONE);
                setProgressVisible(false);
            } else {
                if (binding.progressbar.getVisibility() == View.GONE)
                    binding.progressbar.setVisibility(View.VISIBLE);

                binding.progressbar.setProgress(i);
            }
            //执行基类效果
            super.onProgressChanged(webView, i);
        }

        @Override
        public void onReachedMaxAppCacheSize(long requiredStorage, long quota, WebStorage.QuotaUpdater quotaUpdater) {
            super.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater);
            // Grants twice what the page asked for: a request for 10 MB raises the quota to 20 MB.
            quotaUpdater.updateQuota(requiredStorage * 2);
        }

        @Override
        public void onReceivedTitle(WebView webView, String s) {
            super.onReceivedTitle(webView, s);
        }

        // 图库与相机合并的图片选择
        private Intent createImagePickerIntent() {
            // Builds a chooser whose main intent is the gallery picker, with the camera offered as
            // an extra initial option.
            Intent photo = new Intent(Intent.ACTION_GET_CONTENT);
            photo.addCategory(Intent.CATEGORY_OPENABLE);
            photo.setType("image/*");
            Intent chooserIntent = createChooserIntent(createCameraIntent());
            chooserIntent.putExtra(Intent.EXTRA_INTENT, photo);
            return chooserIntent;
        }

        private Intent createChooserIntent(Intent... intents) {
            Intent chooser = new Intent(Intent.ACTION_CHOOSER);
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents);
            chooser.putExtra(Intent.EXTRA_TITLE, "请选择");
            return chooser;
        }

        private Intent createCameraIntent() {
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Names the photo by the current time in milliseconds: at 1234567890123 the file is
            // the image directory followed by 1234567890123.jpg.
            String fileName = AppConfig.getImageDir() + System.currentTimeMillis() + ".jpg";
            Uri uri = Uri.fromFile(new File(fileName));
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            return cameraIntent;
        }
    };

    WebViewClient webViewClient = new WebViewClient() {

        @SuppressLint("CheckResult")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link the page navigates to opens in MyWebViewActivity with heading "详情". Calls
            // to loadUrl from code do not pass through here.
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.setClass(getActivity(), MyWebViewActivity.class);
            intent.putExtra("heading", "详情");
            intent.putExtra("url", url);
            startActivity(intent);
            // Returning true stops this WebView from loading the link, so the embedded pane stays
            // on the page it was given.
            return true;
        }

        @Override
        public void onReceivedError(WebView webView, int i, String s, String s1) {
            super.onReceivedError(webView, i, s, s1);
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, String s) {
            // Returning null lets the WebView fetch every resource normally.
            return null;
        }

    };


}
