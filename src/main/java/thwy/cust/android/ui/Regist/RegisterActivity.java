/*
 * Shows a single text view built in code, whose label picks between the register screen and the
 * forgotten-password screen.
 */
package thwy.cust.android.ui.Regist;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import thwy.cust.android.ui.Base.BaseActivity;

/**
 * 注册 / 忘记密码: "param_forget_password" is 1 for registering, 2 for a forgotten password.
 */
public class RegisterActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar(true);
        TextView title = new TextView(this);
        // Only the value 2 picks 忘记密码; a missing extra falls back to 1, and any other number also
        // shows 注册.
        title.setText(getIntent().getIntExtra("param_forget_password", 1) == 2 ? "忘记密码" : "注册");
        setContentView(title);
    }
}
