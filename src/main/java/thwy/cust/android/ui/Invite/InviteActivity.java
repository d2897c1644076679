/*
 * Builds the visitor invitation screen in code: a padded TextView shows the village name, then the
 * visitor's name and validity range read from a parcelable visitor record in the intent.
 */
package thwy.cust.android.ui.Invite;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import thwy.cust.android.bean.Caller.CallerBean;
import thwy.cust.android.ui.Base.BaseActivity;
import util.DensityUtil;

/**
 * 访客邀请: shows the invitation of the visitor ("param_caller_bean") to the village
 * ("param_village").
 */
public class InviteActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        CallerBean caller = getIntent().getParcelableExtra("param_caller_bean");
        TextView text = new TextView(this);
        // The cast to int truncates DensityUtil.dip2px's result to whole pixels, and the same
        // padding is used on all four sides.
        int padding = (int) DensityUtil.dip2px(this, 16);
        text.setPadding(padding, padding, padding, padding);
        text.setText(getIntent().getStringExtra("param_village") + "\n访客: " + caller.getVisitorName()
                + "\n有效期: " + caller.getStartDate() + " 至 " + caller.getEndDate());
        // The TextView itself becomes the whole content view, so no layout file is used here.
        setContentView(text);
    }
}
