/*
 * Declares the two halves of the repair form's view–presenter split. View lists everything the
 * presenter may ask of the screen: texts, drawables, visibility, dialogs, pickers and starting
 * server requests. Presenter lists the user actions and request results the screen forwards. A
 * request starts in View and its raw answer comes back through a Presenter callback such as
 * onHousesLoaded, doReport or onRegionalListLoaded, so each round trip crosses the contract twice.
 */
package thwy.cust.android.ui.Repair;

import java.util.List;

import thwy.cust.android.bean.House.HousesBean;
import thwy.cust.android.bean.Repair.JhRepairRegionalBean;
import thwy.cust.android.bean.RepairTypeSelect.JhRepairTypeBean;
import thwy.cust.android.ui.Base.BaseView;

/**
 * 报事报修: the repair form (RepairActivity) and RepairPresenter.
 */
public interface RepairFormContract {

    interface View extends BaseView {
        void initTitleBar();

        /**
         * In RepairActivity this creates the image adapter, so it must come before any
         * setImageList call.
         */
        void initImageRecyclerView();

        void initListener();

        void initTvSelectHouseDrawable(int resId);

        void initTvSelectDutyDrawable(int resId);

        void initTvSelectAreaDrawable(int resId);

        void initTvSelectRegionalDrawable(int resId);

        void initTvSelectTypeDrawable(int resId);

        void initTvSelectTimeDrawable(int resId);

        void tvSelectTimeText(String text);

        void setTvMobileText(String text);

        void setEtRepairText(String text);

        /**
         * Takes a colour resource ID, not a colour.
         */
        void setTvContentCountTextColor(int colorRes);

        void setTvContentCountText(String text);

        void showImageSelectMethodView();

        /**
         * The request code comes back with the activity result; RepairActivity treats only its
         * camera code as a camera shot.
         */
        void toCameraView(int requestCode);

        void toSelectView(int requestCode);

        void setImageList(List<String> images);

        /**
         * Loads the houses bound to the user; the answer goes to Presenter.onHousesLoaded.
         */
        void House(String commId, String userId, String mobile);

        void showDialog(List<HousesBean> houses);

        void tvHouseText(String text);

        /**
         * Uploads the images; their addresses go to Presenter.doReport.
         */
        void uploadImage(String commId, List<String> images);

        /**
         * RepairActivity passes every argument straight to the server request in this order;
         * imgUrl is the upload answer that doReport received.
         */
        void reportSubmit(String commId, String custId, String content, String roomId, String phone, String imgUrl,
                          String reserveDate, String incidentMan, String duty, String incidentPlace,
                          String corpTypeId, int isTouSu, String regionalId);

        void showSelectDutyDialog(List<String> duties);

        void tvSelectDutyText(String text);

        void showSelectAreaDialog(List<String> areas);

        void tvSelectAreaText(String text);

        /**
         * Takes a View visibility constant.
         */
        void setRlRegionalVisible(int visibility);

        /**
         * Lets the user pick a repair type of the duty; the choice goes to Presenter.setRepairType.
         */
        void toSelectTypeActivity(String duty);

        void setTvSelectTypeText(String text);

        void getIncidentRegionalList(String commId);

        void showSelectRegionalDialog(List<JhRepairRegionalBean> regionals);

        void setTvSelectRegionalText(String text);
    }

    interface Presenter {
        void initView();

        /**
         * Receives the full content text after every edit.
         */
        void updateContentCount(String content);

        void showImageSourceDialog();

        void openCamera(int requestCode);

        void openImageSelector(int requestCode);

        /**
         * Receives the absolute path of the saved copy in the app's folders; removeImage later
         * gets the same string back.
         */
        void addImage(String imagePath);

        void removeImage(String imagePath);

        void bindHouse();

        /**
         * jsonList is the raw data string of a successful answer.
         */
        void onHousesLoaded(String jsonList);

        void selectHouse(HousesBean house);

        /**
         * house and visitTime arrive as displayed text; content, contactName and contactPhone
         * arrive trimmed.
         */
        void submitRepair(String content, String house, String visitTime, String contactName, String contactPhone);

        void doReport(String imgUrl);

        void showDutyDialog();

        void setDuty(String typeName);

        void showAreaDialog();

        void setArea(String typeName);

        void selectRepairType();

        void setRepairType(JhRepairTypeBean bean);

        void loadRegionalList();

        /**
         * jsonList is the raw data string of a successful answer.
         */
        void onRegionalListLoaded(String jsonList);

        void setRegional(JhRepairRegionalBean regional);
    }
}
