/*
 * Hosts the older visitor-request screen. onCreate inflates the data-bound layout, builds
 * RequestComponent from the app component and two modules, and takes a VisitorRequestPresenter
 * from it before calling start. Click listeners forward the owner, tenement and submit actions to
 * the presenter, which calls back into the view methods here to update the images and village
 * label or to send the create-visitor request. A successful request passes the response text to
 * onCallerReceived, which leads to toInviteActivity opening the invite screen and closing this
 * one.
 */
package thwy.cust.android.ui.RequestCaller.past;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.chainstrong.httpmodel.base.BaseObserver;

import app.api.ServiceRequests;
import app.databinding.ActivityRequestBinding;

import util.DensityUtil;

import thwy.cust.android.R;
import thwy.cust.android.bean.Caller.CallerBean;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.BaseActivity;
import thwy.cust.android.ui.Invite.InviteActivity;

public class RequestActivity extends BaseActivity implements RequestContract.RequestView {

	private ActivityRequestBinding binding;

	private RequestContract.Presenter presenter;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initStatusBar(true);

		binding = DataBindingUtil.setContentView(this, R.layout.activity_request);
		RequestComponent requestComponent = RequestComponentImpl.builder()
                .setAppComponent(getAppComponent())
                .setActivityModule(new ActivityModule(this))
                .setRequestModule(new RequestModule(this))
                .build();

		requestComponent.inject(this);
		// The field must be set before start, because start calls initListener and its click
		// handlers read this field.
		presenter =requestComponent.getRequestPresenter();

		presenter.start();
	}

	@Override
	public void initActionBar() {

		Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.title_back_black);
		// setCompoundDrawables draws a drawable only with the bounds set on it, here 20dp
		// converted to pixels on each side.
		drawable.setBounds(0, 0, (int) DensityUtil.dip2px(this, 20f), (int) DensityUtil.dip2px(this, 20f));
		binding.tvTitle.setCompoundDrawables(drawable, null, null, null);
	}

	@Override
	public void initListener() {
		binding.tvTitle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		binding.llOwner.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The owner row sends 1 and the tenement row sends 0, matching
				// VisitorRequestPresenter, where type 1 selects the owner image.
				presenter.selectVisitorType(1);
			}
		});

		binding.llTenement.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				presenter.selectVisitorType(0);
			}
		});

		binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				presenter.submitVisitor(binding.etName.getText().toString());
			}
		});
	}

	@Override
	public void setImOwnerImageResult(int resId) {
		binding.imOwner.setImageResource(resId);
	}

	@Override
	public void setImTenementImageResult(int resId) {
		binding.imTenement.setImageResource(resId);
	}

	@Override
	public void toInviteActivity(CallerBean callerBean) {
		//去邀请二维码界面
		Intent intent = new Intent();
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.setClass(this, InviteActivity.class);
		intent.putExtra("param_caller_bean", callerBean);
		// The village label's current text is passed along, so the invite screen shows the same
		// community and room text.
		intent.putExtra("param_village", binding.tvVillage.getText().toString());
		startActivity(intent);
		// Finishing after the start means going back from the invite screen does not return to
		// this form.
		finish();
	}

	@Override
	public void createVisitor(String commId, String userId, String relationId, String visitor, int ownerType, String beginTime, String endTime) {
		addRequest(new ServiceRequests().createVisitor(commId, userId, relationId, visitor, ownerType, beginTime, endTime),
				new BaseObserver() {
					@Override
					protected void onSuccess(boolean success, Object data) {
						super.onSuccess(success, data);
						// On an unsuccessful reply, the data's text is shown as the message.
						// onStart and onFinish show and hide the progress indicator around the
						// request.
						if (success) {
							presenter.onCallerReceived(data.toString());
						} else RequestActivity.this.showMsg(data.toString());
					}

					@Override
					protected void onFailure(Throwable e, boolean isNetworkError, String msg) {
						RequestActivity.this.showMsg(msg);
					}
					@Override
					protected void onStart() {
						RequestActivity.this.setProgressVisible(true);
					}
					@Override
					protected void onFinish() {
						RequestActivity.this.setProgressVisible(false);
					}
				});
	}

	@Override
	public void setTvVillageText(String text) {
		binding.tvVillage.setText(text);
	}
}
