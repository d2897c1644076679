/*
 * Shows the outcome of a payment. onCreate binds the layout, builds the injected component and
 * hands the launching intent to the presenter. The presenter then calls back into the view methods
 * here to set up the back button, service phone, result image, time, tips and result colour. Each
 * view method writes straight to one binding field, so the binding must exist before the presenter
 * runs.
 */
package thwy.cust.android.ui.PayResult;

import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import app.databinding.PayResultBinding;

import util.DensityUtil;

import thwy.cust.android.R;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.BaseActivity;

/**
 * 支付结果
 */
public class PayResultActivity extends BaseActivity implements PayResultContract.PayResultView{
    private PayResultBinding binding;
    private PayResultContract.PayResultPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_payresult);
        PayResultComponent component = PayResultComponentImpl.builder()
                .appComponent(getAppComponent())
                .activityModule(new ActivityModule(this))
                .payResultModule(new PayResultModule(this))
                .build();
        component.inject(this);
        presenter = component.getPresenter();
        // handleIntent reads the integer extra "type" from this intent. When that extra is absent
        // the screen is drawn for code 0.
        presenter.handleIntent(getIntent());
    }

    @Override
    public void initTitleBar() {
        Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.title_back_white);
        // setCompoundDrawables draws with the drawable's own bounds, so a 20 dp square, converted
        // to pixels for the current density, is set first. Without it the icon would have no size.
        drawable.setBounds(0, 0, (int) DensityUtil.dip2px(this, 20.0F), (int) DensityUtil.dip2px(this, 20.0F));
        binding.tvBack.setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    public void initListener() {
        binding.tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void setTvTelText(String telText) {
        binding.tvTel.setText(telText);
    }

    @Override
    public void showResultView(int resultView) {
        binding.payResultView.setResultType(resultView);
    }

    @Override
    public void showResultTime(String time) {
        binding.tvTime.setText(time);
    }

    @Override
    public void setTvTipsText(int payResultType) {
        // Codes 3 and 5 share the error tip, and only codes 1 to 6 have a case. Any other code,
        // such as 0 or 7, falls through and sets the empty string, which clears the tips view.
        String tips = "";
        switch (payResultType) {
            case 1:
                tips = getString(R.string.pay_success_tips);
                break;
            case 2:
                tips = getString(R.string.pay_wait_tips);
                break;
            case 3:
                tips = getString(R.string.pay_err_tips);
                break;
            case 4:
                tips = getString(R.string.pay_lock_tips);
                break;
            case 5:
                tips = getString(R.string.pay_err_tips);
                break;
            case 6:
                tips = getString(R.string.pay_cancel_tips);
                break;
        }
        binding.tvTips.setText(tips);
    }

    @Override
    public void setTvResultTextColor(boolean success) {
        // true gives the blue result colour and false the red one. The presenter passes true only
        // for code 1.
        if(success) {
            binding.tvResult.setTextColor(ContextCompat.getColor(this, R.color.material_blue));
        } else {
            binding.tvResult.setTextColor(ContextCompat.getColor(this, R.color.material_red));
        }
    }

    @Override
    public void setTvResultText(String resultText) {
        binding.tvResult.setText(resultText);
    }
}
