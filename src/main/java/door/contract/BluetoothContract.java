/*
 * Defines the view and presenter pair for the Bluetooth door-opening screen. The presenter
 * switches the screen between three states (verifying, failed and success) by calling the view's
 * visibility, text and color setters. It asks the view to check permissions and hands the door
 * keys and action id to the view's bluetoothOpenDoor, which does the opening itself.
 */
package door.contract;

import android.content.Intent;

import java.util.List;

import thwy.cust.android.bean.OpenDoor.JinDiDeViceBean;
import thwy.cust.android.ui.Base.BaseView;

public interface BluetoothContract {
    /**
     * Visibility arguments take View constants such as View.VISIBLE and View.GONE, and color
     * arguments take color resource ids, as BluetoothPresenterImpl passes them.
     */
    interface BluetoothView extends BaseView {

        /**
         * 初始化ActionBar
         */
        void initActionBar();

        /**
         *初始化监听器
         */
        void initListener();

        /**
         * 检测权限
         */
        void checkPermission();



        /**
         * 设置flWater可见性
         */
        void flWaterVisible(int visible);


        /**
         * 设置重试按钮可见性
         */
        void tvRetryVisible(int visible);


        /**
         * 标题文字
         */
        void tvTitleText(String text);


        /**
         * 标题文字颜色
         */
        void tvTitleColor(int resId);

        /**
         * 提示文字
         */
        void tvHintText(String text);

        /**
         * 提示文字颜色
         */
        void tvHintColor(int resId);

        /**
         * 重试文字
         */
        void tvRetryText(String text);


        /**
         * 蓝牙开门
         * @param sdkKeys
         * @param actionId
         */
        void bluetoothOpenDoor(List<JinDiDeViceBean.SDKKeysBean> sdkKeys, String actionId);

        /**
         * 是否显示进度条
         */
        @Override
        void setProgressVisible(boolean visible);



    }

    /**
     * In the shown implementation, init reads the intent, shows the verifying state and starts the
     * permission check.
     */
    interface BluetoothPresenter {

        /**
         * 显示校验中
         */
        void showVerifying();

        /**
         * 初始化
         */
        void init(Intent intent);

        /**
         * 显示失败
         */
        void showFailed();

        /**
         * 显示成功
         */
        void showSuccess();

        /**
         * 校验权限
         */
        void verifyPermission();

        /**
         * 开门
         */
        void openDoor();

    }

}
