/*
 * Groups the visitor-request screen's view and presenter interfaces. The view exposes UI updates
 * and the createVisitor request, and the presenter receives start, type selection, submit and that
 * request's JSON result.
 */
package thwy.cust.android.ui.RequestCaller.past;

import thwy.cust.android.bean.Caller.CallerBean;
import thwy.cust.android.ui.Base.BaseView;

public interface RequestContract {


	interface Model {}

	interface RequestView extends BaseView {

		void initActionBar();

		void initListener();

		void setImOwnerImageResult(int resId);

		void setImTenementImageResult(int resId);
		
		void toInviteActivity(CallerBean callerBean);

		void setTvVillageText(String text);

		/**
		 * In RequestActivity this sends the request and passes successful response text to
		 * Presenter.onCallerReceived.
		 */
		void createVisitor(String commId, String userId, String relationId, String visitor, int ownerType, String beginTime, String endTime);
	}

	interface Presenter {

		void start();

		void selectVisitorType(int type);

		void submitVisitor(String visitor);

		void onCallerReceived(String callerJson);
	}
}
