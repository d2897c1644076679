/*
 * Fills the payment result screen from the launching intent. It wires the title bar and back
 * button and shows the community phone if one is stored. It then reads the result code and pushes
 * it to the image, tips and result text, stamping the current local time.
 */
package thwy.cust.android.ui.PayResult;

import android.content.Intent;

import javax.inject.Inject;

import util.DateUtils;

import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.model.User.UserModel;

public class PayResultPresenterImpl implements PayResultContract.PayResultPresenter {
    private PayResultContract.PayResultView view;
    private UserModel userModel;
    /**
     * Result code taken from the intent extra "type". It is 0 when that extra is absent.
     */
    private int resultType = 0;

    @Inject
    public PayResultPresenterImpl(PayResultContract.PayResultView view, UserModel userModel) {
        this.view = view;
        this.userModel = userModel;
    }

    @Override
    public void handleIntent(Intent intent) {
        //初始化TitleBar
        view.initTitleBar();
        view.initListener();
        //设置客服电话
        CommunityBean bean = userModel.loadCommunity();
        // With no stored community, the phone view keeps its layout default.
        if(bean != null) view.setTvTelText(bean.getTel());
        resultType = intent.getIntExtra("type", 0);
        //支付结果图片
        view.showResultView(resultType);
        //当前支付时间
        view.showResultTime(DateUtils.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
        //支付结果TIPS
        view.setTvTipsText(resultType);
        // Only code 1 counts as success, and codes 2 to 6 get the failure colour. Any other code,
        // such as 7 from payExist or 0 from a missing extra, changes neither colour nor text.
        switch (resultType) {
            case 1:
                view.setTvResultTextColor(true);
                view.setTvResultText("");
                break;
            case 2:
                view.setTvResultTextColor(false);
                view.setTvResultText("");
                break;
            case 3:
                view.setTvResultTextColor(false);
                view.setTvResultText("");
                break;
            case 4:
                view.setTvResultTextColor(false);
                view.setTvResultText("");
                break;
            case 5:
                view.setTvResultTextColor(false);
                view.setTvResultText("");
                break;
            case 6:
                view.setTvResultTextColor(false);
                view.setTvResultText("");
                break;
        }
    }
}
