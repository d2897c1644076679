/*
 * Defines both sides of the login screen. The view opens other screens, sends the login request
 * and fills the username field. The actions side holds the presenter's steps from start-up through
 * handling the result.
 */
package thwy.cust.android.ui.Login;

import android.content.Context;

import thwy.cust.android.ui.Base.BaseView;

/**
 * The login screen and the presenter that checks the input, logs in and stores the user.
 */
public interface LoginContract {

    interface LoginView extends BaseView {

        void initListener();

        void toMainActivity();

        /**
         * @param param 1 注册, 2 忘记密码
         */
        void toRegisterActivity(int param);

        /**
         * 发送登录请求
         */
        void login(String username, String password);

        void setEdUserNameText(String name);

        /**
         * Gives the presenter an Android context without exposing the activity type.
         */
        Context getContext();
    }

    interface LoginActions {

        void init();

        void login(String username, String password);

        void toRegister(int param);

        /**
         * 处理登录返回的用户信息
         */
        void handleLoginResult(String result);

        /**
         * 回填上次登录的用户名
         */
        void restoreUserName();
    }
}
