/*
 * Shows a single repair report. onCreate builds the injection component, injects this activity and
 * hands the launching Intent to the presenter; the activity then acts as a passive view whose
 * setters the presenter calls. The detail load, evaluation submit and cancel each go through
 * addRequest with a BaseObserver. Each observer toggles the progress indicator on start and
 * finish, passes a successful result to the presenter as a string, and otherwise shows the
 * message. Phone handling is a chain: a list click goes to presenter.showPhones, picking one
 * number dismisses the list dialog and goes to presenter.onPhoneSelected, the confirm dialog
 * passes the number to presenter.confirmCall, and callPhone dials after a permission check.
 */
package thwy.cust.android.ui.RepairDetail;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.squareup.picasso.Picasso;

import java.util.List;

import javax.inject.Inject;

import app.api.ServiceRequests;
import app.databinding.ActivityRepairDetailBinding;
import app.databinding.DialogPhoneListBinding;

import io.reactivex.functions.Consumer;

import util.DensityUtil;

import thwy.cust.android.R;
import thwy.cust.android.bean.Repair.ScheduleBean;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.BaseActivity;

public class RepairDetailActivity extends BaseActivity implements adapter.PhoneListAdapter.PhoneListListener, adapter.ScheduleAdapter.ScheduleListener, RepairDetailContract.RepairContractView {
    public static final String IncidentId = "incidentId";

    @Inject
    protected ServiceRequests repairService;
    private RepairDetailContract.RepairContractPresenter presenter;
    private ActivityRepairDetailBinding binding;
    private adapter.ImageAdapter imageAdapter;
    private adapter.ScheduleAdapter scheduleAdapter;
    private adapter.PhoneListAdapter phoneAdapter;
    private AlertDialog phoneDialog;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_repair_detail);

        // The component joins the app component with modules bound to this activity. inject runs
        // before presenter.init, so repairService is set before any request method runs.
        RepairDetailComponent component = RepairDetailComponentImpl.builder()
                .appComponent(getAppComponent())
                .activityModule(new ActivityModule(this))
                .repairDetailModule(new RepairDetailModule(this))
                .build();
        component.inject(this);
        presenter = component.getPresenter();
        presenter.init(getIntent());
    }


    @Override
    public void initTitleBar() {
        Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.title_back_white);
        // setCompoundDrawables uses the drawable's own bounds, so the back arrow is given an
        // explicit 20dp square first.
        drawable.setBounds(0, 0, (int) DensityUtil.dip2px(this, 20), (int) DensityUtil.dip2px(this, 20));
        binding.tvTitle.setCompoundDrawables(drawable, null, null, null);// 设置左图标
    }

    @Override
    public void initListener() {
        // The title, which carries the back arrow, works as the back button.
        binding.tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        binding.tvSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button's current label is sent along with the star rating and the appraisal
                // text.
                presenter.onSettingClick(binding.rbStar.getRating(), binding.tvSetting.getText().toString(), binding.edAppraise.getText().toString());
            }
        });
    }

    @Override
    public void initRecycleview() {
        //设置照片
        imageAdapter = new adapter.ImageAdapter(this);
        // Three-column photo grid. Nested scrolling is off so the list scrolls with the outer
        // page.
        binding.rvImage.setLayoutManager(new GridLayoutManager(this, 3));
        binding.rvImage.setHasFixedSize(true);
        binding.rvImage.setItemAnimator(new android.support.v7.widget.DefaultItemAnimator());
        binding.rvImage.setNestedScrollingEnabled(false);
        binding.rvImage.setAdapter(imageAdapter);
        //设置时间轴
        scheduleAdapter = new adapter.ScheduleAdapter(this, this);
        binding.rvSchedule.setLayoutManager(new LinearLayoutManager(this));
        binding.rvSchedule.setNestedScrollingEnabled(false);
        binding.rvSchedule.setHasFixedSize(true);
        binding.rvSchedule.setItemAnimator(new android.support.v7.widget.DefaultItemAnimator());
        binding.rvSchedule.setAdapter(scheduleAdapter);
    }

    @Override
    public void incidentDetail(String incidentId, String commId, String custId) {
        // With isOk true the result is handed as a string to presenter.onDetailLoaded. With isOk
        // false the result is shown as a message, and on failure tipInfo is shown.
        addRequest(repairService.getIncidentDetail(commId, custId, incidentId), new BaseObserver() {
            @Override
            protected void onSuccess(boolean isOk, Object object) {
                super.onSuccess(isOk, object);
                if (isOk) {
                    presenter.onDetailLoaded(object.toString());
                } else {
                    showMsg(object.toString());
                }
            }

            @Override
            protected void onFailure(Throwable t, boolean networkError, String tipInfo) {
                showMsg(tipInfo);
            }

            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
            }
        });
    }

    @Override
    public void setTvUserNameText(String text) {
        binding.tvUserName.setText(text);
    }

    @Override
    public void setTvTaskCodeText(String text) {
        binding.tvTaskCode.setText(text);
    }

    @Override
    public void setTvState(String text) {
        binding.tvState.setText(text);
    }

    @Override
    public void setTvStateTime(String text) {
        binding.tvStateTime.setText(text);
    }

    @Override
    public void llScoreVisible(int visibility) {
        binding.llScore.setVisibility(visibility);
    }

    @Override
    public void setTvContentText(String text) {
        binding.tvContent.setText(text);
    }

    @Override
    public void setImageList(String[] images) {
        imageAdapter.setImages(images);
    }

    @Override
    public String getAppName() {
        return getString(R.string.app_name);
    }

    @Override
    public void setCivhead(String url) {
        // The avatar is resized to 320x240, shows a loading image meanwhile, and falls back to
        // my_head on error.
        Picasso.with(this).load(url)
                .resize(320, 240)
                .placeholder(R.mipmap.loading)
                .error(R.mipmap.my_head).into(binding.civHead);
    }

    @Override
    public void setCivheadErro(int id) {
        // Same loading as setCivhead, but from a drawable resource ID.
        Picasso.with(this).load(id)
                .resize(320, 240)
                .placeholder(R.mipmap.loading)
                .error(R.mipmap.my_head).into(binding.civHead);
    }

    @Override
    public void setTvSideText(String text) {
        binding.tvSide.setText(text);
    }

    @Override
    public void setList(List<ScheduleBean> data) {
        scheduleAdapter.setList(data);
    }

    @Override
    public void tvSettingVisible(int visibility) {
        binding.tvSetting.setVisibility(visibility);
    }

    @Override
    public void rbStart(float score) {
        binding.rbStar.setRating(score);
    }

    @Override
    public void rbisIndicator(boolean isIndicator) {
        binding.rbStar.setIsIndicator(isIndicator);
    }

    @Override
    public void submit(String commId, String incidentId, String serviceQuality, final String content) {
        // On isOk the result goes to presenter.onSubmitSuccess; otherwise it is shown as a
        // message.
        addRequest(repairService.submitServiceEvaluation(commId, incidentId, serviceQuality, content), new BaseObserver() {
            @Override
            protected void onSuccess(boolean isOk, Object object) {
                super.onSuccess(isOk, object);
                if (isOk) {
                    presenter.onSubmitSuccess(object.toString());
                } else {
                    showMsg(object.toString());
                }
            }

            @Override
            protected void onFailure(Throwable t, boolean networkError, String tipInfo) {
                showMsg(tipInfo);
            }

            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
            }
        });
    }

    @Override
    public void tvSettingText(String text) {
        binding.tvSetting.setText(text);
    }

    @Override
    public void closeIncident(final String commId, String incidentId) {
        addRequest(new ServiceRequests().cancelIncident(commId, incidentId), new BaseObserver() {
            @Override
            protected void onSuccess(boolean isOk, Object result) {
                super.onSuccess(isOk, result);
                // The server message is shown either way, and the screen closes only when isOk is
                // true.
                showMsg(result.toString());
                if (isOk) {
                    finish();
                }
            }

            @Override
            protected void onFailure(Throwable t, boolean networkError, String tipInfo) {
                showMsg(tipInfo);
            }

            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
            }
        });
    }

    @Override
    public void showPhoneDialog(String[] phoneList) {
        // The adapter is created once and reused. Each call inflates a fresh layout and replaces
        // phoneDialog, so onclick(String) dismisses the latest dialog.
        if (phoneAdapter == null) {
            phoneAdapter = new adapter.PhoneListAdapter(this, this);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        //创建布局对象
        DialogPhoneListBinding dialogPhoneListBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dialog_phone_list, null, false);
        dialogPhoneListBinding.rvPhone.setLayoutManager(new LinearLayoutManager(this));
        dialogPhoneListBinding.rvPhone.setHasFixedSize(true);
        phoneAdapter.setPhones(phoneList);
        dialogPhoneListBinding.rvPhone.setAdapter(phoneAdapter);
        builder.setView(dialogPhoneListBinding.getRoot());
        phoneDialog = builder.create();
        phoneDialog.show();
    }

    @Override
    public void hintDialog(final String phone) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The number is shown for confirmation, and only the confirm button passes it on to
        // presenter.confirmCall.
        builder.setMessage("是否拨打电话:" + phone);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                builder.create().dismiss();
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                presenter.confirmCall(phone);
                builder.create().dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    public void initRatingbar() {

    }

    @Override
    public void edAppraiseEnable(boolean isEnable) {
        binding.edAppraise.setEnabled(isEnable);
    }

    @Override
    public void edAppraiseVisible(int visibility) {
        binding.edAppraise.setVisibility(visibility);
    }

    @Override
    public void setEdAppraiseText(String text) {
        binding.edAppraise.setText(text);
    }


    @Override
    public void callPhone(final String phone) {
        // If CALL_PHONE is granted, ACTION_DIAL opens the dialer with the number filled in. If it
        // is refused, the number is copied to the clipboard and a message tells the user to dial
        // it by hand.
        requestPermission(android.Manifest.permission.CALL_PHONE, new Consumer<Boolean>() {//动态获取拨打电话权限
            @Override
            @SuppressLint("MissingPermission")
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    Intent intentPhone = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                    startActivity(intentPhone);
                } else {
                    ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    clipboardManager.setPrimaryClip(ClipData.newPlainText("报事联系电话", phone));
                    showMsg("未授予拨打电话权限,已将电话号码复制到剪切板,请自行拨打");
                }
            }
        });
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key's down event finishes the screen and is consumed, so super.onKeyDown does
        // not see it.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onclick(String[] phones) {
        // Numbers from an adapter click are handed to the presenter, which decides how to show
        // them.
        presenter.showPhones(phones);
    }

    @Override
    public void onclick(String phone) {
        // The list dialog is closed before the chosen number is passed to the presenter.
        if (phoneDialog != null) {
            phoneDialog.dismiss();
        }
        presenter.onPhoneSelected(phone);
    }
}
