/*
 * Login logic between the login view and UserModel. login validates the input, saves the user
 * name, then asks the view to send the request. The view's reply callback returns the raw JSON to
 * handleLoginResult, which parses a UserBean, stores it and its optional community, and opens the
 * main screen. restoreUserName copies the saved name back into the field.
 */
package thwy.cust.android.ui.Login;

import javax.inject.Inject;

import util.StringUtils;

import com.google.gson.Gson;

import com.google.gson.reflect.TypeToken;

import thwy.cust.android.app.AppPreferences;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;

/**
 * LoginPresenter
 *   登陆界面的presenter管理类
 */

public class LoginPresenter implements LoginContract.LoginActions {

    private LoginContract.LoginView view;

    private UserModel userModel;

    @Inject
    public LoginPresenter(LoginContract.LoginView view,UserModel userModel) {
        this.view=view;
        this.userModel=userModel;
    }

    @Override
    public void init() {
        view.initListener();
    }

    @Override
    public void login(String username, String password) {
        String msg=userModel.validation(username,password);
        // Any non-empty validation message stops the login before the name is saved or a request
        // is sent.
        if(!StringUtils.isEmpty(msg)){
            view.showMsg(msg);
            return;
        }

        //将用户名保存在本地
        AppPreferences.getInstance().saveUserName(view.getContext(), username);
        view.login(username, password);

    }

    @Override
    public void toRegister(int param) {
        view.toRegisterActivity(param);
    }

    @Override
    public void handleLoginResult(String result) {
        Gson gson =new Gson();
        // Malformed JSON makes Gson throw rather than return null, so only a null result reaches
        // the parse-failure message.
        UserBean userBean = gson.fromJson(result, new TypeToken<UserBean>(){}.getType());

        if(userBean==null){
            view.showMsg("用户信息解析失败,请重试");
            return;
        }

        if(!userModel.saveUserBean(userBean)){
            view.showMsg("登录失败,请重试");
            return;
        }

        // The community is optional; without it, login still succeeds.
        CommunityBean communityBean = userBean.getCommunity();
        if(communityBean!=null){
            userModel.saveCommunityBean(communityBean);
        }

        view.showMsg("登录成功");
        view.toMainActivity();
    }

    @Override
    public void restoreUserName() {
        // The preference is read twice when a name exists. Anything StringUtils.isEmpty rejects
        // becomes "".
        String name = !StringUtils.isEmpty(AppPreferences.getInstance().getUserName(view.getContext())) ? AppPreferences.getInstance().getUserName(view.getContext()) :"";
        view.setEdUserNameText(name);
    }
}
