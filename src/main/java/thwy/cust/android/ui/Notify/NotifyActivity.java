/*
 * Shows the notify screen. onCreate lays out the view, builds a NotifyComponent from the app
 * component and two modules, injects the activity, then takes the presenter from the component and
 * starts it. The remaining methods are NotifyView callbacks that set up the back button.
 */
package thwy.cust.android.ui.Notify;

import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import app.databinding.ActivityNotifyBinding;

import util.DensityUtil;

import thwy.cust.android.R;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.BaseActivity;

public class NotifyActivity extends BaseActivity implements NotifyContract.NotifyView {

  private NotifyContract.NotifyPresenter presenter;
  private ActivityNotifyBinding binding;

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initStatusBar();
    // binding is assigned before the presenter starts, because both view callbacks below
    // dereference it.
    binding = DataBindingUtil.setContentView(this, R.layout.activity_notify);
    NotifyComponent component =
        NotifyComponentImpl.builder()
            .setAppComponent(getAppComponent())
            .setActivityModule(new ActivityModule(this))
            .setNotifyModule(new NotifyModule(this))
            .build();
    component.inject(this);
    // getPresenter creates a new NotifyPresenterImpl on every call, so this field holds the one
    // instance the activity uses.
    presenter = component.getPresenter();
    presenter.start();
  }

  @Override public void initTitleBar() {
    Drawable drawable = ContextCompat.getDrawable(this,R.mipmap.title_back_white);
    // setCompoundDrawables draws with the drawable's existing bounds, so they must be set first:
    // here a 20dp square.
    drawable.setBounds(0,0,(int) DensityUtil.dip2px(this,20),(int) DensityUtil.dip2px(this,20));
    binding.tvBack.setCompoundDrawables(drawable,null,null,null);
  }

  @Override public void initListener() {
    binding.tvBack.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        finish();
      }
    });
  }
}
