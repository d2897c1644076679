/*
 * Door-opening screen that offers a door-card list, remote open, open-all and a visitor QR code.
 * OpenDoorPresenterImpl drives the flow, and the activity implements OpenDoorView. Each network
 * callback here goes through addRequest with a BaseObserver that shows progress on start and hides
 * it on finish. Parsed results go back to the presenter through onDoorCardsLoaded and
 * onScanResult, and other outcomes become messages. showOpenList must run before onclick, since
 * onclick dismisses the dialog that showOpenList stores.
 */
package thwy.cust.android.ui.OpenDoor;

import android.app.AlertDialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import app.api.ServiceRequests;
import app.databinding.ActivityFlOpenBinding;
import app.databinding.DialogBluetoothBinding;
import app.databinding.DialogOpenListBinding;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.google.gson.Gson;

import com.google.gson.reflect.TypeToken;

import door.view.OpenDoorView;

import door.contract.OpenDoorPresenter;

import door.presenter.OpenDoorPresenterImpl;

import java.util.List;

import adapter.OpenListAdapter;

import util.DensityUtil;

import thwy.cust.android.R;
import thwy.cust.android.bean.OpenDoor.OpenBean;
import thwy.cust.android.ui.Base.BaseActivity;

public class FlOpenActivity extends BaseActivity implements OpenListAdapter.OnItemClickListener, OpenDoorView {

    /**
     * Created in onCreate and used by every click listener and request observer below.
     */
    private OpenDoorPresenter presenter;
    private ActivityFlOpenBinding binding;
    private OpenListAdapter openListAdapter;
    /**
     * Each show call replaces these with a new dialog, so only the most recent one is referenced.
     */
    private AlertDialog bluetoothDialog, openListDialog;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        binding = DataBindingUtil.setContentView(this,R.layout.activity_fl_open);
        // binding is set before the presenter is created and started, because view methods such as
        // initActionBar read it.
        presenter = new OpenDoorPresenterImpl(this);
        presenter.start();
    }

    @Override public void initActionBar() {
        binding.tvTitle.setText("开门");
        binding.tvRefresh.setText("刷新");
        Drawable drawable = ContextCompat.getDrawable(this,R.mipmap.title_back_white);
        // Bounds must be set before setCompoundDrawables, which does not measure the drawable
        // itself.
        drawable.setBounds(0,0,(int) DensityUtil.dip2px(this,20),(int) DensityUtil.dip2px(this,20));
        binding.tvBack.setCompoundDrawables(drawable,null,null,null);
    }

    @Override public void initListener() {
        binding.tvBack.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });
        binding.tvRefresh.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Refresh is handled entirely by the presenter's onRetry.
                presenter.onRetry();
            }
        });
        binding.btnOpen.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                presenter.onOpenClick();
            }
        });

        binding.btnVisitorQrCode.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                presenter.showVisitorQrCode();
            }
        });

        binding.btnOpenAll.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                presenter.onOpenAllClick();
            }
        });
    }

    /**
     * Each call builds a new adapter and dialog from the given list. The adapter receives this
     * activity, which implements OpenListAdapter.OnItemClickListener, so item taps arrive in
     * onclick.
     */
    @Override public void showOpenList(List<OpenBean> openList) {
        openListAdapter = new OpenListAdapter(this, this);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // This local binding shadows the activity's field. It is inflated with no parent because
        // the AlertDialog supplies the container.
        DialogOpenListBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dialog_open_list, null, false);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setHasFixedSize(true);
        openListAdapter.setData(openList);
        binding.recyclerView.setAdapter(openListAdapter);
        builder.setView(binding.getRoot());
        // Stored so that onclick can dismiss the list after a door is chosen.
        openListDialog = builder.create();
        openListDialog.show();
    }

    /**
     * The cancel button shows a message and dismisses the dialog. The open button only shows a
     * message and leaves the dialog open.
     */
    @Override public void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        DialogBluetoothBinding dialogBluetoothBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dialog_bluetooth, null, false);
        builder.setView(dialogBluetoothBinding.getRoot());
        bluetoothDialog = builder.create();
        // The listener reads the bluetoothDialog field. That field is assigned by create() before
        // show(), so it is set by the time any click arrives.
        dialogBluetoothBinding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                showMsg("取消");
                bluetoothDialog.dismiss();
            }
        });
        dialogBluetoothBinding.btnOpen.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                showMsg("开门");
            }
        });

        bluetoothDialog.show();
    }

    @Override public void getDoorCardList(String accountId, String communityId) {
        // A new ServiceRequests is built per call. The observer's onStart and onFinish bracket the
        // request with the progress indicator.
        addRequest(new ServiceRequests().getDoorCardList(accountId, communityId), new BaseObserver() {
            @Override protected void onSuccess(boolean success, Object data) {
                super.onSuccess(success, data);
                if (success){
                    // data.toString() is parsed as a JSON array. The TypeToken keeps the element
                    // type OpenBean, which a plain List.class would lose to erasure.
                    List<OpenBean> doorCardList = new Gson().fromJson(data.toString(),new TypeToken<List<OpenBean>>(){}.getType());
                    FlOpenActivity.this.presenter.onDoorCardsLoaded(doorCardList);
                }else {
                    // When the server reports success=false, the data text itself is shown as the
                    // message.
                    FlOpenActivity.this.showMsg(data.toString());
                }
            }

            @Override protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                FlOpenActivity.this.showMsg(msg);
            }

            @Override protected void onStart() {
                FlOpenActivity.this.setProgressVisible(true);
            }

            @Override protected void onFinish() {
                FlOpenActivity.this.setProgressVisible(false);
            }
        });
    }

    /**
     * Both outcomes show the returned data text, and nothing is passed back to the presenter.
     */
    @Override public void getBluetoothOpenDoor(String accountId, String doorCard, String arrayList) {
        addRequest(new ServiceRequests().bluetoothOpenDoor(accountId, doorCard, arrayList), new BaseObserver() {
            @Override protected void onSuccess(boolean success, Object data) {
                super.onSuccess(success, data);
                if (success){
                    FlOpenActivity.this.showMsg(data.toString());
                }else {
                    FlOpenActivity.this.showMsg(data.toString());
                }
            }

            @Override protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                FlOpenActivity.this.showMsg(msg);
            }

            @Override protected void onStart() {
                FlOpenActivity.this.setProgressVisible(true);
            }

            @Override protected void onFinish() {
                FlOpenActivity.this.setProgressVisible(false);
            }
        });
    }


    /**
     * With FLAG_ACTIVITY_SINGLE_TOP, if a QrCodeActivity is already at the top of the task, it is
     * reused and no second copy is stacked.
     */
    @Override public void toQrCodeActivity(String qrCode) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, QrCodeActivity.class);
        // The key is QrCodeActivity.QrCode, which that activity defines.
        intent.putExtra(QrCodeActivity.QrCode, qrCode);
        startActivity(intent);
    }

    /**
     * Remote open sends the account and SDK key, and the result text is shown as a message.
     */
    @Override public void open(String accountId, String sdkKey) {
        addRequest(new ServiceRequests().remoteOpenDoor(accountId, sdkKey), new BaseObserver() {
            @Override protected void onSuccess(boolean success, Object data) {
                super.onSuccess(success, data);
                if (success){
                    FlOpenActivity.this.showMsg(data.toString());
                }else {
                    FlOpenActivity.this.showMsg(data.toString());
                }
            }

            @Override protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                FlOpenActivity.this.showMsg(msg);
            }

            @Override protected void onStart() {
                FlOpenActivity.this.setProgressVisible(true);
            }

            @Override protected void onFinish() {
                FlOpenActivity.this.setProgressVisible(false);
            }
        });
    }

    @Override public void getVisitorQRCode(String account, String sdkKey, String arrayList) {
        addRequest(new ServiceRequests().getCustomerQRCode(account, sdkKey, arrayList, "", ""), new BaseObserver() {
            @Override protected void onSuccess(boolean success, Object data) {
                super.onSuccess(success, data);
                if (success){
                    // On success the returned string goes to presenter.onScanResult.
                    FlOpenActivity.this.presenter.onScanResult(data.toString());
                }else {
                    FlOpenActivity.this.showMsg(data.toString());
                }
            }

            @Override protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                FlOpenActivity.this.showMsg(msg);
            }

            @Override protected void onStart() {
                FlOpenActivity.this.setProgressVisible(true);
            }

            @Override protected void onFinish() {
                FlOpenActivity.this.setProgressVisible(false);
            }
        });
    }

    /**
     * 开门
     */
    @Override public void onclick(OpenBean t) {
        // The presenter is told which door was chosen before the list dialog is dismissed.
        presenter.openDoor(t);
        openListDialog.dismiss();
    }
}
