/*
 * Declares the contract between the visitor-invitation screen and its presenter. The view side
 * covers screen updates, navigation and the network requests, and RequestCallerActivity answers
 * those requests by passing results back to the presenter's setters. The presenter side takes user
 * input, those request results and the launching intent.
 */
package thwy.cust.android.ui.RequestCaller;

import android.content.Intent;

import java.util.List;

import thwy.cust.android.bean.Caller.CallerBean;
import thwy.cust.android.bean.OpenDoor.JinDiDeViceBean;
import thwy.cust.android.bean.OpenDoor.OpenBean;
import thwy.cust.android.ui.Base.BaseView;

/**
 * 业主邀请访客的界面
 */

public interface RequestCallerContract {

    /**
     * Declares no members.
     */
    interface Marker {

    }

    interface RequestCallerView extends BaseView {
        void initActionBar();

        void initListener();

        void showDialog();

        void setImOwnerImageResult(int resId);

        void setImTenementImageResult(int resId);

        /**
         * RequestCallerActivity forwards this bean to InviteActivity as the param_caller_bean
         * extra and then closes itself.
         */
        void toInviteActivity(CallerBean response);

        void createVisitor(String communityId, String userId, String relationId,
                           String visitorName, int visitorSex,
                           String startTime, String endTime);

        void setTvVillageText(String text);

        void toProtocolActivity();

        void setBtnRegisterView(boolean isEnabled);

        void getDoorCardList(String commId, String mobile);

        void getVisitorQRCode(String commId, String mobile,
                              String personCode, String visitorName,
                              String visitorMobile, String usable, String roomId);

        void showWebActivity(String url);

        void setTvNumber(String number);

        void getJinDiCardList(String deviceIds);

        void getQrCodeActionId();

        void getCustomQrCode(String sdkKeys, String actionId, int validSeconds);

        void toQrCodeActivity(String qrCode);

        void getJinDiDeviceList(String commId, String userId);

        void showDeviceListDialog(List<JinDiDeViceBean> result);
    }

    interface RequestCallerPresenter {
        void onProtocolClick();

        void selectIdentity(int type);

        void setPhoneFilled(boolean active);

        void setNameFilled(boolean active);

        void setAgreed(boolean active);

        /**
         * In RequestCallerActivity, validTime is the trimmed text of the number field that
         * setTvNumber fills.
         */
        void register(String name, String phone, String validTime);

        void onVisitorCreated(String response);

        void setJinDiDevice(JinDiDeViceBean device);

        void setVisitorQrCode(String url);

        void setActionId(String actionId);

        void setQrCodeKey(String key);

        void setIssue(boolean issue);

        void init(Intent intent);

        void selectDevice(JinDiDeViceBean device);

        void setActive(boolean active);

        void setJinDiCardList(List<JinDiDeViceBean> cards);

        /**
         * Receives null when the door-card request reports no success, so implementations need a
         * null case.
         */
        void setDoorCardList(List<OpenBean> cards);
    }
}
