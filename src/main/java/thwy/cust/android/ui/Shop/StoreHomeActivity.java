/*
 * Uses the shared plain page layout with a fixed title. The body shows the raw "BussId" string
 * extra from the launching intent, and nothing is loaded.
 */
package thwy.cust.android.ui.Shop;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import thwy.cust.android.R;
import thwy.cust.android.ui.Base.BaseActivity;

/**
 * 商家主页 of the store handed over under "BussId".
 */
public class StoreHomeActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        setContentView(R.layout.activity_plain_page);
        ((TextView) findViewById(R.id.tv_page_title)).setText("商家主页");
        ((TextView) findViewById(R.id.tv_page_content)).setText(getIntent().getStringExtra("BussId"));
    }
}
