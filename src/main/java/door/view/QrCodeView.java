/*
 * Screen operations the QR presenter calls: requesting keys, an action id or a custom QR code, and
 * displaying the encoded bitmap.
 */
package door.view;

import android.graphics.Bitmap;

import thwy.cust.android.ui.Base.BaseView;

public interface QrCodeView extends BaseView {

    /**
     * 获取自定义二维码
     * @param sdkKeys SDK密钥
     * @param actionId 动作id
     */
    void getCustomQrCode(String sdkKeys, String actionId);

    /**
     * 初始化ActionBar
     */
    void initActionBar(boolean isJinDiRequest);

    /**
     * 初始化监听器
     */
    void initListener();

    /**
     * 设置二维码
     */
    void setImageBitmap(Bitmap qrCodeBitmap);

    void getJinDiCardList(String sdkKey);

    void getQrCodeActionId();

}
