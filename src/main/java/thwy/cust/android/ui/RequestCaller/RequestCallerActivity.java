/*
 * Hosts the owner's visitor-invitation form. It binds the layout, wires widget events to a
 * presenter taken from an injected component, and implements the view side of the contract. User
 * input flows into presenter setters: identity choice, name and phone emptiness, the agreement
 * checkbox and the issue buttons. The contract lets the presenter drive this view to update images
 * and the register button, start network requests and navigate to InviteActivity, a web page or
 * QrCodeActivity. Each network method queues a ServiceRequests call through addRequest with a
 * BaseObserver that shows progress between onStart and onFinish, shows failure messages and hands
 * successful results to the presenter. The VERSION_TYPE resource switches statement text and a
 * label for the jiahe and jindi builds.
 */
package thwy.cust.android.ui.RequestCaller;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import app.api.ServiceRequests;
import app.databinding.ActivityRequestCallerBinding;
import app.databinding.DialogOpenListBinding;

import adapter.DeviceListAdapter;

import util.AgreementDialog;
import util.DensityUtil;
import util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

import thwy.cust.android.R;
import thwy.cust.android.bean.Caller.CallerBean;
import thwy.cust.android.bean.OpenDoor.JinDiDeViceBean;
import thwy.cust.android.bean.OpenDoor.OpenBean;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.BaseActivity;
import thwy.cust.android.ui.Invite.InviteActivity;
import thwy.cust.android.ui.MyWebView.MyWebViewActivity;
import thwy.cust.android.ui.OpenDoor.QrCodeActivity;
import thwy.cust.android.ui.protocol.ProtocolActivity;

/**
 * 业主邀请访客的界面
 */
public class RequestCallerActivity extends BaseActivity implements
        DeviceListAdapter.OnDeviceClickListener, RequestCallerContract.RequestCallerView {

    /**
     * Created lazily on the first device dialog and kept afterwards, so every later dialog reuses
     * the same adapter with fresh data.
     */
    private DeviceListAdapter deviceAdapter;
    /**
     * Holds the most recently built device dialog; onclick dismisses this one, so it is assigned
     * before any device row can be tapped.
     */
    private AlertDialog deviceDialog;

    /**
     * Generated binding for activity_request_caller; every listener and view method below reaches
     * widgets through it.
     */
    private ActivityRequestCallerBinding binding;
    /**
     * Taken from the activity component in onCreate; user events and request results are forwarded
     * to it.
     */
    private RequestCallerContract.RequestCallerPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        // The binding is assigned before the component is built and the presenter initialised,
        // because the view methods reachable through the contract dereference it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_request_caller);

        // The component combines the app-wide component with an ActivityModule and a
        // RequestCallerModule that both receive this activity, then injects fields and supplies
        // the presenter.
        ActivityComponent activityComponent = ActivityComponentImpl.builder().appComponent(getAppComponent())
                .activityModule(new ActivityModule(this))
                .requestCallerModule(new RequestCallerModule(this)).build();
        activityComponent.inject(this);
        presenter = activityComponent.getPresenter();
        // The launching intent is handed over last, once both the presenter and the binding exist.
        presenter.init(getIntent());
    }

    @Override
    public void initActionBar() {
        // setCompoundDrawables draws with the drawable's own bounds, so the back arrow gets
        // explicit 20dp by 20dp bounds, converted to pixels, before it is attached; without them
        // it would not be drawn at that size.
        Drawable leftDrawable = ContextCompat.getDrawable(this, R.mipmap.title_back_white);
        leftDrawable.setBounds(0, 0, (int) DensityUtil.dip2px(this, 20.0F), (int)
                DensityUtil.dip2px(this, 20.0F));
        binding.tvBack.setCompoundDrawables(leftDrawable, null, null, null);
        // Indices 8 to 16, end exclusive, cover the eight title characters between the brackets at
        // index 7 and index 16, so only the statement title turns red and both brackets keep the
        // default colour.
        SpannableStringBuilder spans = new SpannableStringBuilder("我已阅读并同意《业主邀约免责申明》");
        spans.setSpan(new ForegroundColorSpan(ContextCompat.getColor(
                this, R.color.red_d83538)), 8, 16,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.tvProtocol.setText(spans);
        // The jindi build relabels the duration field as a validity time in hours.
        if (getResources().getString(R.string.VERSION_TYPE).equals("jindi")) {
            binding.tvTimeLabel.setText("有效时长(小时)");
        }
    }

    @Override
    public void initListener() {
        binding.tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The tenant row selects identity 1 and the owner row selects identity 0.
        binding.layoutTenement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.selectIdentity(1);
            }
        });
        binding.layoutOwner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.selectIdentity(0);
            }
        });
        binding.btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Name, phone and the number field's text are trimmed before submission; the third
                // value reaches the presenter as its validTime argument.
                presenter.register(binding.etName.getText().toString().trim(),
                        binding.etPhone.getText().toString().trim(),
                        binding.tvNumber.getText().toString().trim());
            }
        });
        binding.tvProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onProtocolClick();
            }
        });
        // Every check change, whether from a tap or from setChecked, reaches the presenter.
        binding.cbAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                presenter.setAgreed(b);
            }
        });
        binding.etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Runs after every edit and reports only whether the field is now empty, reading
                // the current widget text rather than the callback arguments.
                if (StringUtils.isEmpty(binding.etName.getText().toString()))
                    presenter.setNameFilled(false);
                else
                    presenter.setNameFilled(true);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        binding.etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Same emptiness report as the name field, applied to the phone number.
                if (StringUtils.isEmpty(binding.etPhone.getText().toString()))
                    presenter.setPhoneFilled(false);
                else
                    presenter.setPhoneFilled(true);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // The two issue buttons set the issue flag to false and to true respectively.
        binding.btnNotIssue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.setIssue(false);
            }
        });
        binding.btnIssue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.setIssue(true);
            }
        });
    }

    @Override
    public void showDialog() {
        // Both branches show the same statement dialog with the same title and colour; only the
        // statement name differs, and the jiahe build uses its own statement.
        if (getResources().getString(R.string.VERSION_TYPE).equals("jiahe")) {
            AgreementDialog dialog = new AgreementDialog();
            dialog.show(RequestCallerActivity.this, new AgreementDialog.AgreementDialogCallback() {
                @Override
                public void onAgree() {
                    // setChecked fires the checkbox listener only when the state actually changes,
                    // so setAgreed is also called directly, which informs the presenter even when
                    // the box was already ticked.
                    binding.cbAgree.setChecked(true);
                    presenter.setAgreed(true);
                }

                @Override
                public void onDisagree() {
                    // Declining the statement closes the screen, so the form cannot be used
                    // without agreeing.
                    finish();
                }
            }, "业主邀约免责申明", true, "visitor_statement_jiahe", R.color.red_e42e32);
        } else {
            AgreementDialog dialog = new AgreementDialog();
            dialog.show(RequestCallerActivity.this, new AgreementDialog.AgreementDialogCallback() {
                @Override
                public void onAgree() {
                    binding.cbAgree.setChecked(true);
                    presenter.setAgreed(true);
                }

                @Override
                public void onDisagree() {
                    finish();
                }
            }, "业主邀约免责申明", true, "visitor_statement", R.color.red_e42e32);
        }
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
    public void toInviteActivity(CallerBean bean) {
        Intent intent = new Intent();
        // FLAG_ACTIVITY_SINGLE_TOP reuses the target when it is already on top instead of stacking
        // a second copy; the other navigation methods set it too.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, InviteActivity.class);
        intent.putExtra("param_caller_bean", bean);
        // The village currently shown travels with the caller bean, so the next screen receives
        // whatever setTvVillageText last put there.
        intent.putExtra("param_village", binding.tvVillage.getText().toString());
        startActivity(intent);
        // The form closes after the hand-over, so going back from the invitation screen skips it.
        finish();
    }

    @Override
    public void createVisitor(String communityId, String userId, String relationId, String visitorName,
                              int visitorSex, String startTime, String endTime) {
        // On success the raw response string goes to onVisitorCreated; otherwise the response text
        // itself is shown as the message, and onStart and onFinish bracket the request with the
        // progress indicator.
        addRequest(new ServiceRequests().createVisitor(communityId, userId,
                relationId, visitorName, visitorSex, startTime, endTime), new BaseObserver() {
            @Override
            protected void onSuccess(boolean isSuccess, Object response) {
                super.onSuccess(isSuccess, response);
                if (isSuccess)
                    presenter.onVisitorCreated(response.toString());
                else
                    showMsg(response.toString());
            }

            @Override
            protected void onFailure(Throwable t, boolean networkConnection, String message) {
                showMsg(message);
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
    public void setTvVillageText(String text) {
        binding.tvVillage.setText(text);
    }

    @Override
    public void toProtocolActivity() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, ProtocolActivity.class);
        // Uses the same build-based statement name as showDialog, so the full-page statement
        // matches the dialog text.
        if (getResources().getString(R.string.VERSION_TYPE).equals("jiahe")) {
            intent.putExtra(ProtocolActivity.STATEMENT_NAME, "visitor_statement_jiahe");
        } else {
            intent.putExtra(ProtocolActivity.STATEMENT_NAME, "visitor_statement");
        }
        intent.putExtra(ProtocolActivity.STATEMENT_TITLE, "业主邀约免责申明");
        startActivity(intent);
    }

    @Override
    public void setBtnRegisterView(boolean enabled) {
        // The state shows through a swap between the solid and light red backgrounds, and both
        // enabled and clickable are set so a disabled button ignores taps.
        if (enabled) {
            binding.btnRegister.setBackgroundResource(R.drawable.request_red);
            binding.btnRegister.setEnabled(true);
            binding.btnRegister.setClickable(true);
        } else {
            binding.btnRegister.setBackgroundResource(R.drawable.request_red_light);
            binding.btnRegister.setEnabled(false);
            binding.btnRegister.setClickable(false);
        }
    }

    @Override
    public void getDoorCardList(String commId, String mobile) {
        // A successful reply is parsed as a JSON array of OpenBean; unlike the other requests
        // here, an unsuccessful one passes null to the presenter instead of showing the response.
        addRequest(new ServiceRequests().getDoorCardList(commId, mobile), new BaseObserver() {
            @Override
            protected void onSuccess(boolean isSuccess, Object response) {
                super.onSuccess(isSuccess, response);
                if (isSuccess) {
                    Gson gson = new Gson();
                    // The anonymous TypeToken subclass keeps the List<OpenBean> element type,
                    // which List.class alone would lose to erasure, so Gson builds OpenBean
                    // objects rather than maps.
                    Type type = new TypeToken<List<OpenBean>>() {
                    }.getType();
                    List<OpenBean> list = gson.fromJson(response.toString(), type);
                    presenter.setDoorCardList(list);
                } else {
                    presenter.setDoorCardList(null);
                }
            }

            @Override
            protected void onFailure(Throwable t, boolean networkConnection, String message) {
                showMsg(message);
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
    public void getVisitorQRCode(String commId, String mobile, String personCode, String visitorName,
                                 String visitorMobile, String usable, String roomId) {
        // On success the response text goes to setVisitorQrCode, whose parameter the contract
        // calls url.
        addRequest(new ServiceRequests().createVisitorQRCode(commId, mobile, personCode, visitorName,
                visitorMobile, usable, roomId), new BaseObserver() {
            @Override
            protected void onSuccess(boolean isSuccess, Object response) {
                super.onSuccess(isSuccess, response);
                if (isSuccess) {
                    presenter.setVisitorQrCode(response.toString());
                } else {
                    showMsg(response.toString());
                }
            }

            @Override
            protected void onFailure(Throwable t, boolean networkConnection, String message) {
                showMsg(message);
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
    public void showWebActivity(String url) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, MyWebViewActivity.class);
        // The page opens with a fixed visitor-invitation heading and the state extra fl.
        intent.putExtra("url", url);
        intent.putExtra("heading", "访客邀请");
        intent.putExtra("state", "fl");
        startActivity(intent);
    }

    @Override
    public void setTvNumber(String number) {
        binding.tvNumber.setText(number);
    }

    @Override
    public void getJinDiCardList(String deviceIds) {
        // The device ids go to getSdkKey, and a successful reply is parsed as a list of
        // JinDiDeViceBean for setJinDiCardList.
        addRequest(new ServiceRequests().getSdkKey(deviceIds), new BaseObserver() {
            @Override
            protected void onSuccess(boolean isSuccess, Object response) {
                super.onSuccess(isSuccess, response);
                if (isSuccess) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<List<JinDiDeViceBean>>() {
                    }.getType();
                    List<JinDiDeViceBean> list = gson.fromJson(response.toString(), type);
                    presenter.setJinDiCardList(list);
                } else {
                    showMsg(response.toString());
                }
            }

            @Override
            protected void onFailure(Throwable t, boolean networkConnection, String message) {
                showMsg(message);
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
    public void getQrCodeActionId() {
        // The response text is passed to setActionId without parsing.
        addRequest(new ServiceRequests().getActionId(), new BaseObserver() {
            @Override
            protected void onSuccess(boolean isSuccess, Object response) {
                super.onSuccess(isSuccess, response);
                if (isSuccess) {
                    presenter.setActionId(response.toString());
                } else {
                    showMsg(response.toString());
                }
            }

            @Override
            protected void onFailure(Throwable t, boolean networkConnection, String message) {
                showMsg(message);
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
    public void getCustomQrCode(String sdkKeys, String actionId, int validSeconds) {
        addRequest(new ServiceRequests().getVisitorQRCode(sdkKeys,
                actionId, validSeconds), new BaseObserver() {
            @Override
            protected void onSuccess(boolean isSuccess, Object response) {
                super.onSuccess(isSuccess, response);
                if (isSuccess) {
                    try {
                        // Only the QRCodeKey field is read, and optString yields an empty string
                        // when it is absent; if the body is not a JSON object the exception is
                        // only printed, so neither the presenter nor the user hears of it.
                        JSONObject object = new JSONObject(response.toString());
                        String key = object.optString("QRCodeKey");
                        presenter.setQrCodeKey(key);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    showMsg(response.toString());
                }
            }

            @Override
            protected void onFailure(Throwable t, boolean networkConnection, String message) {
                showMsg(message);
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
    public void toQrCodeActivity(String qrCode) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, QrCodeActivity.class);
        intent.putExtra(QrCodeActivity.QrCode, qrCode);
        // Flags the code for QrCodeActivity as coming from this jindi request flow.
        intent.putExtra(QrCodeActivity.isJinDiRequest, true);
        startActivity(intent);
    }

    @Override
    public void getJinDiDeviceList(String commId, String userId) {
        addRequest(new ServiceRequests().getSdkKeysAndActionId(commId, userId), new BaseObserver() {
            @Override
            protected void onSuccess(boolean isSuccess, Object response) {
                super.onSuccess(isSuccess, response);
                if (isSuccess) {
                    Gson gson = new Gson();
                    // Unlike getJinDiCardList, this reply is parsed as a single JinDiDeViceBean
                    // object rather than a list.
                    Type type = new TypeToken<JinDiDeViceBean>(){}.getType();
                    JinDiDeViceBean bean = gson.fromJson(response.toString(), type);
                    presenter.setJinDiDevice(bean);
                } else {
                    showMsg(response.toString());
                }
            }

            @Override
            protected void onFailure(Throwable t, boolean networkConnection, String message) {
                showMsg(message);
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
    public void showDeviceListDialog(List<JinDiDeViceBean> list) {
        if (deviceAdapter == null) {
            // The adapter receives this activity both as context and as click listener, which
            // routes row taps to onclick.
            deviceAdapter = new DeviceListAdapter(this, this);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // A new dialog view and AlertDialog are built on each call, and the reused adapter gets
        // the new list before it is attached.
        DialogOpenListBinding dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(this),
                R.layout.dialog_open_list, null, false);
        dialogBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        dialogBinding.recyclerView.setHasFixedSize(true);
        deviceAdapter.setData(list);
        dialogBinding.recyclerView.setAdapter(deviceAdapter);
        builder.setView(dialogBinding.getRoot());
        deviceDialog = builder.create();
        deviceDialog.show();
    }

    @Override
    public void onclick(JinDiDeViceBean device) {
        // The selection is forwarded before deviceDialog is dismissed; that field holds the dialog
        // from the latest showDeviceListDialog call.
        presenter.selectDevice(device);
        deviceDialog.dismiss();
    }
}
