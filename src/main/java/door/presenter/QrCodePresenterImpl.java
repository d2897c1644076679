/*
 * Produces the QR code shown on the QR screen. init either encodes a QR string passed in the
 * intent straight into a bitmap, or asks the view for a custom code using the SdkKeys and actionId
 * extras. A second path runs through callbacks. onKeysLoaded keeps the first key's SDKKey and
 * requests an action id. onActionId then asks for the custom code with that key, and showQrCode
 * encodes the returned text.
 */
package door.presenter;

import android.content.Intent;
import android.graphics.Bitmap;

import com.google.zxing.WriterException;

import java.util.List;

import door.contract.QrCodePresenter;
import door.view.QrCodeView;
import util.QrCodeEncoder;
import util.StringUtils;
import thwy.cust.android.bean.OpenDoor.JinDiDeViceBean;

public class QrCodePresenterImpl implements QrCodePresenter {

    private QrCodeView view;
    /**
     * Set by onKeysLoaded and read by onActionId; it is null until keys arrive.
     */
    private String sdkKey;

    public QrCodePresenterImpl(QrCodeView view) {
        this.view = view;
    }

    @Override
    public void init(Intent mIntent) {
        String qrCode = mIntent.getStringExtra("QrCode");
        boolean isJinDiRequest = mIntent.getBooleanExtra("isJinDiRequest", false);
        String sdkKeys = mIntent.getStringExtra("SdkKeys");
        String actionId = mIntent.getStringExtra("actionId");

        view.initActionBar(isJinDiRequest);
        view.initListener();

        //判断是否传入二维码并显示
        if (!StringUtils.isEmpty(qrCode)) {
            try {
                Bitmap qrCodeBitmap = QrCodeEncoder.createQrCode(qrCode);
                view.setImageBitmap(qrCodeBitmap);
            } catch (WriterException e) {
                // An encoding failure is only printed: no bitmap is set, and because of the return
                // below the custom-code request is not made either.
                e.printStackTrace();
            }
            return;
        }

        //未传入二维码时请求自定义二维码
        view.getCustomQrCode(sdkKeys, actionId);
    }

    @Override
    public void onKeysLoaded(List<JinDiDeViceBean> sdkKeys) {
        if (sdkKeys == null || sdkKeys.size() < 1) {
            view.showMsg("开门失败，请重试");
            return;
        }
        this.sdkKey = sdkKeys.get(0).getSDKKey();
        view.getQrCodeActionId();
    }

    @Override
    public void onActionId(String actionId) {
        view.getCustomQrCode(this.sdkKey, actionId);
    }

    @Override
    public void showQrCode(String qr) {
        try {
            Bitmap qrCodeBitmap = QrCodeEncoder.createQrCode(qr);

            view.setImageBitmap(qrCodeBitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    private void loadJinDiCardList(String sdkKey) {
        view.getJinDiCardList(sdkKey);
    }

}
