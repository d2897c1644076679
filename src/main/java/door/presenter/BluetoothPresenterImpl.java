/*
 * Drives the Bluetooth door screen. init reads the action id and key list from the intent, shows
 * the verifying state and asks the view to check permissions. showSuccess and showFailed switch
 * the screen to their states, and openDoor forwards the stored keys and action id to the view as
 * they are.
 */
package door.presenter;

import android.content.Intent;
import android.view.View;

import java.util.List;

import door.contract.BluetoothContract.BluetoothPresenter;
import door.contract.BluetoothContract.BluetoothView;
import thwy.cust.android.R;
import thwy.cust.android.bean.OpenDoor.JinDiDeViceBean;

public class BluetoothPresenterImpl implements BluetoothPresenter {

    private BluetoothView view;
    /**
     * Read once in init and reused by every later openDoor call.
     */
    private String actionId;
    private List<JinDiDeViceBean.SDKKeysBean> sdkKeys;
    private String pendingHint;
    private String pendingText;

    public BluetoothPresenterImpl(BluetoothView view) {
        this.view = view;
    }

    @Override
    public void init(Intent mIntent) {
        view.initActionBar();
        view.initListener();

        // Both extras may be absent, and then null is passed on to bluetoothOpenDoor.
        actionId = mIntent.getStringExtra("Action_ID");
        sdkKeys = (List<JinDiDeViceBean.SDKKeysBean>) mIntent.getSerializableExtra("SdkKey_List");

        showVerifying();

        verifyPermission();

    }

    /**
     * Shows flWater, hides the retry button, and sets the title and hint text in black.
     */
    @Override
    public void showVerifying() {
        view.flWaterVisible(View.VISIBLE);
        view.tvRetryVisible(View.GONE);
        view.tvTitleText("手机开门效验中");
        view.tvTitleColor(R.color.black_00);
        view.tvHintText("请靠近小区门禁");
        view.tvHintColor(R.color.black_00);
    }

    /**
     * The failed and success states both hide flWater and show the retry button, each with its own
     * label. Neither one sets the title or hint colors, so those keep whatever showVerifying last
     * set.
     */
    @Override
    public void showFailed() {
        view.flWaterVisible(View.GONE);
        view.tvRetryVisible(View.VISIBLE);
        view.tvTitleText("失败了");
        view.tvHintText("请靠近小区门禁，并点击重试");
        view.tvRetryText("点击重试");
    }

    @Override
    public void showSuccess() {
        view.flWaterVisible(View.GONE);
        view.tvRetryVisible(View.VISIBLE);
        view.tvTitleText("成功了");
        view.tvHintText("开门请靠近小区门禁，并点击开门");
        view.tvRetryText("点击开门");
    }

    @Override
    public void verifyPermission() {
        view.checkPermission();
    }

    /**
     * Can be called any number of times, and each call reuses the same keys and action id.
     */
    @Override
    public void openDoor() {
        view.bluetoothOpenDoor(sdkKeys, actionId);
    }

}
