/*
 * Drives the incident detail screen. init checks the intent and the stored community, then asks
 * the view to load the detail. onDetailLoaded parses the JSON and pushes each field to the view,
 * using Status and ServiceQuality to decide whether the score area shows and what the setting
 * button does. onSettingClick routes the button by its text, and onSubmitSuccess reloads so the
 * screen shows the new state. The phone methods only pass calls through to the view.
 */
package thwy.cust.android.ui.RepairDetail;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import javax.inject.Inject;

import thwy.cust.android.R;
import thwy.cust.android.bean.House.HousesBean;
import thwy.cust.android.bean.Repair.ScheduleBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.model.User.UserModel;
import util.StringUtils;

/**
 * 报事详情: loads the incident, shows it, and offers cancelling (open incident) or appraising
 * (finished incident) through the one setting button.
 */
public class RepairDetailPresenter implements RepairDetailContract.RepairContractPresenter {

    /**
     * onSettingClick compares the button's current text with CANCEL, so these labels also carry
     * the button's meaning.
     */
    private static final String CANCEL = "取消报事";
    private static final String APPRAISE = "提交评价";
    /** Status 0..3 of an incident. */
    private static final String[] STATES = {"待处理", "处理中", "已完成", "已取消"};

    private RepairDetailContract.RepairContractView view;
    private UserModel userModel;
    /**
     * These three ids are set in init and reused by onSettingClick and onSubmitSuccess; they stay
     * null if init ended early.
     */
    private String incidentId;
    private String commId;
    private String custId;

    @Inject
    public RepairDetailPresenter(RepairDetailContract.RepairContractView view, UserModel userModel) {
        this.view = view;
        this.userModel = userModel;
    }

    @Override
    public void init(Intent intent) {
        view.initTitleBar();
        view.initListener();
        view.initRecycleview();
        view.initRatingbar();
        incidentId = intent.getStringExtra(RepairDetailActivity.IncidentId);
        CommunityBean community = userModel.loadCommunity();
        HousesBean house = userModel.loadHousesBean();
        // A missing incident ID or no stored community ends the screen; a missing house is allowed
        // and sends an empty custId.
        if (StringUtils.isEmpty(incidentId) || community == null) {
            view.showMsg("报事信息有误");
            view.exit();
            return;
        }
        commId = community.getId();
        custId = house == null ? "" : house.getCustID();
        view.incidentDetail(incidentId, commId, custId);
    }

    @Override
    public void onDetailLoaded(String json) {
        JSONObject detail;
        try {
            detail = new JSONObject(json);
        } catch (JSONException e) {
            view.showMsg("报事详情有误");
            return;
        }
        // optInt gives 0 when Status is absent or not a number, so such a detail shows as 待处理 with
        // the cancel button.
        int status = detail.optInt("Status");
        view.setTvUserNameText(detail.optString("IncidentMan"));
        view.setTvTaskCodeText(detail.optString("IncidentNum"));
        // Statuses outside 0..3 show empty text instead of throwing.
        view.setTvState(status >= 0 && status < STATES.length ? STATES[status] : "");
        view.setTvStateTime(detail.optString("IncidentDate"));
        view.setTvContentText(detail.optString("IncidentContent"));
        view.setTvSideText(detail.optString("IncidentPlace"));
        String images = detail.optString("IncidentImgs");
        // For example, "a.jpg,b.jpg" gives two images, and an empty value gives an empty array.
        view.setImageList(StringUtils.isEmpty(images) ? new String[0] : images.split(","));
        String head = detail.optString("UserPic");
        if (StringUtils.isEmpty(head)) {
            view.setCivheadErro(R.mipmap.my_head);
        } else {
            view.setCivhead(head);
        }
        // A missing Schedule array becomes the text "null", which Gson parses to null, so setList
        // can receive null.
        List<ScheduleBean> schedule = new Gson().fromJson(String.valueOf(detail.optJSONArray("Schedule")),
                new TypeToken<List<ScheduleBean>>() {
                }.getType());
        view.setList(schedule);

        String quality = detail.optString("ServiceQuality");
        // Any non-empty ServiceQuality counts as appraised: the rating bar only displays it, and
        // the text box is disabled.
        boolean appraised = !StringUtils.isEmpty(quality);
        view.llScoreVisible(status == 2 ? View.VISIBLE : View.GONE);
        // For example, "4" gives 4.0 stars.
        view.rbStart(appraised ? Float.parseFloat(quality) : 0);
        view.rbisIndicator(appraised);
        view.setEdAppraiseText(detail.optString("CustComments"));
        view.edAppraiseEnable(!appraised);
        view.edAppraiseVisible(status == 2 ? View.VISIBLE : View.GONE);
        // Open: the button cancels. Finished and not yet appraised: it submits the appraisal.
        if (status == 0 || (status == 2 && !appraised)) {
            view.tvSettingText(status == 0 ? CANCEL : APPRAISE);
            view.tvSettingVisible(View.VISIBLE);
        } else {
            view.tvSettingVisible(View.GONE);
        }
    }

    @Override
    public void onSettingClick(float rating, String buttonText, String appraise) {
        // Any text other than CANCEL is handled as an appraisal.
        if (CANCEL.equals(buttonText)) {
            view.closeIncident(commId, incidentId);
        } else if (rating < 1) {
            view.showMsg("请选择评分");
        } else {
            view.submit(commId, incidentId, String.valueOf((int) rating), appraise);
        }
    }

    @Override
    public void onSubmitSuccess(String msg) {
        view.showMsg(msg);
        // Reloading with the same ids redraws the status, the appraisal and the button.
        view.incidentDetail(incidentId, commId, custId);
    }

    @Override
    public void showPhones(String[] phones) {
        view.showPhoneDialog(phones);
    }

    @Override
    public void onPhoneSelected(String phone) {
        view.hintDialog(phone);
    }

    @Override
    public void confirmCall(String phone) {
        view.callPhone(phone);
    }
}
