/*
 * Presenter for the older visitor-request screen. start sets up the view, caches the community,
 * user and house from UserModel, and shows the community name with the room sign.
 * selectVisitorType records the chosen type and swaps the two selection images. submitVisitor
 * validates its input and asks the view to create a visitor valid for one day from now. The view
 * returns the server's JSON to onCallerReceived, which opens the invite screen or reports failure.
 */
package thwy.cust.android.ui.RequestCaller.past;

import com.google.gson.Gson;

import javax.inject.Inject;

import thwy.cust.android.R;
import thwy.cust.android.bean.Caller.CallerBean;
import thwy.cust.android.bean.House.HousesBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;
import util.DateUtils;
import util.StringUtils;

public class VisitorRequestPresenter implements RequestContract.Presenter {

	private UserBean userBean;
	private CommunityBean community;
	private HousesBean houses;
	private RequestContract.RequestView view;

	private int ownerType;
	private UserModel userModel;

	@Inject
	public VisitorRequestPresenter(RequestContract.RequestView view, UserModel userModel) {
		this.view = view;
		// Defaults to 1, the value the owner row sends, so the owner type is chosen until the user
		// taps the tenement row.
		ownerType = 1;
		this.userModel = userModel;
	}

	@Override
	public void start() {

		view.initActionBar();
		view.initListener();

		community = userModel.loadCommunity();
		userBean = userModel.loadUserBean();
		houses = userModel.loadHousesBean();
		// Only a message is shown here; submitVisitor checks these fields again before it reads them.
		if (community == null || userBean == null || houses == null) {
			view.showMsg("请先选择房屋");
			return;
		} else {
			view.setTvVillageText(community.getCommName() + " " + houses.getRoomSign());
		}
	}

	@Override
	public void selectVisitorType(int type) {
		ownerType = type;
		if (type != 1) {
			view.setImOwnerImageResult(R.mipmap.no_select);
			view.setImTenementImageResult(R.mipmap.select);
		} else {
			view.setImOwnerImageResult(R.mipmap.select);
			view.setImTenementImageResult(R.mipmap.no_select);
		}
	}

	@Override
	public void submitVisitor(String visitor) {
		if (StringUtils.isEmpty(visitor)) {
			view.showMsg("请输入访客姓名");
			return;
		}
		if (community == null || userBean == null || houses == null) {
			view.showMsg("请先选择房屋");
			return;
		}

		long begin = System.currentTimeMillis();
		// 24 * 60 * 60 * 1000 = 86,400,000 ms, which is one day and fits in int arithmetic, so a
		// begin of 10:00 gives an end of 10:00 the next day.
		long end = begin + 24 * 60 * 60 * 1000;

		String beginTime = DateUtils.format(begin,"yyyy-MM-dd HH:mm:ss");

		String endTime = DateUtils.format(end,"yyyy-MM-dd HH:mm:ss");

		// The ids come from the fields cached by start, which the check above has just confirmed
		// are non-null.
		view.createVisitor(community.getId(), userBean.getId(), houses.getRelationID(), visitor, ownerType, beginTime, endTime);
	}

	@Override
	public void onCallerReceived(String callerJson) {
		CallerBean callerBean = new Gson().fromJson(callerJson, CallerBean.class);
		if (callerBean == null) {
			view.showMsg("生成邀请二维码失败,请重试");
			return;
		}else{
			view.toInviteActivity(callerBean);
		}
	}

}
