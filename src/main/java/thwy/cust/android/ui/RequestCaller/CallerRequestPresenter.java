/*
 * Drives a visitor-registration screen: init loads the community, user and house from UserModel
 * and fills the village label, while the field and checkbox callbacks enable the register button
 * only when the name, phone and protocol flags are all true. register validates the input, stores
 * it, and then branches on the VERSION_TYPE string resource. The "jindi" path asks the view for a
 * device list and later builds a custom QR code from SDK keys. The other path resolves a
 * personCode, from the session or from the first door card, before asking the view for a visitor
 * QR code. Results come back through view callbacks such as setVisitorQrCode, onVisitorCreated and
 * setQrCodeKey, so later calls depend on fields stored by earlier ones.
 */
package thwy.cust.android.ui.RequestCaller;

import android.content.Intent;

import com.google.gson.Gson;

import java.util.List;

import javax.inject.Inject;

import thwy.cust.android.R;
import thwy.cust.android.app.App;
import thwy.cust.android.app.SessionManager;
import thwy.cust.android.bean.Caller.CallerBean;
import thwy.cust.android.bean.House.HousesBean;
import thwy.cust.android.bean.OpenDoor.JinDiDeViceBean;
import thwy.cust.android.bean.OpenDoor.OpenBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;
import util.StringUtils;

public class CallerRequestPresenter implements RequestCallerContract.RequestCallerPresenter {

	private UserBean userBean;
	private CommunityBean community;
	private HousesBean houses;
	private RequestCallerContract.RequestCallerView view;


	private UserModel userModel;

	/**
	 * Starts empty. register overwrites it from SessionManager on the non-jindi path, and
	 * setDoorCardList may replace it with the first card's code.
	 */
	private String personCode = "";
	private int ownerType;
	private int personCount;

	private boolean phoneFilled;
	private boolean protocolChecked;
	private boolean nameFilled;

	private String visitorName;
	private String visitorPhone;
	/**
	 * Kept as the raw text passed to register. setActionId and setJinDiDevice parse it as an
	 * integer and multiply it by 60, so "30" becomes 1800 seconds.
	 */
	private String validMinutes;

	private OpenBean openBean;

	private String reserved;
	private String sdkKey;

	@Inject
	public CallerRequestPresenter(RequestCallerContract.RequestCallerView view, UserModel userModel) {
		this.view = view;
		// ownerType 0 matches the owner image being selected. personCount 1 is the lower bound
		// that setIssue keeps.
		ownerType = 0;
		this.userModel = userModel;
		personCount = 1;
	}


	@Override
	public void init(Intent intent) {

		view.initActionBar();
		view.initListener();

		community = userModel.loadCommunity();
		userBean = userModel.loadUserBean();
		houses = userModel.loadHousesBean();
		// register's jindi path reads the community and userBean fields cached here. If init has
		// not run, they are null and register shows the select-house message instead.
		if (community == null || userBean == null || houses == null) {
			view.showMsg("请先选择房屋");
		} else {
			view.setTvVillageText(community.getCommName() + " " + houses.getRoomName());
			view.showDialog();
		}
	}

	@Override
	public void selectIdentity(int type) {
		ownerType = type;
		// Any value other than 0 selects the tenement image.
		if (type != 0) {
			view.setImOwnerImageResult(R.mipmap.no_select);
			view.setImTenementImageResult(R.mipmap.select);
		} else {
			view.setImOwnerImageResult(R.mipmap.select);
			view.setImTenementImageResult(R.mipmap.no_select);
		}
	}

	@Override
	public void register(String visitorName, String phone, String validTime) {

		if (StringUtils.isEmpty(visitorName)) {
			view.showMsg("请输入访客姓名");
			return;
		}

		if (StringUtils.isEmpty(phone)) {
			view.showMsg("请输入访客电话");
			return;
		}

		// Only the length and the first character are checked. For example, "13800000000" passes,
		// but a 10-digit value or one starting with "0" is rejected.
		if (phone.length() != 11 || !phone.startsWith("1")) {
			view.showMsg("手机号码格式有误(11位手机号)");
			return;
		}

		if (!protocolChecked) {
			view.showMsg("未勾选免责申明");
			return;
		}

		// These are stored because the QR request is made later, from setDoorCardList or
		// setActionId, not from this call.
		this.visitorName = visitorName;
		visitorPhone = phone;
		validMinutes = validTime;

		// The branch is chosen by comparing the app's VERSION_TYPE string resource, not by any
		// runtime state.
		if (App.getInstance().getString(R.string.VERSION_TYPE).equals("jindi")) {
			if (community == null || userBean == null) {
				view.showMsg("请先选择房屋");
				return;
			}
			view.getJinDiDeviceList(community.getCommID(), userBean.getId());
		} else {
			personCode = SessionManager.getInstance().getPersonCode();

			// With no cached personCode, the door card list is fetched first and setDoorCardList
			// continues. If the house or community is missing, nothing is requested and no message
			// is shown.
			if (StringUtils.isEmpty(personCode)) {
				CommunityBean villageBean = userModel.loadCommunity();
				HousesBean housesBean = userModel.loadHousesBean();
				if (housesBean != null && villageBean != null) {
					view.getDoorCardList(villageBean.getCommID(), housesBean.getCustMobile());
				}
			} else {
				requestVisitorQrCode();
			}
		}
	}

	private void requestJinDiCardList(String key) {
		view.getJinDiCardList(key);
	}

	private void requestVisitorQrCode() {

		// Reloads the beans from userModel into locals that shadow the fields. If the house is
		// present but the community or user is missing, nothing is requested and no message is
		// shown.
		UserBean userBean = userModel.loadUserBean();
		CommunityBean community = userModel.loadCommunity();
		HousesBean housesBean = userModel.loadHousesBean();
		if (housesBean != null && community != null && userBean != null) {
			String buildingID = housesBean.getRoomID();
			if (StringUtils.isEmpty(personCode)) {
				view.getVisitorQRCode(community.getCommID(), userBean.getMobile(), personCode, visitorName, visitorPhone, validMinutes, buildingID);
			} else {
				view.getVisitorQRCode(community.getCommID(), userBean.getMobile(), personCode, visitorName, visitorPhone, validMinutes, buildingID);
			}
		} else if (housesBean == null) {
			view.showMsg("该小区没有绑定房屋");
		}
	}

	@Override
	public void onVisitorCreated(String caller) {

		// Gson returns null for null input, and the else branch reports that case.
		CallerBean callerBean = new Gson().fromJson(caller, CallerBean.class);
		if (callerBean != null) {
			view.toInviteActivity(callerBean);
		} else {
			view.showMsg("生成邀请二维码失败,请重试");
		}
	}

	@Override
	public void setDoorCardList(List<OpenBean> openBeans) {
		// A null or empty list keeps the personCode taken from the session, which may be empty,
		// and the QR request still goes ahead.
		if (openBeans != null && openBeans.size() > 0) {
			personCode = openBeans.get(0).getPersonCode();
		}
		requestVisitorQrCode();
	}

	@Override
	public void onProtocolClick() {
		view.toProtocolActivity();
	}

	@Override
	public void setAgreed(boolean isChecked) {
		protocolChecked = isChecked;
		// setPhoneFilled and setNameFilled repeat this three-flag check after updating their own
		// flag, so the button reflects whichever flag changed last.
		if (protocolChecked && phoneFilled && nameFilled) {
			view.setBtnRegisterView(true);
		} else view.setBtnRegisterView(false);
	}

	@Override
	public void setPhoneFilled(boolean filled) {
		phoneFilled = filled;
		if (protocolChecked && phoneFilled && nameFilled) {
			view.setBtnRegisterView(true);
		} else view.setBtnRegisterView(false);
	}

	@Override
	public void setNameFilled(boolean filled) {
		nameFilled = filled;
		if (protocolChecked && phoneFilled && nameFilled) {
			view.setBtnRegisterView(true);
		} else view.setBtnRegisterView(false);
	}

	@Override
	public void setActive(boolean isEnabled) {
		// isEnabled is not stored, so the next flag setter can re-enable the button whatever was
		// passed here.
		if (protocolChecked && phoneFilled && nameFilled && isEnabled) {
			view.setBtnRegisterView(true);
		} else view.setBtnRegisterView(false);
	}

	@Override
	public void setVisitorQrCode(String url) {
		if (!StringUtils.isEmpty(url)) {
			view.showWebActivity(url);
		}
	}

	@Override
	public void setIssue(boolean increase) {
		if (increase) {
			// Keeps the count within 1..10. Increasing from 9 gives 10, 10 stays at 10, and
			// decreasing stops at 1. The view is updated even when the count did not change.
			if (personCount < 10 && personCount >= 0) {
				personCount++;
			}
		} else {
			if (personCount > 1) {
				personCount--;
			}
		}
		view.setTvNumber(String.valueOf(personCount));
	}

	@Override
	public void setJinDiCardList(List<JinDiDeViceBean> jinDiDeViceBeans) {
		if (jinDiDeViceBeans == null || jinDiDeViceBeans.size() < 1) {
			view.showMsg("开门失败，请重试");
			return;
		}
		// Only the first device's key is kept; setActionId uses it later.
		sdkKey = jinDiDeViceBeans.get(0).getSDKKey();
		view.getQrCodeActionId();
	}

	@Override
	public void setActionId(String actionId) {
		// sdkKey is set by setJinDiCardList, and validMinutes is converted to seconds; for
		// example, "60" gives 3600.
		view.getCustomQrCode(sdkKey, actionId, Integer.parseInt(validMinutes) * 60);
	}

	@Override
	public void setQrCodeKey(String key) {
		view.toQrCodeActivity(key);
	}

	@Override
	public void setJinDiDevice(JinDiDeViceBean device) {

		// A null device does nothing and shows no message.
		if (device != null) {
			List<JinDiDeViceBean.SDKKeysBean> keys = device.getSDKKeys();

			if (!StringUtils.isEmpty(keys)) {
				// Joins every SDK key with commas and no trailing comma, so keys A, B and C become
				// "A,B,C".
				StringBuilder keyBuilder = new StringBuilder("");
				int num = keys.size();
				for (int i = 0; i < num; i++) {
					String key = keys.get(i).getSDKKey();
					keyBuilder.append(key);
					if (i != num - 1) {
						keyBuilder.append(",");
					}
				}
				view.getCustomQrCode(keyBuilder.toString(), device.getActionId(), Integer.parseInt(validMinutes) * 60);
			} else view.showMsg("没有获取到门禁设备");
		}
	}

	@Override
	public void selectDevice(JinDiDeViceBean device) {
		// The numeric device id is converted to text and passed as the key for the card-list
		// request.
		requestJinDiCardList(String.valueOf(device.getDeviceId()));
	}
}
