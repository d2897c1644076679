/*
 * Shows a web page in a Tencent smtt WebView and adds a native shop bar for adding to cart,
 * collecting, opening the cart or store, and calling the store. A presenter, built by injection in
 * onCreate, reads the launch intent and calls back into this view's methods, while this class runs
 * the network requests and hands parsed results back through presenter setters. The page reaches
 * native code through a JavaScript object registered as MobileSoft. The add-to-cart popup needs
 * initShopPopView to inflate its content before showPop runs. Share buttons in a lazily built
 * dialog route to onClick and the JShare SDK.
 */
package thwy.cust.android.ui.MyWebView;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.PopupWindow;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.qqmodel.QQ;
import cn.jiguang.share.qqmodel.QZone;
import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.wechat.WechatFavorite;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebStorage;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import app.api.ServiceRequests;
import app.databinding.ActivityWebviewBinding;
import io.reactivex.functions.Consumer;
import com.tbruyelle.rxpermissions2.RxPermissions;
import response.BaseResponse;
import app.AppEnv;

import util.DensityUtil;
import util.StringUtils;
import util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import thwy.cust.android.R;
import thwy.cust.android.app.ApiCallback;
import thwy.cust.android.app.AppConfig;
import thwy.cust.android.bean.Shop.PropertyBean;
import thwy.cust.android.bean.Shop.PropertyDetailBean;
import thwy.cust.android.bean.Shop.ShopGoodsDetailBean;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.BaseActivity;
import thwy.cust.android.ui.Login.LoginActivity;
import thwy.cust.android.ui.Shop.ShopCartActivity;
import thwy.cust.android.ui.Shop.StoreHomeActivity;
import thwy.cust.android.view.ShopTypeView;

public class MyWebViewActivity extends BaseActivity implements View.OnClickListener,GoodsDetailContract.GoodsDetailView{
    public static final String Url = "url";
    public static final String Heading = "heading";
    /**
     * Obtained from the injected component in onCreate; every button, network callback and
     * property chip forwards to it.
     */
    private GoodsDetailContract.GoodsDetailPresenter presenter;
    private ActivityWebviewBinding binding;
    /**
     * Last address handed to loadUrl; loadWebUrl takes its own parameter and does not read this
     * field.
     */
    private String url;
    private String title;
    private AlertDialog shareAlertDialog;
    /**
     * Set by sendReqUrl just before the share dialog opens and read by onClick when a platform is
     * picked, so both always describe the same page.
     */
    private String shareUrl;
    private String shareTitle;
    /**
     * Inflated once by initShopPopView and reused as the popup's content for the activity's
     * lifetime.
     */
    private View popContentView;
    private PopupWindow popupWindow;
    /**
     * These popup widgets stay null until initShopPopView runs, which is why setPopAmount and
     * setPropertyText check for null.
     */
    private AppCompatImageView goodsImage;
    private AppCompatTextView amountText;
    private AppCompatTextView propertyTextView;
    private AppCompatTextView inventoryText;
    private LinearLayoutCompat propertiesLayout;
    private AppCompatButton confirmButton;
    private AppCompatImageView closeButton;
    private ValueCallback<Uri> uploadMessage;
    public ValueCallback<Uri[]> mUploadMessageForAndroid5;
    private final static int REQUEST_CODE_FILE = 1;
    private final static int REQUEST_CODE_CAMERA = 2;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The binding is created before the presenter reads the intent, because the view callbacks
        // the presenter makes all dereference binding.
        super.onCreate(savedInstanceState);
        initStatusBar();
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_webview);
        ActivityComponent component = ActivityComponentImpl.builder().appComponent(getAppComponent()).activityModule(new ActivityModule(this)).myWebViewModule(new MyWebViewModule(this)).build();
        component.inject(this);
        presenter = component.presenter();
        // Hands the launch intent to the presenter, which decides which of this class's setup and
        // load methods to call.
        presenter.loadIntent(getIntent());
        // JShare is set up here, before any share button can reach onClick.
        JShareInterface.setDebugMode(true);
        JShareInterface.init(this);
    }

    @Override
    public void initTitleBar(String title) {
        Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.title_back_white);
        // setCompoundDrawables draws with the drawable's own bounds, so a 20dp square is set
        // first; without bounds the back icon would not appear.
        drawable.setBounds(0, 0, (int)DensityUtil.dip2px(this,20f), (int)DensityUtil.dip2px(this,20f));
        binding.titleBack.setCompoundDrawables(drawable, null, null,null);
        binding.titleText.setText(title);
    }

    @Override
    public void initOnclick() {
        this.binding.titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                MyWebViewActivity.this.setResult(RESULT_OK, intent);
                MyWebViewActivity.this.finish();
            }
        });
        this.binding.retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The retry button hands its click to presenter.shareGoods.
                presenter.shareGoods();
            }
        });
        binding.addCartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // false marks the bottom bar's add-to-cart click, while the popup's confirm button
                // passes true.
                presenter.addToCart(false);
            }
        });
        binding.collectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.toggleCollect();
            }
        });
        binding.shopCartLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openShopCart();
            }
        });
        binding.storeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openStore();
            }
        });
        binding.callLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.callStore();
            }
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initWebView() {
        // Turns on JavaScript, file access, database and DOM storage, app cache and geolocation,
        // then installs the clients and the MobileSoft bridge.
        WebSettings settings = binding.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= 19) {
            settings.setCacheMode(0);
        }
        settings.setAllowFileAccess(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        // App cache starts at 8 * 1024 * 1024 = 8388608 bytes; onReachedMaxAppCacheSize in
        // webChromeClient grows it when a page needs more.
        settings.setAppCacheMaxSize(8*1024*1024);
        settings.setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        settings.setGeolocationEnabled(true);

        binding.webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        // Gives the web view keyboard focus so page inputs can take typing without being tapped
        // first.
        binding.webView.requestFocus(View.FOCUS_DOWN);
        binding.webView.setWebViewClient(webViewClient);
        binding.webView.setWebChromeClient(webChromeClient);
        // Methods marked JavascriptInterface become callable from page script as
        // MobileSoft.name(...), for example MobileSoft.exit().
        binding.webView.addJavascriptInterface(new Object() {
            @SuppressWarnings("unused")
            @JavascriptInterface
            public void exit() {
                // The finish is posted to the main thread, so it runs there whichever thread the
                // page's call arrives on.
                AppEnv.getExecutors().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
            }
            @SuppressWarnings("unused")
            @JavascriptInterface
            public void CallNumber(final String number) {
                AppEnv.getExecutors().runOnMainThread(new Runnable() {
                    @SuppressLint("CheckResult")
                    @Override
                    public void run() {
                        // With the permission missing, the dial starts only after RxPermissions
                        // reports a grant; a refusal shows a message and nothing is dialled.
                        // ACTION_DIAL only fills the dialer, so the user still has to confirm the
                        // call.
                        if (ActivityCompat.checkSelfPermission(MyWebViewActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            new RxPermissions(MyWebViewActivity.this)
                                    .request(Manifest.permission.CALL_PHONE)
                                    .subscribe(new Consumer<Boolean>() {
                                        @Override
                                        public void accept(Boolean aBoolean) throws Exception {
                                            if(!aBoolean){
                                                showMsg("由于用户拒绝授权,无法进行拨打电话操作");
                                                return;
                                            }
                                            MyWebViewActivity.this.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
                                        }
                                    });
                            return;
                        }
                        MyWebViewActivity.this.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
                    }
                });
            }

            @SuppressWarnings("unused")
            @JavascriptInterface
            public void ShowProgress(final String message) {
                AppEnv.getExecutors().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty message skips the toast but still shows the progress indicator;
                        // CloseProgress or a page reaching 100 percent hides it.
                        if (!StringUtils.isEmpty(message)) {
                            showMsg(message);
                        }
                        setProgressVisible(true);
                    }
                });
            }

            @SuppressWarnings("unused")
            @JavascriptInterface
            public void CloseProgress() {
                AppEnv.getExecutors().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        setProgressVisible(false);
                    }
                });
            }

            @SuppressWarnings("unused")
            @JavascriptInterface
            public void ShowInfo(final String message) {
                // Unlike the other bridge methods, this one calls showMsg directly without posting
                // to the main thread.
                showMsg(message);
            }

            @SuppressWarnings("unused")
            @JavascriptInterface
            public void Log(final String level, final String tag, final String message) {
                AppEnv.getExecutors().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // The level is lowercased first, so "W" and "w" both log as warnings, and
                        // any unknown level such as "x" falls back to verbose.
                        switch (level.toLowerCase(Locale.CHINESE)) {
                            case "v":
                                Log.v(tag, message);
                                break;
                            case "d":
                                Log.d(tag, message);
                                break;
                            case "i":
                                Log.i(tag, message);
                                break;
                            case "w":
                                Log.w(tag, message);
                                break;
                            case "e":
                                Log.e(tag, message);
                                break;
                            default:
                                Log.v(tag, message);
                                break;
                        }
                    }
                });
            }
        }, "MobileSoft");

    }

    @Override
    public void isShop(boolean isShow) {
        // GONE rather than INVISIBLE, so the page takes up the bar's space when the item is not a
        // shop item.
        if(isShow){
            binding.shopLayout.setVisibility(View.VISIBLE);
        }else{
            binding.shopLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void initShopPopView() {
        // The content is inflated only once, but the view lookups and click listeners are redone
        // on every call, which keeps the widget fields pointing at that one content view.
        if(popContentView==null){
            popContentView = LayoutInflater.from(this).inflate(R.layout.pop_shop_cart_add,null,false);
        }
        goodsImage = popContentView.findViewById(R.id.iv_img);
        amountText = popContentView.findViewById(R.id.tv_amount);
        propertyTextView = popContentView.findViewById(R.id.tv_property);
        inventoryText = popContentView.findViewById(R.id.tv_inventory);
        propertiesLayout = popContentView.findViewById(R.id.ll_propertys);
        confirmButton = popContentView.findViewById(R.id.btn_ok);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // true marks an add-to-cart confirmed from the popup, where a property is picked,
                // as opposed to the bottom bar's false.
                presenter.addToCart(true);
            }
        });
        closeButton = popContentView.findViewById(R.id.iv_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing fires the popup's dismiss listener set in showPop, which clears the
                // presenter's chosen properties.
                if(popupWindow!=null&&popupWindow.isShowing()){
                    popupWindow.dismiss();
                }
            }
        });
    }

    @Override
    public void getGoodsDetail(String id) {
        // Fetches the goods detail as raw JSON and builds a ShopGoodsDetailBean by hand; only the
        // first element of the data array is used.
        addRequest(ServiceRequests.getResourcesDetails(id), new ApiCallback<String>() {
            @Override
            protected void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    // optBoolean yields false when Result is missing, so a reply without that key
                    // is handled like a failure and the presenter gets null.
                    boolean succeed = object.optBoolean("Result");
                    if(succeed){
                        JSONArray array = object.optJSONArray("data");
                        JSONObject subObj = array.optJSONObject(0);
                        ShopGoodsDetailBean bean = new ShopGoodsDetailBean();
                        // optString gives an empty string for a missing key and optDouble gives
                        // NaN, so absent price fields arrive in the bean as NaN rather than
                        // failing the parse.
                        bean.setBussId(subObj.optString("BussId"));
                        bean.setResourcesID(subObj.optString("ResourcesID"));
                        bean.setResourcesTypeID(subObj.optString("ResourcesTypeID"));
                        bean.setResourcesName(subObj.optString("ResourcesName"));
                        bean.setResourcesSimple(subObj.optString("ResourcesSimple"));
                        bean.setResourcesIndex(subObj.optString("ResourcesIndex"));
                        bean.setResourcesBarCode(subObj.optString("ResourcesBarCode"));
                        bean.setResourcesUnit(subObj.optString("ResourcesUnit"));
                        bean.setResourcesCount(subObj.optString("ResourcesCount"));
                        bean.setResourcesPriceUnit(subObj.optString("ResourcesPriceUnit"));
                        bean.setResourcesSalePrice(subObj.optDouble("ResourcesSalePrice"));
                        bean.setResourcesDisCountPrice(subObj.optDouble("ResourcesDisCountPrice"));
                        bean.setIsRelease(subObj.optString("IsRelease"));
                        bean.setScheduleType(subObj.optString("ScheduleType"));
                        bean.setIsStopRelease(subObj.optString("IsStopRelease"));
                        bean.setIsGroupBuy(subObj.optString("IsGroupBuy"));
                        bean.setGroupBuyPrice(subObj.optString("GroupBuyPrice"));
                        bean.setGroupBuyStartDate(subObj.optString("GroupBuyStartDate"));
                        bean.setGroupBuyEndDate(subObj.optString("GroupBuyEndDate"));
                        bean.setPaymentType(subObj.optString("PaymentType"));
                        bean.setCreateDate(subObj.optString("CreateDate"));
                        bean.setIsBp(subObj.optString("IsBp"));
                        bean.setImg(subObj.optString("Img"));
                        bean.setBussNature(subObj.optString("BussNature"));
                        bean.setBussName(subObj.optString("BussName"));
                        bean.setBussMobileTel(subObj.optString("BussMobileTel"));
                        // Each Property entry becomes a PropertyBean whose ds_Propertys list holds
                        // its options; for example, two properties with three options each give
                        // two beans of three PropertyDetailBeans.
                        JSONArray propertyArray = subObj.optJSONArray("Property");
                        List<PropertyBean> list = new ArrayList<>();
                        for (int i = 0; i < propertyArray.length(); i++) {
                            PropertyBean propertyBean = new PropertyBean();
                            JSONObject jsonObject = propertyArray.optJSONObject(i);
                            propertyBean.setId(jsonObject.optString("Id"));
                            propertyBean.setPropertyName(jsonObject.optString("PropertyName"));
                            JSONArray detailArray = jsonObject.optJSONArray("ds_Propertys");
                            List<PropertyDetailBean> detailList = new ArrayList<>();
                            for (int j = 0; j < detailArray.length(); j++) {
                                PropertyDetailBean detailBean = new PropertyDetailBean();
                                JSONObject detailObject = detailArray.optJSONObject(j);
                                detailBean.setPrice(detailObject.optDouble("Price"));
                                detailBean.setPropertyId(detailObject.optString("PropertyId"));
                                detailBean.setSpecId(detailObject.optString("SpecId"));
                                detailBean.setSpecName(detailObject.optString("SpecName"));
                                detailList.add(detailBean);
                            }
                            propertyBean.setDs_Propertys(detailList);
                            list.add(propertyBean);
                        }
                        bean.setProperty(list);
                        presenter.setGoods(bean);
                    }else{
                        presenter.setGoods(null);
                    }
                } catch (JSONException e) {
                    // A reply that is not valid JSON only prints the stack trace, so
                    // presenter.setGoods is not called at all in that case.
                    e.printStackTrace();
                }

            }

            @Override
            protected void onFailure(Throwable ex, boolean isOnCallback, String msg) {
                // A network failure is passed on as null goods and its message is shown to the
                // user.
                presenter.setGoods(null);
                showMsg(msg);
            }

            @Override
            protected void onStart() {

            }

            @Override
            protected void onFinish() {

            }
        });
    }

    @Override
    public void loadUrl(String localUrl) {
        // Records the address, then loads it with the progress indicator on; onProgressChanged
        // hides that indicator when the page reaches 100.
        url = localUrl;
        this.loadWebUrl(localUrl, true);
    }

    public void loadWebUrl(final String url, final boolean showprogress) {
        // A null or empty address stops here with a message and the web view keeps whatever it
        // showed before.
        if(StringUtils.isEmpty(url)){
            showMsg("url is null");
            return;
        }
        // Posted to the main thread so callers on any thread can trigger a load.
        AppEnv.getExecutors().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (showprogress) {
                    setProgressVisible(true);
                }
                binding.webView.loadUrl(url);
            }
        });
    }

    @Override
    public void showReTryVisible(int state) {
        // state is passed straight to setVisibility, so callers give View.VISIBLE, View.INVISIBLE
        // or View.GONE.
        this.binding.retryButton.setVisibility(state);
    }

    @Override
    public void shareDialog(String url) {
        sendReqUrl(url);
    }

    // 分享对话框: QQ、微信、QQ空间、微信收藏
    private void sendReqUrl(String url) {
        shareUrl = url;
        // The share title is read from the title bar at the moment of sharing, so it matches
        // whatever initTitleBar last set.
        shareTitle = binding.titleText.getText().toString();
        // The dialog is built once and reused; later calls only refresh shareUrl and shareTitle
        // and show it again.
        if (shareAlertDialog == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_share, null, false);
            // All four platform views use this activity as their click listener, so selection is
            // handled in onClick by view id.
            view.findViewById(R.id.tv_qq).setOnClickListener(this);
            view.findViewById(R.id.tv_wechats).setOnClickListener(this);
            view.findViewById(R.id.tv_qzone).setOnClickListener(this);
            view.findViewById(R.id.tv_wecircle).setOnClickListener(this);
            shareAlertDialog = new AlertDialog.Builder(this).setView(view).create();
        }
        shareAlertDialog.show();
    }

    @Override
    public void toLogin() {
        Intent intent = new Intent();
        // SINGLE_TOP reuses a login screen already at the top of the stack instead of stacking
        // another one.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, LoginActivity.class);
        startActivity(intent);
    }

    @Override
    public void hiddenPop() {
        if(popupWindow!=null&&popupWindow.isShowing()){
            popupWindow.dismiss();
        }
    }

    @Override
    public void addToShopCart(String goodsId, String bussId, String userId, String property, int corpId) {
        // The progress indicator is shown for this request's whole duration through onStart and
        // onFinish, and whatever the server puts in data is shown as the result message.
        addRequest(ServiceRequests.setShoppingCar(goodsId, bussId, userId, property, corpId), new ApiCallback<String>() {
            @Override
            protected void onSuccess(String result) {
                BaseResponse response = new Gson().fromJson(result, BaseResponse.class);
                showMsg(response.getData().toString());
            }

            @Override
            protected void onFailure(Throwable ex, boolean isOnCallback, String msg) {
                showMsg(msg);
            }

            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
            }
        });
    }

    @Override
    public void showPop(String resourcesImg, double resourcesSalePrice, String resourcesCount, List<PropertyBean> list) {
        // The popup is created once around popContentView, so initShopPopView must have run before
        // the first call or the popup would have no content.
        if(popupWindow==null){
            // Full-screen and focusable, so touches outside the sheet reach the popup instead of
            // the page behind it.
            popupWindow = new PopupWindow(popContentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            popupWindow.setContentView(popContentView);
            popupWindow.setBackgroundDrawable(new ColorDrawable(0x7F000000));
        }
        popupWindow.setAnimationStyle(R.style.pop_anim_style);
        popupWindow.showAtLocation(binding.shopLayout,Gravity.BOTTOM,0,0);
        // The dismiss listener is set on every show; whichever way the popup closes, the
        // presenter's chosen properties are cleared.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                presenter.clearProperties();
            }
        });
        // The image is downscaled to 400 by 300 pixels before it is placed in the popup.
        Picasso.with(this).load(resourcesImg).resize(400, 300).into(goodsImage);
        amountText.setText(String.format(getString(R.string.shop_amount),resourcesSalePrice));
        propertyTextView.setText("请选择商品属性");
        inventoryText.setText(String.format(getString(R.string.shop_inventory),resourcesCount));
        // Old option rows are removed first, so showing the popup again never duplicates
        // properties.
        propertiesLayout.removeAllViews();
        for (PropertyBean bean:list){
            // Null beans and properties without options, for which createPropertyView returns
            // null, are skipped and get no row.
            if(bean!=null){
                View view = createPropertyView(bean);
                if(view!=null){
                    propertiesLayout.addView(view);
                }
            }
        }
    }

    @Override
    public void setPopAmount(double price) {
        if(amountText!=null){
            // Lets the presenter update the price as options are picked; before initShopPopView
            // has run the call does nothing.
            amountText.setText(String.format(getString(R.string.shop_amount),price));
        }
    }

    @Override
    public void setPropertyText(String text) {
        if(propertyTextView!=null){
            // An empty or null text brings back the default prompt asking the user to pick goods
            // properties.
            if(StringUtils.isEmpty(text)){
                propertyTextView.setText("请选择商品属性");
            }else{
                propertyTextView.setText(text);
            }
        }
    }

    @Override
    public void toShopCart() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(MyWebViewActivity.this, ShopCartActivity.class);
        MyWebViewActivity.this.startActivity(intent);
    }

    @Override
    public void toStoreHome(String storeId) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(MyWebViewActivity.this, StoreHomeActivity.class);
        // The store id travels to StoreHomeActivity under the extra key BussId.
        intent.putExtra("BussId", storeId);
        MyWebViewActivity.this.startActivity(intent);
    }

    @Override
    public void callStore(final String phone) {
        // setCancelable(false) means the dialog closes only through one of its two buttons.
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(MyWebViewActivity.this);
        builder.setTitle("拨打商家电话吗");
        builder.setMessage(phone);
        // The positive slot carries the cancel label and only dismisses; the negative slot carries
        // the confirm label and places the call.
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // ACTION_CALL dials straight away, so the permission is checked first; when it is
                // missing a toast is shown and no permission request is made.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+phone));
                if(ActivityCompat.checkSelfPermission(MyWebViewActivity.this,Manifest.permission.CALL_PHONE)!=PackageManager.PERMISSION_GRANTED){
                    ToastUtil.show(getApplicationContext(),"未授予拨打电话的权限");
                    return;
                }
                MyWebViewActivity.this.startActivity(intent);
            }
        });
        builder.setCancelable(false);
        builder.create().show();
    }

    @Override
    public void getStoreUp(String userId, String resourcesId, String bussId) {
        // The server's data value is passed as a string to presenter.onStoreUpResult, which
        // decides what the collect button shows next.
        addRequest(ServiceRequests.setResourcesCollection(userId, resourcesId, bussId), new ApiCallback<String>() {
            @Override
            protected void onSuccess(String result) {
                BaseResponse response = new Gson().fromJson(result, BaseResponse.class);
                presenter.onStoreUpResult(response.getData().toString());
            }

            @Override
            protected void onFailure(Throwable ex, boolean isOnCallback, String msg) {
                showMsg(msg);
            }

            @Override
            protected void onStart() {
            }

            @Override
            protected void onFinish() {
            }
        });
    }

    @Override
    public void getCollectionState(String userId, String resourcesId) {
        // The collected state comes back as the string form of the response data and is handed to
        // presenter.setCollectionState.
        addRequest(ServiceRequests.getResourcesIsCollected(userId, resourcesId), new ApiCallback<String>() {
            @Override
            protected void onSuccess(String result) {
                BaseResponse response = new Gson().fromJson(result, BaseResponse.class);
                presenter.setCollectionState(response.getData().toString());
            }
            @Override
            protected void onFailure(Throwable ex, boolean isOnCallback, String msg) {
                showMsg(msg);
            }
            @Override
            protected void onStart() {

            }

            @Override
            protected void onFinish() {

            }
        });
    }

    @Override
    public void setCollectionImg(int icon) {
        // The icon is set as the view's background, not as its image source.
        this.binding.collectionImage.setBackgroundResource(icon);
    }

    /**
     * Drives the thin progress bar from page load progress and grows the app cache when a page
     * reaches its limit.
     */
    WebChromeClient webChromeClient = new WebChromeClient() {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onReachedMaxAppCacheSize(long requiredStorage, long quota, WebStorage.QuotaUpdater quotaUpdater) {
            super.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater);
            // The new quota is twice what the page asked for; a page that needs 10 MB is granted
            // 20 MB.
            quotaUpdater.updateQuota(requiredStorage * 2);//扩容
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 both the thin bar and the activity's progress indicator are hidden; below
            // 100, for example at 35, the bar is made visible and set to 35.
            if (newProgress == 100) {
                binding.progressBar.setVisibility(View.GONE);
                setProgressVisible(false);
            } else {
                if (binding.progressBar.getVisibility() == View.GONE) {
                    binding.progressBar.setVisibility(View.VISIBLE);
                }
                binding.progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    };
    WebViewClient webViewClient = new WebViewClient(){

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
                // Returning null leaves every resource request to the web view's normal loading.
                return null;
            }

            @SuppressLint("CheckResult")
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Links starting with tel open the dialer with the number after the first four
                // characters, so tel:123 dials 123; every other link is loaded in this same view.
                if(url.startsWith("tel")) {
                    if (ActivityCompat.checkSelfPermission(MyWebViewActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        // The permission request here runs asynchronously, and the dial below is
                        // started without waiting for its result.
                        new RxPermissions(MyWebViewActivity.this)
                                .request(Manifest.permission.CALL_PHONE)
                                .subscribe(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean aBoolean) throws Exception {
                                        if(!aBoolean){
                                            showMsg("由于用户拒绝授权,无法进行拨打电话操作");
                                            return;
                                        }
                                    }
                                });
                    }
                    MyWebViewActivity.this.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + url.substring(4,url.length()))));
                }else{
                    webView.loadUrl(url);
                }
                // Returning true tells the web view this method has handled the address.
                return true;
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
            }
        };

    @Override
    public void onClick(View v) {
        // Every platform is shared the same ShareParams, carrying the title and address stored by
        // sendReqUrl; only the platform name changes by view id.
        ShareParams sp = new ShareParams();
        sp.setShareType(3);
        sp.setTitle(shareTitle);
        sp.setUrl(shareUrl);
        switch (v.getId()) {
            case R.id.tv_qq:
                JShareInterface.share(QQ.Name, sp, shareListener);
                break;
            case R.id.tv_wechats:
                JShareInterface.share(Wechat.Name, sp, shareListener);
                break;
            case R.id.tv_qzone:
                JShareInterface.share(QZone.Name, sp, shareListener);
                break;
            case R.id.tv_wecircle:
                JShareInterface.share(WechatFavorite.Name, sp, shareListener);
                break;
            default:
                break;
        }
        // The dialog closes after any click, including an id that matched no platform.
        shareAlertDialog.dismiss();
    }
    /**
     * The SDK reports the share's outcome here, and each outcome is only shown as a message.
     */
    private PlatActionListener shareListener = new PlatActionListener() {
        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> data) {
            //分享成功的回调
            showMsg("分享成功");
        }

        @Override
        public void onError(Platform platform, int action, int errorCode, Throwable error) {
            //分享失败的回调
            showMsg("分享失败");
        }

        @Override
        public void onCancel(Platform platform, int action) {
            //分享取消的回调
            showMsg("分享取消");
        }
    };

    /**
     * Builds one row for a property: a name label plus one selectable chip per option, held in a
     * ShopTypeView. A property with no options returns null so showPop skips it.
     */
    private View createPropertyView(PropertyBean bean){
        View views = LayoutInflater.from(this).inflate(R.layout.view_shop_type,null,false);
        AppCompatTextView typeView = views.findViewById(R.id.tv_property_name);
        ShopTypeView shopTypeView = views.findViewById(R.id.stv_propertys);
        typeView.setText(bean.getPropertyName());
        List<PropertyDetailBean> beans = bean.getDs_Propertys();
        if(beans!=null&&beans.size()!=0){
            for (final PropertyDetailBean detailbean: beans) {
                // Chips are 30dp high, at least 60dp wide, with 4dp margins on each side, and
                // start with the unchecked background.
                final AppCompatTextView textView  = new AppCompatTextView(this);
                LinearLayoutCompat.LayoutParams layoutParams = new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.WRAP_CONTENT,(int)DensityUtil.dip2px(this,30f));
                layoutParams.setMargins((int)DensityUtil.dip2px(this,4f),(int)DensityUtil.dip2px(this,4f),(int)DensityUtil.dip2px(this,4f),(int)DensityUtil.dip2px(this,4f));
                textView.setLayoutParams(layoutParams);
                textView.setBackgroundDrawable(ContextCompat.getDrawable(this,R.drawable.bg_shop_type_uncheck));
                textView.setGravity(Gravity.CENTER);
                textView.setMinWidth((int)DensityUtil.dip2px(this,60f));
                textView.setText(detailbean.getSpecName());
                textView.setTextColor(ContextCompat.getColor(this,R.color.mySubTitle));
                textView.setTextSize(14f);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Keeps a single choice per property: every other chip is reset and
                        // deselectProperty receives its tag, which is null when that chip was not
                        // selected.
                        for(int i=0;i<shopTypeView.getChildCount();i++){
                            View views = shopTypeView.getChildAt(i);
                            if(views instanceof  AppCompatTextView){
                                if(!views.equals(v)){
                                    presenter.deselectProperty((PropertyDetailBean) views.getTag());
                                    views.setBackgroundDrawable(ContextCompat.getDrawable(MyWebViewActivity.this,R.drawable.bg_shop_type_uncheck));
                                    views.setTag(null);
                                }
                            }
                        }
                        // The tag doubles as the selected flag: a null tag means unselected, so
                        // the first click selects the chip and stores its option, and a second
                        // click on the same chip clears it again.
                        if(textView.getTag()==null){
                            textView.setBackgroundDrawable(ContextCompat.getDrawable(MyWebViewActivity.this,R.drawable.bg_shop_type_check));
                            textView.setTag(detailbean);
                            presenter.selectProperty(detailbean);
                        }else{
                            textView.setBackgroundDrawable(ContextCompat.getDrawable(MyWebViewActivity.this,R.drawable.bg_shop_type_uncheck));
                            textView.setTag(null);
                            presenter.deselectProperty(detailbean);
                        }
                    }
                });
                if(shopTypeView!=null){
                    shopTypeView.addView(textView);
                }
            }
        }else{
            return null;
        }
        return views;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always leaves the activity with RESULT_OK and does not step back through the web
        // page's history.
        if(keyCode==KeyEvent.KEYCODE_BACK){
            Intent intent = new Intent();
            MyWebViewActivity.this.setResult(RESULT_OK, intent);
            MyWebViewActivity.this.finish();
        }
        // Returning false without calling super leaves every key press, back included, marked as
        // not consumed by this method.
        return false;
    }

    //**********************************
    //    兼容图片、文件
    //**********************************
    private Intent createImageChooserIntent() {
        // A gallery picker for images is passed as EXTRA_INTENT of the chooser, while the camera
        // goes in as an extra initial option, so the system list offers both.
        Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
        galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);
        galleryIntent.setType("image/*");
        Intent chooserIntent = createChooserIntent(createCameraIntent());
        chooserIntent.putExtra(Intent.EXTRA_INTENT, galleryIntent);
        return chooserIntent;
    }


    private Intent createChooserIntent(Intent... intents) {
        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        // Whatever intents are passed appear as extra entries in the chooser, titled with the
        // prompt string.
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "请选择");
        return chooserIntent;
    }

    private Intent createCameraIntent(){
        Intent cameraIntent = new Intent (MediaStore.ACTION_IMAGE_CAPTURE);
        // Each capture gets a new file in the photo directory named by the current time in
        // milliseconds with a .jpg suffix, and the camera writes its image there.
        String path =AppConfig.getPhotoDir()+ System.currentTimeMillis()+".jpg";
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,Uri.fromFile(new File(path)));
        return cameraIntent;
    }

}
