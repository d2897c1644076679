/*
 * Login screen that passes user actions to its presenter and does the screen-side work the
 * presenter asks for. onCreate builds the component, injects api, takes the presenter and calls
 * init; in LoginPresenter, init calls back initListener to wire the buttons. A login tap goes to
 * presenter.login, which validates the input and then calls back login here to send the request. A
 * successful reply returns to presenter.handleLoginResult, which may end in toMainActivity.
 * onResume asks the presenter to refill the user name field from saved preferences.
 */
package thwy.cust.android.ui.Login;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;

import com.chainstrong.httpmodel.base.BaseObserver;

import javax.inject.Inject;

import app.api.ServiceRequests;
import app.databinding.ActivityLoginBinding;
import util.DensityUtil;

import thwy.cust.android.R;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.BaseActivity;
import thwy.cust.android.ui.Main.MainActivity;
import thwy.cust.android.ui.Regist.RegisterActivity;

/**
 * LoginActivity
 * <p>
 * 登陆界面
 */
public class LoginActivity extends BaseActivity implements LoginContract.LoginView {

    /**
     * Taken from the component in onCreate. Every listener and lifecycle callback below uses it,
     * so they rely on onCreate having run first.
     */
    private LoginContract.LoginActions presenter;

    /**
     * Must be set before presenter.init runs, because initListener reads its views.
     */
    private ActivityLoginBinding binding;

    /**
     * Set by component.inject in onCreate. login reads it to build the request.
     */
    @Inject
    protected ServiceRequests api;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar(true);
        // Binding comes before component setup because presenter.init leads to initListener, which
        // needs binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);

        LoginComponent component = DaggerLoginComponent.builder()
                .appComponent(getAppComponent())
                .activityModule(new ActivityModule(this))
                .loginModule(new LoginModule(this))
                .build();
        // Injection happens before init so api is already set when the first login request is
        // sent.
        component.inject(this);
        presenter = component.getPresenter();
        presenter.init();

    }

    /**
     * 初始化控件监听器
     */
    @Override
    public void initListener() {

        binding.loginButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                DensityUtil.hideKeyboard(LoginActivity.this);
                // Raw field text is passed unchecked. The presenter validates it and calls back
                // login only when no validation message comes back.
                presenter.login(binding.userNameEdit.getText().toString(),
                        binding.passwordEdit.getText().toString());
            }
        });

        binding.registerText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The register link passes 1 and the forgot-password link passes 2. Both reach
                // RegisterActivity as the param_forget_password extra.
                presenter.toRegister(1);
            }
        });

        binding.forgetPasswordText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.toRegister(2);
            }
        });

        // The back arrow and its finish handler are added only when the VERSION_TYPE string
        // resource equals "jiahe". Otherwise backText gets no listener here.
        if(getResources().getString(R.string.VERSION_TYPE).equals("jiahe")){
            Drawable d_back = ContextCompat.getDrawable(this,R.mipmap.title_back_black);
            // setCompoundDrawables draws nothing without bounds, so the icon is first given a 20
            // dp square converted to pixels.
            d_back.setBounds(0, 0, (int) DensityUtil.dip2px(this, 20), (int) DensityUtil.dip2px(this, 20));
            binding.backText.setCompoundDrawables(d_back, null, null, null);
            binding.backText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
    }

    @Override
    public void toMainActivity() {
        Intent toNext = new Intent();
        // finish() removes the login screen from the back stack once the main screen is started.
        toNext.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        toNext.setClass(LoginActivity.this, MainActivity.class);
        startActivity(toNext);
        finish();
    }

    @Override
    public void toRegisterActivity(int param) {
        Intent toNext=new Intent();
        toNext.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        toNext.setClass(this, RegisterActivity.class);
        // Login is not finished here, so it stays below RegisterActivity and is shown again on
        // return, which triggers onResume.
        toNext.putExtra("param_forget_password", param);
        startActivity(toNext);
    }

    @Override
    public void login(String username, String password) {
        // Called only by the presenter, after validation passed and the user name was saved. The
        // request is handed to addRequest together with this observer.
        addRequest(api.registerAndLogin(username, password), new BaseObserver() {
            @Override
            protected void onSuccess(boolean result, Object data) {
                // When result is true, data holds the user JSON, passed as text to
                // handleLoginResult. When false, data's text is the message shown.
                if (result) {
                    //登陆成功响应，并缓存相关用户信息
                    presenter.handleLoginResult(data.toString());
                } else {
                    showMsg(data.toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg(msg);
            }

            @Override
            protected void onStart() {
                // Progress is shown when the request starts and hidden in onFinish.
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
            }
        });
    }

    @Override
    public void setEdUserNameText(String name) {
        binding. userNameEdit.setText(name);
    }

    @Override
    public Context getContext() {
        // The presenter uses this context for AppPreferences reads and writes. It receives the
        // application context, not this activity.
        return getApplicationContext();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sends the whole task to the background instead of finishing this screen. Every
        // other key goes to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            moveTaskToBack(true);
            return true;
        } else {

            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the last saved name reappears after coming back from
        // RegisterActivity.
        presenter.restoreUserName();
    }
}
