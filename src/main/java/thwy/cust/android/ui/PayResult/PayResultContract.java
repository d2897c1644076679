/*
 * Defines the payment-result screen. The presenter reads the starting intent, and the view shows
 * the result icon, time, tip text, phone text and a result line coloured by success.
 */
package thwy.cust.android.ui.PayResult;

import android.content.Intent;

import thwy.cust.android.ui.Base.BaseView;

/**
 * 支付结果: the intent's "type" is 1 paid, 2 waiting, 3 failed, 4 error/locked, 5 error, 6 cancelled.
 */
public interface PayResultContract {

    interface PayResultView extends BaseView {

        void initTitleBar();

        void initListener();

        void setTvTelText(String telText);

        void showResultView(int resultType);

        void showResultTime(String time);

        void setTvTipsText(int payResultType);

        void setTvResultTextColor(boolean success);

        void setTvResultText(String resultText);
    }

    interface PayResultPresenter {

        void handleIntent(Intent intent);
    }
}
