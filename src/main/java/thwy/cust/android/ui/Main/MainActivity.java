/*
 * Main screen that hosts the tab fragments in a ViewPager and runs the door-opening flows.
 * onCreate builds the presenter and calls init. Through MainContract.MainView, the presenter
 * drives the pager setup, listeners, tab styling, network requests and navigation. Tab taps go to
 * presenter.switchTab, which answers through switchView and the tab setters. The open-door button
 * shows a bottom dialog. Its Bluetooth path may check location permission before
 * presenter.openDoor; its QR path calls presenter.loadVisitorDoorCards. Network replies are parsed
 * here and returned to presenter callbacks. JsBleClient result codes become messages in initJsSdk.
 */
package thwy.cust.android.ui.Main;

import android.Manifest;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import js.ble.service.client.JsBleClient;
import js.ble.service.client.JsBleResultCallBack;

import adapter.MainPagerAdapter;
import app.api.ServiceRequests;
import app.databinding.ActivityMainBinding;
import app.databinding.DialogTypeSelectBinding;
import design.DesignFragment;
import app.home.IndexFragment;
import app.network.ApiSubscriber;
import app.property.mvp.LeaseFragment;
import com.google.gson.reflect.TypeToken;
import util.DensityUtil;
import util.UpdateChecker;

import org.json.JSONException;
import org.json.JSONObject;

import thwy.cust.android.R;
import thwy.cust.android.app.AppConfig;
import thwy.cust.android.bean.OpenDoor.JinDiDeViceBean;
import thwy.cust.android.bean.OpenDoor.OpenBean;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.BaseActivity;
import thwy.cust.android.ui.Login.LoginActivity;
import thwy.cust.android.ui.Main.UserFragment.UserFragment;
import thwy.cust.android.ui.OpenDoor.OpenDoorActivity;
import thwy.cust.android.ui.OpenDoor.QrCodeActivity;

/**
 * MainActivity
 * 主界面
 * <p>
 * 负责Fragment切换
 */
public class MainActivity extends BaseActivity implements MainContract.MainView {

    /**
     * Built in onCreate. Only the presenter is taken from the component; this activity has no
     * injected fields.
     */
    private MainContract.Presenter presenter;

    private ActivityMainBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        // Binding is created before presenter.init, because the view methods the presenter calls
        // read its views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        presenter = MainComponent.builder()
                .setAppComponent(getAppComponent())
                .setActivityModule(new ActivityModule(this))
                .setMainModule(new MainModule(this))
                .build()
                .getPresenter();
        presenter.init();

        // Logs the base URL and channel at error level each time the activity is created.
        Log.e("查看微信信息", AppConfig.getBaseUrl() +":::::" + AppConfig.getChannel());

    }

    /**
     * 初始化ViewPager适配器
     */
    @Override
    public void initViewPager() {

        // 创建fragment的集合
        List<Fragment> fragments = new ArrayList<>();

        fragments.add(IndexFragment.newInstance());
        // With VERSION_TYPE "hejia", the list holds only IndexFragment and UserFragment, at
        // positions 0 and 1. Otherwise, positions 0 to 3 are index, lease, design and user,
        // matching the positions passed to switchTab.
        if(!getResources().getString(R.string.VERSION_TYPE).equals("hejia")){
            fragments.add(LeaseFragment.newInstance());
            fragments.add(DesignFragment.newInstance());
        }
        fragments.add(UserFragment.newInstance());

        // 为viewPager设置适配器
        MainPagerAdapter adapter = new MainPagerAdapter(getSupportFragmentManager(),fragments);
        binding.viewPager.setAdapter(adapter);
        // An offscreen limit equal to the page count keeps every created fragment alive across tab
        // switches.
        binding.viewPager.setOffscreenPageLimit(fragments.size());
        binding.viewPager.setPagingEnabled(false);
    }

    /**
     * 获取应用上下文
     * @return Context
     */
    @Override
    public Context getContext() {
        // The application context is returned, not this activity.
        return getApplicationContext();
    }

    /**
     * 初始化控件监听器
     */
    @Override
    public void initListener() {
        //首页切换
        binding.indexTab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tab passes its fixed position, 0 to 3, to the presenter rather than moving
                // the pager itself.
                presenter.switchTab(0);
            }
        });

        //小区切换
        binding.communityTab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.switchTab(1);
            }
        });

        //设计切换
        binding.designTab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.switchTab(2);
            }
        });

        //会员切换
        binding.userTab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.switchTab(3);
            }
        });

        binding.openDoorButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is rebuilt on each tap; nothing from an earlier dialog is kept.
                showDoorDialog();
            }
        });
    }

    /**
     * 需要授权才能搜索蓝牙功能,
     */
    private void checkBluetoothPermission() {

        //获取蓝牙信息适配器
        BluetoothAdapter bluetoothadapter = BluetoothAdapter.getDefaultAdapter();

        // Called only from the Bluetooth button when location permission is missing. With an
        // enabled adapter, it requests permission. A missing adapter and a disabled one each get
        // their own message.
        if (null != bluetoothadapter && bluetoothadapter.isEnabled()) {
            //检查手机是否已开启定位权限
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // Request code 200 is matched in onRequestPermissionsResult, which calls
                // presenter.openDoor on grant.
                ActivityCompat.requestPermissions(this, new String[]{
                                Manifest.permission.ACCESS_FINE_LOCATION},
                        200);
            }else{
                // 请求扫描周围蓝牙设备
                presenter.openDoor();
            }

        }else{

            if(null == bluetoothadapter) {
                showMsg("此设备不支持蓝牙");
            }else{
                showMsg("请开启蓝牙相关权限后操作");
            }
        }
    }

    @Override
    public void getDoorCardListForOpenBean(String communityId, String mobile) {
        // Door cards for the Bluetooth flow, requested through a new ServiceRequests instance. The
        // raw reply is parsed here. If Result, data or Mode is missing, org.json throws
        // JSONException, the trace is printed, and nothing else happens.
        addRequest(new ServiceRequests().getDoorCardList(communityId, mobile), new ApiSubscriber() {
            @Override
            protected void onRawResponse(String data) {
                super.onRawResponse(data);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    boolean result = jsonObject.getBoolean("Result");
                    String message = jsonObject.getString("data");
                    String mode = jsonObject.getString("Mode");
                    // On success, progress stays visible, because onFinish below is empty. Only
                    // the false branch and onFailure hide it.
                    if (result) {
                        Gson gson = new Gson();
                        // The anonymous TypeToken subclass keeps the List<OpenBean> element type
                        // at runtime, so Gson builds OpenBean objects instead of maps.
                        List<OpenBean> list = gson.fromJson(message, new TypeToken<List<OpenBean>>() {}.getType());
                        presenter.onOpenBeansLoaded(list, mode);

                    }else{
                        showMsg(message);
                        setProgressVisible(false);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg(msg);
                setProgressVisible(false);
            }

            @Override
            protected void onNoConnection() {
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {

            }
        });
    }

    @Override
    public void getJinDiCardList(String commId, String userId) {
        // Fetches SDK keys and an action ID. data's text is parsed into a JinDiDeViceBean and
        // passed to presenter.handleJinDiDevice. Progress covers the whole request through onStart
        // and onFinish.
        addRequest(new ServiceRequests().getSdkKeysAndActionId(commId, userId), new BaseObserver() {
            @Override
            protected void onSuccess(boolean result, Object data) {
                super.onSuccess(result, data);
                if (result){
                    Gson gson = new Gson();
                    JinDiDeViceBean jinDiDeViceBean = gson.fromJson(data.toString(), new TypeToken<JinDiDeViceBean>() {}.getType());
                    presenter.handleJinDiDevice(jinDiDeViceBean);
                } else {
                    showMsg(data.toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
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
    public void toJinDiOpenDoorActivity(List<JinDiDeViceBean.SDKKeysBean> sdkKeysBean, String actionID) {

        // OpenDoorActivity receives the action ID under Action_ID and the key list under
        // SdkKey_List. The cast to Serializable is needed for putExtra to accept the list.
        Intent toNext = new Intent();
        toNext.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        toNext.setClass(MainActivity.this, OpenDoorActivity.class);
        toNext.putExtra("Action_ID", actionID);
        toNext.putExtra("SdkKey_List", (Serializable)sdkKeysBean);
        startActivity(toNext);
    }

    @Override
    public void setTvDesignForJunFa(String text) {
        binding. designTab.setText(text);
    }

    private void showDoorDialog(){
        // Builds a bottom action sheet that offers Bluetooth or QR opening.
        final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);//加载自定义对话框的样式
        DialogTypeSelectBinding doorTypeBinding = DataBindingUtil .inflate(LayoutInflater.from(this), R.layout.dialog_type_select, null , false);
        //设置布局
        dialog.setContentView(doorTypeBinding.getRoot());

        Window dialogWindow = dialog.getWindow();
        // If the dialog has no window, this returns early and the dialog is never shown.
        if (dialogWindow == null) {
            return;
        }
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.getDecorView().setPadding(0,0,0,0);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Full width with zero margin, and zero decor padding above, so the sheet spans the bottom
        // edge.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.horizontalMargin = 0f;
        dialogWindow.setAttributes(lp);

        doorTypeBinding.titleText.setText("开门");
        doorTypeBinding. bluetoothButton.setText("蓝牙开门");
        doorTypeBinding. qrCodeButton.setText("二维码开门");

        doorTypeBinding. bluetoothButton.setTextColor(ContextCompat.getColor(this,R.color.material_blue));
        doorTypeBinding. qrCodeButton.setTextColor(ContextCompat.getColor(this,R.color.material_blue));
        doorTypeBinding. cancelButton.setTextColor(ContextCompat.getColor(this,R.color.material_blue));

        // Listeners are attached after show(). Clicks arrive later on the main thread, so none are
        // missed.
        dialog.show();

        doorTypeBinding. bluetoothButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the presenter starts the door flow. Without location
                // permission, checkBluetoothPermission asks for it first.
                dialog.dismiss();
                // Whether Bluetooth is present or enabled is checked only on the no-permission
                // path. With permission already granted, openDoor runs without that check here.
                if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                    checkBluetoothPermission();
                else
                    presenter.openDoor();
            }
        });

        doorTypeBinding.qrCodeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The QR path needs no permission and goes straight to the presenter.
                presenter.loadVisitorDoorCards();
            }
        });

        doorTypeBinding. cancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


    }

    /**
     * 将ViewPager切换到指定位置
     * @param position 位置
     */
    @Override
    public void switchView(int position) {
        // Passing false jumps to the page without a scroll animation.
        binding.viewPager.setCurrentItem(position, false);
    }

    /**
     * 切换到指定tab
     * @param id tab位置
     */
    public void toCommunity(int id) {
        // Public route for changing tabs; it goes through switchTab, the same as the tab taps.
        presenter.switchTab(id);
    }

    /**
     * 设置首页tab的drawable
     */
    @Override
    public void setTvIndexDrawable(@DrawableRes int id) {
        Drawable drawableTop = ContextCompat.getDrawable(this,id);
        // setCompoundDrawables ignores drawables without bounds, so each tab icon is sized to a 30
        // dp square and placed above the text. The other three tab setters repeat this.
        drawableTop.setBounds(0, 0, (int)DensityUtil.dip2px(this, 30), (int)DensityUtil.dip2px(this, 30));
        binding. indexTab.setCompoundDrawables(null, drawableTop, null, null);
    }

    /**
     * 设置小区tab的drawable
     * @param id 资源id
     */
    @Override
    public void setTvCommunityDrawable(@DrawableRes int id) {

        Drawable drawableTop = ContextCompat.getDrawable(this,id);
        drawableTop.setBounds(0, 0, (int)DensityUtil.dip2px(this, 30), (int)DensityUtil.dip2px(this, 30));
        binding. communityTab.setCompoundDrawables(null, drawableTop, null, null);
    }

    /**
     * 设置设计tab的drawable
     * @param id 资源id
     */
    @Override
    public void setTvDesignDrawable(@DrawableRes int id) {

        Drawable drawableTop = ContextCompat.getDrawable(this,id);
        drawableTop.setBounds(0, 0, (int)DensityUtil.dip2px(this, 30), (int)DensityUtil.dip2px(this, 30));
        binding. designTab.setCompoundDrawables(null, drawableTop, null, null);
    }

    /**
     * 设置会员tab的drawable
     * @param id 资源id
     */
    @Override
    public void setTvUserDrawable(@DrawableRes int id) {

        Drawable drawableTop = ContextCompat.getDrawable(this,id);
        drawableTop.setBounds(0, 0, (int)DensityUtil.dip2px(this, 30), (int)DensityUtil.dip2px(this, 30));
        binding. userTab.setCompoundDrawables(null, drawableTop, null, null);
    }

    /**
     * 设置首页tab的文字颜色
     * @param id 颜色id
     */
    @Override
    public void setTvIndexTextColor(int id) {
        // id is a colour resource id resolved through ContextCompat, not a colour value. The other
        // three colour setters work the same way.
        binding.indexTab.setTextColor(ContextCompat.getColor(this,id));
    }

    /**
     * 设置小区tab的文字颜色
     * @param id 颜色id
     */
    @Override
    public void setTvCommunityTextColor(int id) {
        binding.communityTab.setTextColor(ContextCompat.getColor(this,id));
    }

    /**
     * 设置设计tab的文字颜色
     * @param id 颜色id
     */
    @Override
    public void setTvDesignTextColor(int id) {
        binding.designTab.setTextColor(ContextCompat.getColor(this,id));
    }

    /**
     * 设置会员tab的文字颜色
     * @param id 颜色id
     */
    @Override
    public void setTvUserTextColor(int id) {
        binding.userTab.setTextColor(ContextCompat.getColor(this,id));
    }

    /**
     * 跳转到登陆页面
     */
    @Override
    public void toLoginActivity() {
        // finish() removes the main screen, so it returns only when LoginActivity.toMainActivity
        // starts it again.
        Intent toNext = new Intent();
        toNext.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        toNext.setClass(MainActivity.this, LoginActivity.class);
        this.startActivity(toNext);
        finish();
    }

    @Override
    public void checkUpdate() {
        new UpdateChecker(this).check();
    }

    @Override
    public void initJsSdk() {
        // Only init sits outside the try. A failure in setting the timeout or the callback shows
        // that exception's message.
        JsBleClient.init(this);
        try {
            // 5 * 1000 = 5000 is passed as the scan timeout.
            JsBleClient.setScanOutTime(5*1000);
            JsBleClient.setResultCallback(new JsBleResultCallBack() {
                @Override
                public void setResult(int resultCode) {
                    // Progress is hidden for every code, including unknown ones. Only the listed
                    // codes show a message; the default case stays silent.
                    setProgressVisible(false);
                    switch (resultCode) {
                        case 1000:
                            showMsg("开门成功");
                            break;
                        case 1001:
                            showMsg("开门失败");
                            break;
                        case 1002:
                            showMsg("没有权限");
                            break;
                        case 1003:
                            showMsg("离门太远");
                            break;
                        case 2000:
                            showMsg("您手机蓝牙未开启,请先打开蓝牙");
                            break;
                        case 2001:
                            showMsg("蓝牙版本过低");
                            break;
                        case 2002:
                            showMsg("门已经开了,4秒后再试");
                            break;
                        default:

                            break;
                    }
                }
            });
        } catch (Exception e) {
            showMsg(e.getMessage());
        }
    }

    @Override
    public void setStatusBarLightMode(boolean isDark) {
        initStatusBar(isDark);
    }

    @Override
    public void getDoorCardList(String communityId, String mobile) {
        // Same request and parsing as getDoorCardListForOpenBean, for the QR path. Results go to
        // presenter.onVisitorOpenBeansLoaded, and onFinish hides progress, so the false branch
        // needs no call of its own.
        addRequest(new ServiceRequests().getDoorCardList(communityId, mobile), new ApiSubscriber() {
            @Override
            protected void onRawResponse(String data) {
                super.onRawResponse(data);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    boolean result = jsonObject.getBoolean("Result");
                    String message = jsonObject.getString("data");
                    String mode = jsonObject.getString("Mode");
                    if (result) {
                        Gson gson = new Gson();
                        List<OpenBean> list = gson.fromJson(message, new TypeToken<List<OpenBean>>() {}.getType());
                        presenter.onVisitorOpenBeansLoaded(list, mode);

                    }else{
                        showMsg(message);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg(msg);
            }

            @Override
            protected void onNoConnection() {
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
            }
        });
    }

    @Override
    public void getVisitorQRCode(String commId, String cardId, String controlNum, String roomId, String personId) {
        // Requests a visitor QR code. On success, data's text goes to presenter.handleScanResult;
        // otherwise it is shown as a message.
        addRequest(new ServiceRequests().getCustomerQRCode(commId, cardId, controlNum, roomId, personId), new BaseObserver() {
            @Override
            protected void onSuccess(boolean result, Object data) {
                super.onSuccess(result, data);
                if (result){
                    presenter.handleScanResult(data.toString());
                } else {
                    showMsg(data.toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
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
    public void toQrCodeActivity(String qrcode) {
        // Both QR routes open QrCodeActivity. This one passes only the code under QrCode.
        Intent toNext = new Intent();
        toNext.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        toNext.setClass(MainActivity.this, QrCodeActivity.class);
        toNext.putExtra("QrCode", qrcode);
        startActivity(toNext);
    }

    @Override
    public void toJindiQrCodeActivity(String sdkKeys, String actionId) {
        // The second QR route passes SdkKeys and actionId, plus isJinDiRequest = true, so
        // QrCodeActivity can tell the two apart.
        Intent toNext = new Intent();
        toNext.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        toNext.setClass(MainActivity.this, QrCodeActivity.class);
        toNext.putExtra("SdkKeys", sdkKeys);
        toNext.putExtra("actionId", actionId);
        toNext.putExtra("isJinDiRequest", true);
        startActivity(toNext);
    }

    @Override
    public void startJsScan() {
        JsBleClient.startScan();
    }

    @Override
    public boolean checkBleStatus() {
        // Returns false only when there is no adapter or enable() refuses, each with a message.
        // enable() only starts switching Bluetooth on, so the adapter may still be off when this
        // returns true.
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter == null) {
            showMsg("当前手机不支持蓝牙功能");
            return false;
        }
        if (!mBluetoothAdapter.isEnabled()) {
            if (!mBluetoothAdapter.enable()) {
                showMsg("开启蓝牙功能失败,请手动开启后再进行该操作");
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        // The BLE client is closed before super.onDestroy, pairing with the JsBleClient.init call
        // in initJsSdk.
        JsBleClient.close();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The login check repeats on every resume, not only at creation.
        presenter.checkLogin();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sends the task to the background, so the main screen is not destroyed. Every other
        // key gets the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            moveTaskToBack(true);
            return true;
        } else {

            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 定位权限申请结果
        if (requestCode == 200) {
            // Only request code 200 is handled. An empty grantResults, which Android delivers when
            // the request is interrupted, counts as denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                presenter.openDoor();
            } else {
                Toast.makeText(this, "未开启位置权限,请手动到设置去开启权限", Toast.LENGTH_LONG).show();
            }
        }
    }
}
