/*
 * Declares the detail screen's view and presenter and the loops between them. init makes the view
 * request the incident, and the answer returns to onDetailLoaded, which fills the screen through
 * the setters. The setting button calls onSettingClick, which leads to submit or closeIncident;
 * their success comes back to onSubmitSuccess, which reloads. Calling goes showPhones,
 * showPhoneDialog, onPhoneSelected, hintDialog, confirmCall and finally callPhone.
 */
package thwy.cust.android.ui.RepairDetail;

import android.content.Intent;

import java.util.List;

import thwy.cust.android.bean.Repair.ScheduleBean;
import thwy.cust.android.ui.Base.BaseView;

/**
 * 报事详情: the screen and its presenter.
 */
public interface RepairDetailContract {

    interface RepairContractView extends BaseView {
        void initTitleBar();

        void initListener();

        void initRecycleview();

        void initRatingbar();

        void incidentDetail(String incidentId, String commId, String custId);

        void setTvUserNameText(String text);

        void setTvTaskCodeText(String text);

        void setTvState(String text);

        void setTvStateTime(String text);

        void llScoreVisible(int visibility);

        void setTvContentText(String text);

        /**
         * RepairDetailPresenter passes an empty array rather than null when there are no images.
         */
        void setImageList(String[] images);

        String getAppName();

        void setCivhead(String url);

        void setCivheadErro(int id);

        void setTvSideText(String text);

        void setList(List<ScheduleBean> data);

        void tvSettingVisible(int visibility);

        void tvSettingText(String text);

        /**
         * RepairDetailPresenter passes 0 when the incident has no appraisal yet.
         */
        void rbStart(float score);

        void rbisIndicator(boolean isIndicator);

        void edAppraiseEnable(boolean isEnable);

        void edAppraiseVisible(int visibility);

        void setEdAppraiseText(String text);

        /**
         * serviceQuality is the whole-number rating as text, such as "4".
         */
        void submit(String commId, String incidentId, String serviceQuality, String content);

        void closeIncident(String commId, String incidentId);

        void showPhoneDialog(String[] phoneList);

        void hintDialog(String phone);

        void callPhone(String phone);

        void exit();
    }

    interface RepairContractPresenter {
        /**
         * Reads the incident ID from the intent extra RepairDetailActivity.IncidentId.
         */
        void init(Intent intent);

        void onDetailLoaded(String json);

        /**
         * The button reads 取消报事 for an open incident and 提交评价 for a finished one.
         */
        void onSettingClick(float rating, String buttonText, String appraise);

        void onSubmitSuccess(String msg);

        void showPhones(String[] phones);

        void onPhoneSelected(String phone);

        void confirmCall(String phone);
    }
}
