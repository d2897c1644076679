/*
 * Screen operations the open-door presenter calls: server requests for door cards, visitor QR
 * codes and opening a door, plus showing the card picker, messages and the QR screen.
 */
package door.view;

import java.util.List;

import thwy.cust.android.bean.OpenDoor.OpenBean;

public interface OpenDoorView {

    //显示弹窗
    void showDialog();

    //获取访客二维码
    void getVisitorQRCode(String commId, String cardId, String pCode);

    void getDoorCardList(String commId, String phone);

    void getBluetoothOpenDoor(String commid, String phone, String sdkKeys);

    void open(String doorId, String cardId);

    void toQrCodeActivity(String qr);

    void showOpenList(List<OpenBean> list);

    void showMsg(String msg);

    /**
     * 初始化ActionBar
     */
    void initActionBar();

    /**
     * 初始化监听器
     */
    void initListener();


}
