/*
 * Drives a repair-report form. It fills the view's defaults from the stored user and house, then
 * keeps the user's choices of house, duty category, area, repair type, regional and images in
 * fields. Submission takes two steps. submitRepair stores and checks the inputs, then either asks
 * the view to upload the selected images or calls doReport directly with an empty image URL.
 * doReport builds the report call from those stored inputs plus the current selections. House and
 * regional lists arrive as JSON strings through onHousesLoaded and onRegionalListLoaded, which
 * open selection dialogs. The versionType resource decides whether the duty category and repair
 * type are required and sent.
 */
package thwy.cust.android.ui.Repair;

import android.util.Log;
import android.view.View;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import com.google.gson.reflect.TypeToken;
import util.DateUtils;
import util.StringUtils;
import thwy.cust.android.R;
import thwy.cust.android.app.App;
import thwy.cust.android.bean.House.HousesBean;
import thwy.cust.android.bean.Repair.JhRepairRegionalBean;
import thwy.cust.android.bean.RepairTypeSelect.JhRepairTypeBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;

public class RepairPresenter implements RepairFormContract.Presenter {
    private RepairFormContract.View view;
    private UserModel userModel;
    private String versionType = "";
    private HousesBean house;
    private String dutyType;
    private String areaType;
    private JhRepairTypeBean repairType;
    private JhRepairRegionalBean regional;

    @Inject
    public RepairPresenter(RepairFormContract.View view, UserModel userModel) {
        this.view = view;
        this.userModel = userModel;
        // Read once here. The same test (non-empty and neither "jindi" nor "hejia") in initView,
        // submitRepair and doReport gates all duty and repair-type handling.
        versionType = App.getInstance().getString(R.string.VERSION_TYPE);
    }

    @Override
    public void initView() {
        view.initTitleBar();
        view.initImageRecyclerView();
        view.initListener();
        view.initTvSelectHouseDrawable(R.mipmap.repair_drop_down_arrow);
        view.initTvSelectDutyDrawable(R.mipmap.repair_drop_down_arrow);
        view.initTvSelectAreaDrawable(R.mipmap.repair_drop_down_arrow);
        view.initTvSelectRegionalDrawable(R.mipmap.repair_drop_down_arrow);
        view.initTvSelectTypeDrawable(R.mipmap.repair_drop_down_arrow);
        view.initTvSelectTimeDrawable(R.mipmap.repair_drop_down_arrow);

        // The visit time defaults to now, formatted with the pattern yyyy-MM-dd HH:mm:ss.
        view.tvSelectTimeText(DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));

        UserBean userBean = userModel.loadUserBean();
        if (userBean != null) {
            view.setTvMobileText(userBean.getMobile());
        }
        house = userModel.loadHousesBean();
        if (house != null) {
            view.tvHouseText(house.getCommName() + " " + house.getRoomName());
            // The name is taken from the first flag that parses as a positive integer, checked in
            // the order household, tenant, customer. For example, IsHousehold "0" and IsTenant "1"
            // fill in the tenant name.
            if (Integer.valueOf(house.getIsHousehold()) > 0) {
                view.setEtRepairText(house.getMemberName());
            } else if (Integer.valueOf(house.getIsTenant()) > 0) {
                view.setEtRepairText(house.getTenantName());
            } else if (Integer.valueOf(house.getIsCust()) > 0) {
                view.setEtRepairText(house.getCustName());
            }
        }

        // For these versions the duty category defaults to 物业类, so submitRepair's duty check
        // passes without a dialog. The area always defaults to 户内区域, and setArea hides the
        // regional row.
        if (!StringUtils.isEmpty(versionType) && !versionType.equals("jindi") && !versionType.equals("hejia")) {
            setDuty("物业类");
        }

        setArea("户内区域");
    }

    @Override
    public void updateContentCount(String content) {
        if (content == null) {
            content = "";
        }
        int count = content.length();
        // Text over 500 characters only turns the counter red, as in "512/500". Submission is not
        // blocked.
        if (count > 500) {
            view.setTvContentCountTextColor(R.color.red_e42e32);
        } else {
            view.setTvContentCountTextColor(R.color.gray_9b);
        }
        view.setTvContentCountText(String.valueOf(count) + "/500");
    }

    @Override
    public void showImageSourceDialog() {
        view.showImageSelectMethodView();
    }

    @Override
    public void openCamera(int requestCode) {
        view.toCameraView(requestCode);
    }

    @Override
    public void openImageSelector(int requestCode) {
        view.toSelectView(requestCode);
    }

    /**
     * Stays null until the first addImage, so removeImage returns early before any image has been
     * added.
     */
    private List<String> imageList;
    private List<String> selectedImages = new ArrayList<>();

    @Override
    public void addImage(String imagePath) {
        if (imageList == null) {
            imageList = new ArrayList<>();
        }
        // Every added path goes into both lists. imageList is shown, selectedImages is what
        // submitRepair uploads; removeImage trims both.
        selectedImages.add(imagePath);
        imageList.add(imagePath);
        view.setImageList(imageList);
    }

    @Override
    public void removeImage(String imagePath) {
        if (imageList == null) {
            return;
        }
        imageList.remove(imagePath);
        selectedImages.remove(imagePath);
        view.setImageList(imageList);
    }

    @Override
    public void bindHouse() {
        UserBean userBean = userModel.loadUserBean();
        CommunityBean communityBean = userModel.loadCommunity();
        // Both a stored user and a stored community are needed. Otherwise a message is shown and
        // the view is not asked for houses.
        if (userBean == null) {
            view.showMsg("登录失效请从新登录");
            return;
        }
        if (communityBean == null) {
            view.showMsg("请选择小区");
            return;
        }
        view.House(communityBean.getId(), userBean.getId(), userBean.getMobile());
    }

    @Override
    public void onHousesLoaded(String jsonList) {
        // A null parse result is treated as an empty list, which shows a message instead of an
        // empty dialog.
        List<HousesBean> list = new Gson().fromJson(jsonList, new TypeToken<List<HousesBean>>() {
        }.getType());
        if (list == null) {
            list = new ArrayList<>();
        }
        if (list.size() == 0) {
            view.showMsg("没有房屋可以选择");
        } else {
            view.showDialog(list);
        }
    }

    /**
     * These fields are written by submitRepair and read by doReport. community is set only after
     * every check passes, so doReport does nothing until a submitRepair has gone through.
     */
    private CommunityBean community;
    private String contentText;
    private String visitTime;
    private String contactName;
    private String contactPhone;

    @Override
    public void selectHouse(HousesBean house) {
        if (house == null) {
            return;
        }
        Log.e("查看数据001", house.toString());
        this.house = house;

        view.tvHouseText(house.getCommName() + " " + house.getRoomName());

        // When the community name is not 公共区域 and CustID is "1", the repair contact field is
        // overwritten with the community name.
        if (!"公共区域".equals(house.getCommName()) && "1".equals(house.getCustID())) {
            view.setEtRepairText(house.getCommName());
        }
    }

    @Override
    public void submitRepair(String content, String house, String visitTime, String contactName, String contactPhone) {
        // The fields are stored before validation, so a rejected submit still replaces the earlier
        // values.
        this.contentText = content;
        this.visitTime = visitTime;
        this.contactName = contactName;
        this.contactPhone = contactPhone;
        // The checks stop at the first missing item, so each tap shows at most one message.
        if (StringUtils.isEmpty(contentText)) {
            view.showMsg("请输入报事内容");
            return;
        }
        if (StringUtils.isEmpty(house)) {
            view.showMsg("请选择房屋");
            return;
        }
        if (StringUtils.isEmpty(visitTime)) {
            view.showMsg("请选择上门时间");
            return;
        }
        if (StringUtils.isEmpty(contactName)) {
            view.showMsg("请输入联系人");
            return;
        }
        if (StringUtils.isEmpty(contactPhone)) {
            view.showMsg("请输入联系电话");
            return;
        }
        if (!StringUtils.isEmpty(versionType) && !versionType.equals("jindi") && !versionType.equals("hejia")) {
            // The duty must be one of the two values offered by showDutyDialog, and a repair type
            // must have been set. Versions that fail the gate skip both checks.
            if (StringUtils.isEmpty(dutyType) || (!"物业类".equals(dutyType) && !"地产类".equals(dutyType))) {
                view.showMsg("请选择报事分类");
                return;
            }
            if (repairType == null) {
                view.showMsg("请选择问题类别");
                return;
            }
        }
        // The area must be one of the two values offered by showAreaDialog.
        if (StringUtils.isEmpty(areaType) || !("户内区域".equals(areaType) || "公共区域".equals(areaType))) {
            view.showMsg("请选择问题项目");
            return;
        }

        community = userModel.loadCommunity();
        if (community != null) {
            // With images, the view uploads them under the community ID. Without images, the
            // report goes straight out with an empty image URL.
            if (selectedImages != null && selectedImages.size() > 0) {
                view.uploadImage(community.getId(), selectedImages);
            } else {
                doReport("");
            }
        } else {
            view.showMsg("小区不能为空!");
        }
    }

    @Override
    public void doReport(String imgUrl) {
        UserBean userBean = userModel.loadUserBean();

        // Returns silently when community or user is missing. community is only ever set by
        // submitRepair.
        if (community == null) {
            return;
        }

        if (userBean == null) {
            return;
        }

        // This checks the house field, set by initView or selectHouse, not the house string that
        // submitRepair checked.
        if (house == null) {
            view.showMsg("请选择房屋");
            return;
        }
        Log.e("查看数据", house.toString());

        // The area is sent without the 区域 suffix, so 户内区域 becomes 户内. For an empty versionType,
        // jindi and hejia the type ID and complaint flag are sent as "" and 0. The regional ID is ""
        // when no regional is chosen.
        view.reportSubmit(community.getId(), house.getCustID(), contentText, StringUtils.isEmpty(house.getRoomID()) ? "" : house.getRoomID(), contactPhone, imgUrl, visitTime, contactName, StringUtils.isEmpty(dutyType) ? "" : dutyType, areaType.replace("区域", ""), !StringUtils.isEmpty(versionType) && !versionType.equals("jindi") && !versionType.equals("hejia") ? repairType.getCorpTypeID() : "", !StringUtils.isEmpty(versionType) && !versionType.equals("jindi") && !versionType.equals("hejia") ? repairType.getIsTousu() : 0, regional != null ? regional.getRegionalID() : "");
    }

    @Override
    public void showDutyDialog() {
        List<String> list = new ArrayList<>();
        list.add("物业类");
        list.add("地产类");
        view.showSelectDutyDialog(list);
    }

    @Override
    public void setDuty(String typeName) {
        // An empty name is ignored, so the earlier duty is kept.
        if (StringUtils.isEmpty(typeName)) {
            return;
        }
        this.dutyType = typeName;
        view.tvSelectDutyText(typeName);
    }

    @Override
    public void showAreaDialog() {
        List<String> list = new ArrayList<>();
        list.add("户内区域");
        list.add("公共区域");
        view.showSelectAreaDialog(list);
    }

    @Override
    public void setArea(String typeName) {
        if (StringUtils.isEmpty(typeName)) {
            return;
        }
        this.areaType = typeName;
        // Only 公共区域 shows the regional row. Any other area clears the regional through
        // setRegional(null), so doReport sends "" as the regional ID.
        if ("公共区域".equals(typeName)) {
            view.setRlRegionalVisible(View.VISIBLE);
        } else {
            setRegional(null);
            view.setRlRegionalVisible(View.GONE);
        }
        view.tvSelectAreaText(typeName);
    }

    @Override
    public void selectRepairType() {
        // The type screen is opened with the current duty, so a duty must be chosen first.
        if (StringUtils.isEmpty(dutyType)) {
            view.showMsg("请先选择报事分类");
            return;
        }
        view.toSelectTypeActivity(dutyType);
    }

    @Override
    public void setRepairType(JhRepairTypeBean bean) {
        if (bean == null) {
            return;
        }
        this.repairType = bean;
        view.setTvSelectTypeText(bean.getTypeName());
    }

    @Override
    public void loadRegionalList() {
        // Regional positions are requested for the currently stored community.
        CommunityBean community = userModel.loadCommunity();
        if (community == null) {
            view.showMsg("请选择小区");
            return;
        }
        view.getIncidentRegionalList(community.getId());
    }

    @Override
    public void onRegionalListLoaded(String jsonList) {
        List<JhRepairRegionalBean> list = new Gson().fromJson(jsonList, new TypeToken<List<JhRepairRegionalBean>>() {
        }.getType());
        if (list == null) {
            list = new ArrayList<>();
        }
        if (list.size() == 0) {
            view.showMsg("没有公区位置可以选择");
        } else {
            view.showSelectRegionalDialog(list);
        }
    }

    @Override
    public void setRegional(JhRepairRegionalBean regional) {
        // A null regional clears both the field and the shown text to "".
        String regionalText = regional != null ? regional.getRegionalPlace() : "";
        this.regional = regional;
        view.setTvSelectRegionalText(regionalText);
    }
}
