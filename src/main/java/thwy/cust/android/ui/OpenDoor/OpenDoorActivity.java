/*
 * Opens doors over Bluetooth when the phone is shaken or Retry is tapped. A shake listener is
 * active only between onResume and onPause. A shake stronger than 17 on any axis, while no open is
 * in progress, shows the verifying state and calls presenter.verifyPermission. checkPermission
 * either requests coarse location or opens at once. bluetoothOpenDoor maps the SDK keys to the
 * action id, raises the openingDoor flag and hands the request to LockManager. openCallback clears
 * that flag and posts showSuccess or showFailed to the UI thread. The presenter drives the title,
 * hint and retry setters.
 */
package thwy.cust.android.ui.OpenDoor;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import app.databinding.ActivityOpenDoorBinding;

import device.opener.LockManager;
import device.opener.OpenCallbackAdapter;
import device.opener.OpenRequest;

import door.contract.BluetoothContract;

import door.presenter.BluetoothPresenterImpl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import util.DensityUtil;

import thwy.cust.android.R;
import thwy.cust.android.bean.OpenDoor.JinDiDeViceBean;
import thwy.cust.android.ui.Base.BaseActivity;

public class OpenDoorActivity extends BaseActivity implements BluetoothContract.BluetoothView {

    private static final String TAG = "LL";
    /**
     * Request code matched again in onRequestPermissionsResult.
     */
    private static final int LOCATION_PERMISSION_REQUEST = 100;

    private ActivityOpenDoorBinding binding;
    private BluetoothContract.BluetoothPresenter presenter;

    /**
     * True from the moment bluetoothOpenDoor starts a request until a success or failure callback
     * arrives; shakes are ignored meanwhile.
     */
    private AtomicBoolean openingDoor = new AtomicBoolean(false);

    private SensorManager sensorManager;
    private Sensor accelerometer;

    public static final String SdkKey_List = "SdkKey_List";
    public static final String Action_ID = "Action_ID";

    /**
     * Presenter calls are posted with runOnUiThread, so the view updates run on the main thread
     * whichever thread LockManager calls back on.
     */
    private OpenCallbackAdapter openCallback = new OpenCallbackAdapter() {
        // Reason codes only select a log line. The user sees the same failure state for every
        // code.
        static final int CODE_FAILED_FIRST = 1; //开门失败
        static final int CODE_FAILED_SECOND = 2; //开门失败
        static final int CODE_ABNORMAL = 3; //开门异常
        static final int CODE_CONNECT_FAILED = 4; //连接失败
        static final int CODE_DEVICE_NOT_FOUND = 5; //未找到设备

        @Override
        public void onOpenSuccess(String sdkKey, String sn, int openType) {
            Log.i(TAG, "开门结束：" + System.currentTimeMillis() + " sn:" + sn + " openType" + openType);
            showMsg("开门成功");
            // Clearing the flag lets the next shake start another open.
            openingDoor.set(false);
            runOnUiThread(new Runnable() {
                @Override public void run() {
                    presenter.showSuccess();
                }
            });
        }

        @Override
        public void onOpenFailed(int reasonCode, int openType, String sdkKey, String sn, String errorMsg) {
            Log.i(TAG, "开门失败：" + System.currentTimeMillis() + " sn:" + sn + " openType" + openType);
            // The flag is cleared before the switch, so any reasonCode re-enables shakes. That
            // includes codes outside the five listed, which log nothing.
            openingDoor.set(false);
            switch (reasonCode) {
                //开门失败
                case CODE_FAILED_FIRST:
                    Log.i(TAG, "开门失败!");
                    break;
                //开门失败
                case CODE_FAILED_SECOND:
                    Log.i(TAG, "开门失败!");
                    break;
                //开门异常
                case CODE_ABNORMAL:
                    Log.i(TAG, "开门异常!");
                    break;
                //连接失败
                case CODE_CONNECT_FAILED:
                    Log.i(TAG, "设备连接失败!");
                    break;
                //未找到设备
                case CODE_DEVICE_NOT_FOUND:
                    Log.i(TAG, "设备未找到!");
                    break;
            }
            runOnUiThread(new Runnable() {
                @Override public void run() {
                    presenter.showFailed();
                }
            });
        }

        @Override
        public void onDeviceConnected(String sdkKey, String sn, int openType) {
            Log.i(TAG, "开始连接!");
        }

        @Override
        public void onDataReceived(String sdkKey, String sn, int openType) {
            Log.i(TAG, "找到可用的设备!");
        }

        @Override
        public void onStart() {
            Log.i(TAG, "onRunning");
        }
    };

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_open_door);
        presenter = new BluetoothPresenterImpl(this);
        // The presenter reads its setup from the launching intent.
        presenter.init(getIntent());
    }

    @Override public void initActionBar() {
        Drawable drawable = ContextCompat.getDrawable(this,R.mipmap.title_back_white);
        drawable.setBounds(0,0,(int) DensityUtil.dip2px(this,20),(int) DensityUtil.dip2px(this,20));
        binding.tvBack.setCompoundDrawables(drawable,null,null,null);
    }

    @Override public void initListener() {
        binding.tvBack.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });
        binding.btnClose.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });
        binding.tvRetry.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Retry resets the wave animation and calls presenter.openDoor directly, without
                // going through checkPermission.
                presenter.showVerifying();
                binding.waveView.setFillWaveSourceShapeRadius(100);
                binding.waveView.selectStatus(false);
                binding.waveView.start();
                presenter.openDoor();
            }
        });
    }

    @Override public void flWaterVisible(int visibility) {
        binding.flWater.setVisibility(visibility);
    }

    @Override public void tvRetryVisible(int visibility) {
        binding.tvRetry.setVisibility(visibility);
    }

    @Override public void tvTitleText(String text) {
        binding.tvTitle.setText(text);
    }

    @Override public void tvTitleColor(int color) {
        // color is a resource id resolved by ContextCompat.getColor. A raw ARGB value passed here
        // would fail the resource lookup.
        binding.tvTitle.setTextColor(ContextCompat.getColor(this,color));
    }


    @Override public void tvHintText(String text) {
        binding.tvHint.setText(text);
    }

    @Override public void tvHintColor(int color) {
        binding.tvHint.setTextColor(ContextCompat.getColor(this,color));
    }

    /**
     * If coarse location is not granted, the open waits for onRequestPermissionsResult. Otherwise
     * the door opens immediately.
     */
    @Override public void checkPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, LOCATION_PERMISSION_REQUEST);
        } else {
            presenter.openDoor();
        }
    }

    @Override public void tvRetryText(String text) {
        binding.tvRetry.setText(text);
    }

    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case LOCATION_PERMISSION_REQUEST:
                // grantResults can be empty when the request is interrupted, hence the length
                // check before reading index 0.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.i(TAG, "权限请求成功");
                    presenter.openDoor();
                } else {
                    Log.i(TAG, "权限请求失败");
                    showMsg("已取消授权");
                    // A refusal ends in the same failed state as a failed open.
                    presenter.showFailed();
                }
                break;
        }
    }

    /**
     * Every SDK key maps to the same actionId. Duplicate keys collapse to one entry: keys [A, B,
     * A] with actionId "7" give {A: "7", B: "7"}.
     */
    @Override public void bluetoothOpenDoor(List<JinDiDeViceBean.SDKKeysBean> sdkKeys, String actionId) {
        Map<String, String> map = new HashMap<>();
        for (JinDiDeViceBean.SDKKeysBean key : sdkKeys){
            map.put(key.getSDKKey(), actionId);
        }
        OpenRequest request = new OpenRequest(1, map);
        LockManager lockManager = LockManager.getInstance(this);
        // The flag is raised before open() so that shakes arriving during the attempt are ignored.
        openingDoor.set(true);
        lockManager.open(request, openCallback);
    }

    /**
     * The system home button finishes the activity. Every item, handled or not, reports true.
     */
    @Override public boolean onOptionsItemSelected(MenuItem item) {

        //注意这里的id是android.R.id.home，是系统自带的id
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return true;
    }

    @Override protected void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause keeps shake detection off whenever the
        // screen is not in the foreground.
        registerSensors();
    }

    @Override protected void onPause() {
        super.onPause();
        unregisterSensors();
    }

    private void registerSensors() {
        // The manager is looked up again on each resume. Null checks guard devices without a
        // sensor service or accelerometer.
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (accelerometer != null) {
                sensorManager.registerListener(shakeListener, accelerometer, SensorManager.SENSOR_DELAY_UI);
            }
        }
    }

    private void unregisterSensors() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(shakeListener);
        }
    }

    private SensorEventListener shakeListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {

            // Events from any other sensor type are ignored.
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {

                float x = event.values[0], y = event.values[1],  z = event.values[2];
                // Each axis is compared alone in m/s², not the combined magnitude. Gravity alone,
                // about 9.8, never passes. x=18 triggers, but x=12 with y=12 does not.
                float threshold = 17.0f;

                if ((Math.abs(x) > threshold || Math.abs(y) > threshold || Math.abs(z) > threshold)) {
                    // The flag only turns true once bluetoothOpenDoor runs, so shakes before that
                    // point can each trigger verification.
                    if (!openingDoor.get()) {
                        Log.i(TAG, "摇一摇开门");

                        // The verifying state is posted to the UI thread, then the presenter is
                        // asked to verify permission.
                        runOnUiThread(new Runnable() {
                            @Override public void run() {
                                presenter.showVerifying();
                            }
                        });
                        presenter.verifyPermission();
                    }
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };
}
