/*
 * Presenter contract for the door-opening screen: loading door cards, opening a door with a chosen
 * card, showing a visitor QR code, and passing scan results on.
 */
package door.contract;

import java.util.List;

import thwy.cust.android.bean.OpenDoor.OpenBean;

public interface OpenDoorPresenter {
    /**
     * 初始化
     */
    void start();

    /**
     * 二维码结果
     */
    void onScanResult(String result);

    /**
     * 开门卡片加载完成
     */
    void onDoorCardsLoaded(List<OpenBean> cards);

    /**
     * 点击开门卡片
     */
    void openDoor(OpenBean open);

    /**
     * 重试
     */
    void onRetry();

    /**
     * 加载开门卡片
     */
    void loadDoorCards();

    /**
     * 点击开门按钮
     */
    void onOpenClick();

    /**
     * 显示访客二维码
     */
    void showVisitorQrCode();

    void onOpenAllClick();
}
