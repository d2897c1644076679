/*
 * Presenter contract for the QR code screen, fed first by the intent and then by key, action id
 * and QR text callbacks.
 */
package door.contract;

import android.content.Intent;

import java.util.List;

import thwy.cust.android.bean.OpenDoor.JinDiDeViceBean;

public interface QrCodePresenter {

    void init(Intent mIntent);

    void onKeysLoaded(List<JinDiDeViceBean> keys);

    void onActionId(String actionId);

    void showQrCode(String qr);

}
